/*
 * A board effect that sits centred on one cell, plays a splash particle effect as its child, and
 * finishes itself once that splash has finished.
 */
package com.dalvatix.candy_match.view.board.effects;

import app.level.state.LevelState;
import app.scene.ParticleActor;
import com.dalvatix.candy_match.assets.ParticleEffects;
import game.candy.actor.CandyActor;

public class CellHighlight extends CandyActor {

    private ParticleActor splash;

    public CellHighlight(int column, int row){

        // This is the cell centre in board units. For example, column 2 with a cellSize of 40
        // gives x = 40 * 2.5 = 100, and row 0 gives y = 20.
        setCenter(LevelState.getInstance().cellSize * (column + 0.5f), (LevelState.getInstance().cellSize * (row + 0.5f)));

        // The splash is created once and owned by this actor, so its completion decides this
        // actor's lifetime.
        splash = new ParticleActor(ParticleEffects.createSplashEffect(), 3f);

        addChild(splash);
    }

    /** Stays in its cell and finishes with its splash. */
    @Override
    protected void updateMotionStep(){
        if (splash.isFinished()) markFinished();
    }
}
