/*
 * Builds the gold shop once: a title, a timed reward badge, one button per entry of PACKS and the
 * close button. The PACKS array and packButtons share their index, so onHold can map each pressed
 * button back to its amount and pass the matching product id to the billing object.
 */
package com.dalvatix.candy_match.view.ui.popup;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.logic.services.Analytics;
import com.dalvatix.candy_match.view.menu.buttons.stage.RewardBadge;
import game.effects.scale.ScaleEffect;
import game.effects.text.TextEffect;

/**
 * Gold shop: 50 gold for a video, and gold packs bought through billing (product "gold_" + amount,
 * granted by the billing helper once paid). Closes with its button.
 */
public class ShopPopup extends ScaleEffect {
    /**
     * Each amount both labels its button and forms the product id, so changing a value changes
     * what is bought.
     */
    private static final int[] PACKS = {500, 1500, 5000};
    private final TextEffect[] packButtons = new TextEffect[PACKS.length];

    public ShopPopup() {
        super(Textures.background, 0.9f, 0.75f);
        attachFontLabel(LocalizedStrings.ShopTitle[LocalizedStrings.language], 0.08f, Fonts.largeFont);
        RewardBadge.createTimed(this, 0.5f, 0.4f, 0.45f, "Shop");
        for (int i = 0; i < PACKS.length; i++) {
            // Buttons stack downward by 0.13 per pack: for i = 1 the centre is at 0.6 + 0.13 =
            // 0.73 and the label reads "+1500".
            packButtons[i] = addChildImage(Textures.buttonRegion, 0.4f, 0.5f, 0.6f + 0.13f * i);
            packButtons[i].showCentered(Fonts.mediumFont, "+" + PACKS[i]);
            packButtons[i].addChildRegion(Textures.goldIcon, 0.2f, 0.1f, 0.5f);
        }
        attachButton(0.16f, 0.92f, 0.08f);
    }

    @Override
    protected void onHold() {
        for (int i = 0; i < PACKS.length; i++) {
            if (packButtons[i].isPressed()) {
                // For 1500 the id is "gold_1500". The shop stays open after a purchase request,
                // and each pressed button starts its own purchase.
                Analytics.getInstance().getBilling().buy("gold_" + PACKS[i]);
            }
        }
    }
}
