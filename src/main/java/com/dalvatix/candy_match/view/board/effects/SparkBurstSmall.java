/*
 * A timed board effect. It is a strip one cell wide and heightCells cells tall that holds five
 * particle sprites built with the false flag. It counts its lifetime down by the design scale each
 * update and finishes itself at zero.
 */
package com.dalvatix.candy_match.view.board.effects;

import app.core.DesignMetrics;
import app.level.state.LevelState;
import app.scene.SceneActor;
import com.dalvatix.candy_match.view.particles.sprites.ParticleSprite;
import game.candy.actor.CandyActor;

public class SparkBurstSmall extends CandyActor {

    private float lifeTime;

    public SparkBurstSmall(int column, int row){

        lifeTime = 25f;

        setSize(LevelState.getInstance().cellSize, LevelState.getInstance().cellSize * LevelState.getInstance().heightCells);
        // x is the column times cellSize. y comes from the level's rows count times cellSize, not
        // from the row argument.
        moveTo(column * LevelState.getInstance().cellSize, LevelState.getInstance().rows * LevelState.getInstance().cellSize);

        for(int i = 0; i < 5; i++){
            SceneActor particle = new ParticleSprite(false);
            addChild(particle);
            // Each sprite is centred at 0.7 of the strip's width.
            particle.setRelativeCenterX(0.7f);
        }
    }

    @Override
    protected void updateMotionStep(){
        // With a scale of 1, the effect finishes after 25 updates. A scale of 2 halves that to 13
        // updates.
        lifeTime -= DesignMetrics.scale;

        if(lifeTime <= 0) markFinished();
    }

}
