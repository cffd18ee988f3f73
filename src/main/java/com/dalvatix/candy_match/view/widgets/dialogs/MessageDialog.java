/*
 * Builds a plain popup with the given text at relative height 0.5 and the close button; onHold is
 * empty because that button is its only control.
 */
package com.dalvatix.candy_match.view.widgets.dialogs;

import com.dalvatix.candy_match.graphics.Textures;
import game.effects.scale.ScaleEffect;

/**
 * Popup showing one message; closes with its button.
 */
public class MessageDialog extends ScaleEffect {

    public MessageDialog(String message) {
        super(Textures.background, 0.9f, 0.5f);
        attachLabel(message, 0.5f);
        attachButton(0.16f, 0.92f, 0.08f);
    }

    @Override
    protected void onHold() {
    }
}
