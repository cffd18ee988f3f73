package com.dalvatix.candy_match.view.widgets.dialogs;

import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import game.effects.scale.ScaleEffect;

/**
 * Tells the player how much gold was received ("Got % gold!"); the gold itself is added by the
 * caller. Closes with its button.
 */
public class DelayedEvent extends ScaleEffect {

    public DelayedEvent(int gold) {
        super(Textures.background, 0.8f, 0.4f);
        addChildRegion(Textures.goldIcon, 0.25f, 0.5f, 0.3f);
        attachLabel(LocalizedStrings.GotGoldMessage[LocalizedStrings.language].replace("%", "" + gold), 0.65f);
        attachButton(0.16f, 0.92f, 0.08f);
    }

    @Override
    protected void onHold() {
    }
}
