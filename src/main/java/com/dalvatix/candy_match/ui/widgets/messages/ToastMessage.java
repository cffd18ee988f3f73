package com.dalvatix.candy_match.ui.widgets.messages;

import app.core.DesignMetrics;
import app.scene.SceneActor;
import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.ui.text.WrappedLabel;

/**
 * A short message low on the screen: it stays about two seconds, fades out and finishes.
 */
public class ToastMessage extends SceneActor {
    private float time = 0;

    public ToastMessage(String text) {
        setToDesignSize();
        SceneActor label = new WrappedLabel(Fonts.mediumFont, text, getWidth() * 0.85f);
        addChild(label);
        label.setRelativeCenter(0.5f, 0.8f);
    }

    @Override
    public void act() {
        super.act();
        // Frames at 60 per second: 120 shown, then 20 fading.
        time += DesignMetrics.scale;
        if (time > 120)
            setAlpha(Math.max(0, 1 - (time - 120) / 20));
        if (getAlpha() == 0)
            markFinished();
    }
}
