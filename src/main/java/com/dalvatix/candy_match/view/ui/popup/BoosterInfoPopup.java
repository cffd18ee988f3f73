package com.dalvatix.candy_match.view.ui.popup;

import com.dalvatix.candy_match.graphics.Textures;
import game.effects.scale.ScaleEffect;

/**
 * Shows what a booster does; closes with its button.
 */
public class BoosterInfoPopup extends ScaleEffect {

    public BoosterInfoPopup(String text) {
        super(Textures.background, 0.8f, 0.3f);
        attachLabel(text, 0.5f);
        attachRegion(0.16f, 0.92f, 0.08f);
    }

    @Override
    protected void onHold() {
    }
}
