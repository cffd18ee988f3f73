package com.dalvatix.candy_match.view.board.effects;

import app.level.state.DirectionUtils;
import app.scene.ParticleActor;
import com.dalvatix.candy_match.assets.ParticleEffects;
import framework.engine.game.logic.action.motion.MotionActor;

public class CellHighlight extends MotionActor {

    public CellHighlight(int column, int row){

        // Centres on the middle of the cell; with cellSize 40, column 2 gives x = 40 * 2.5 = 100.
        setCenter(DirectionUtils.getInstance().cellSize * (column + 0.5f), (DirectionUtils.getInstance().cellSize * (row + 0.5f)));

        // The splash is a child, so it moves and finishes with this actor.
        ParticleActor splash = new ParticleActor(ParticleEffects.createSplashEffect(), 3f);

        addChild(splash);
    }
}
