package com.dalvatix.candy_match.view.particles.sprites;

import app.level.state.LevelState;
import app.scene.SceneActor;
import com.dalvatix.candy_match.effects2.SparkleEffect;
import com.dalvatix.candy_match.graphics.Textures;

/**
 * One lightning strip of a line burst: a row long and a cell high, or a column long and a cell
 * wide, drawn with a sparkle shader of its own.
 */
public class ParticleSprite extends SceneActor {

    public ParticleSprite(boolean horizontal) {
        super(Textures.blank);
        LevelState state = LevelState.getInstance();
        setSize(state.cellSize * (horizontal ? state.widthCells : 1), state.cellSize * (horizontal ? 1 : state.heightCells));
        setEffect(new SparkleEffect(horizontal));
    }
}
