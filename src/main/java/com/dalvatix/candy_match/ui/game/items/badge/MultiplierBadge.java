package com.dalvatix.candy_match.ui.game.items.badge;

import app.scene.SceneActor;
import com.dalvatix.candy_match.view.menu.buttons.level.LevelBadge;

/**
 * The item picker's name for the round item button (view.menu.buttons.level.LevelBadge).
 */
public class MultiplierBadge extends LevelBadge {

    public MultiplierBadge(SceneActor parent, float width, int item, boolean showCount) {
        super(parent, width, item, showCount);
    }
}
