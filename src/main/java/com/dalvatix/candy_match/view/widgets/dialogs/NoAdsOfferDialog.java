/*
 * Builds a small popup with the ad-settings title and one buy button, plus the close button.
 * onHold asks the billing object to buy the product "noads" when the button is pressed, then
 * closes; completing the purchase is left to billing.
 */
package com.dalvatix.candy_match.view.widgets.dialogs;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.logic.services.Analytics;
import game.effects.scale.ScaleEffect;
import game.effects.text.TextEffect;

/**
 * Offers to turn ads off: its shop button buys no-ads through billing. Closes with its button.
 */
public class NoAdsOfferDialog extends ScaleEffect {
    private final TextEffect buyButton;

    public NoAdsOfferDialog() {
        super(Textures.background, 0.9f, 0.4f);
        attachFontLabel(LocalizedStrings.AdSettingsTitle[LocalizedStrings.language], 0.3f, Fonts.largeFont);
        buyButton = addChildImage(Textures.buttonRegion, 0.45f, 0.5f, 0.7f);
        // The buy button reuses the shop title string as its label.
        buyButton.showCentered(Fonts.mediumFont, LocalizedStrings.ShopTitle[LocalizedStrings.language]);
        attachButton(0.16f, 0.92f, 0.08f);
    }

    @Override
    protected void onHold() {
        if (buyButton.isPressed()) {
            // The dialog closes right after the request, so any purchase result arrives after it
            // is gone.
            Analytics.getInstance().getBilling().buy("noads");
            close();
        }
    }
}
