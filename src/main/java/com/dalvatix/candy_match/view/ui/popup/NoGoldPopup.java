/*
 * Builds a popup with the not-enough-gold label, a button leading to the gold shop and the close
 * button from attachButton. onHold checks that shop button: on a press the popup closes itself and
 * puts a new ShopPopup into the EffectManager.
 */
package com.dalvatix.candy_match.view.ui.popup;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import game.effects.EffectManager;
import game.effects.scale.ScaleEffect;
import game.effects.text.TextEffect;

/**
 * "Not enough gold!" with a button that opens the gold shop; closes with its button.
 */
public class NoGoldPopup extends ScaleEffect {

    private TextEffect moreGoldButton;

    public NoGoldPopup() {
        super(Textures.background, 0.8f, 0.4f);
        attachLabel(LocalizedStrings.NotEnoughGoldMessage[LocalizedStrings.language], 0.35f);

        moreGoldButton = addChildImage(Textures.buttonRegion, 0.5f, 0.5f, 0.72f);
        moreGoldButton.showCentered(Fonts.mediumFont, LocalizedStrings.MoreGoldButton[LocalizedStrings.language]);
        attachButton(0.16f, 0.92f, 0.08f);
    }

    @Override
    protected void onHold() {
        if (moreGoldButton.isPressed()) {
            // The popup closes before the shop is queued, so the two are never open at once from
            // this path.
            close();
            EffectManager.getInstance().addFirst(new ShopPopup());
        }
    }
}
