package com.dalvatix.candy_match.view.board.effects;

import app.core.DesignMetrics;
import app.level.state.DirectionUtils;
import app.scene.SceneActor;
import com.dalvatix.candy_match.view.particles.sprites.ParticleSprite;
import framework.engine.game.logic.action.motion.MotionActor;

public class SparkBurstLarge extends MotionActor {

    private float lifeTime;

    public SparkBurstLarge(int column, int row){

        // The step subtracts DesignMetrics.scale, so at a scale of 1 the burst finishes on the
        // 25th step.
        lifeTime = 25f;

        // The burst is widthCells cells wide and one cell tall.
        setSize(DirectionUtils.getInstance().cellSize * DirectionUtils.getInstance().widthCells, DirectionUtils.getInstance().cellSize);
        moveTo(DirectionUtils.getInstance().columns * DirectionUtils.getInstance().cellSize, row * DirectionUtils.getInstance().cellSize);

        for(int i = 0; i < 5; i++){
            SceneActor particle = new ParticleSprite(true);
            addChild(particle);
            // Each particle is centred at 78% of the burst height.
            particle.setRelativeCenterY(0.78f);
        }
    }

    @Override
    protected void updateMotionStep(){
        lifeTime -= DesignMetrics.scale;

        if(lifeTime <= 0) markFinished();
    }

}
