/*
 * A timed board effect. It is a strip one cell tall and widthCells cells wide that holds five
 * particle sprites built with the true flag. It counts its lifetime down by the design scale each
 * update and finishes itself at zero.
 */
package com.dalvatix.candy_match.view.board.effects;

import app.core.DesignMetrics;
import app.level.state.LevelState;
import app.scene.SceneActor;
import com.dalvatix.candy_match.view.particles.sprites.ParticleSprite;
import game.candy.actor.CandyActor;

public class SparkBurstLarge extends CandyActor {

    private float lifeTime;

    public SparkBurstLarge(int column, int row){

        lifeTime = 25f;

        setSize(LevelState.getInstance().cellSize * LevelState.getInstance().widthCells, LevelState.getInstance().cellSize);
        // x comes from the level's columns count times cellSize, not from the column argument. y
        // is the row times cellSize.
        moveTo(LevelState.getInstance().columns * LevelState.getInstance().cellSize, row * LevelState.getInstance().cellSize);

        for(int i = 0; i < 5; i++){
            SceneActor particle = new ParticleSprite(true);
            addChild(particle);
            // Each sprite is centred at 0.78 of the strip's height.
            particle.setRelativeCenterY(0.78f);
        }
    }

    @Override
    protected void updateMotionStep(){
        // With a scale of 1, the lifetime goes 25, 24, … 0, so the effect finishes on the 25th
        // update.
        lifeTime -= DesignMetrics.scale;

        if(lifeTime <= 0) markFinished();
    }

}
