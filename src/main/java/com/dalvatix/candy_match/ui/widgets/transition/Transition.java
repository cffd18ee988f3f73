package com.dalvatix.candy_match.ui.widgets.transition;

import app.core.DesignMetrics;
import app.scene.SceneActor;
import com.dalvatix.candy_match.graphics.Textures;

/**
 * Full-screen cover that starts opaque and fades out; complete once it is clear.
 */
public class Transition extends SceneActor {

    public Transition() {
        setRegion(Textures.fadeRegion);
        setToDesignSize();
    }

    public void start() {
        setColorRGBA(0, 0, 0, 1);
    }

    @Override
    public void act() {
        super.act();
        setAlpha(getAlpha() - 0.05f * DesignMetrics.scale);
    }

    public boolean isComplete() {
        return getAlpha() <= 0;
    }
}
