package com.dalvatix.candy_match.logic.items.rules;

import com.dalvatix.candy_match.progress.PlayerData;

/**
 * When a booster item may be spent.
 */
public class ItemRules {

    /** True for a picker item (1, 2 or 5) the player still has at least one of. */
    public static boolean canUse(int item) {
        return (item == 1 || item == 2 || item == 5) && PlayerData.getInstance().getItem(item) > 0;
    }
}
