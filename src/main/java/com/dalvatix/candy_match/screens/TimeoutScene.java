package com.dalvatix.candy_match.screens;

import app.core.DesignMetrics;
import game.ui.Overlay;
import game.ui.ScreenManager;

public class TimeoutScene extends Overlay {

    private float timeLeft;

    public TimeoutScene() {

        timeLeft = 120.0f;
    }

    @Override
    public void act() {

        super.act();

        // The 120 start value drops by DesignMetrics.scale on each act call.
        timeLeft -= DesignMetrics.scale;

        // once the countdown runs out, the level list is opened
        if (timeLeft <= 0) {
            ScreenManager.getInstance().switchScreen(3);
        }
    }
}
