package com.dalvatix.candy_match.ui.game.popup;

import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.ui.booster.AddCountButton;
import com.dalvatix.candy_match.ui.booster.BoosterButton;
import game.effects.scale.ScaleEffect;

/**
 * Booster shop: a BoosterButton for items 1, 2 and 5 and the gold counter; closes with its button.
 */
public class ItemShopPopup extends ScaleEffect {

    // showHint adds the "spend gold on bonuses" line above the boosters.
    public ItemShopPopup(boolean showHint) {
        setRegion(Textures.background);
        setWidthKeepAspect(0.9f);
        setRelativeCenter(0.5f, 0.45f);

        if (showHint)
            attachLabel(LocalizedStrings.SpendGoldHint[LocalizedStrings.language], 0.2f);

        int[] items = {1, 2, 5};
        for (int i = 0; i < items.length; i++)
            new BoosterButton(this, 0.28f, items[i]).setRelativeCenter(0.2f + 0.3f * i, 0.5f);

        new AddCountButton(this, 0.45f).setRelativeCenter(0.5f, 0.82f);
        attachButton(0.16f, 0.92f, 0.08f);
    }

    @Override
    protected void onHold() {
    }
}
