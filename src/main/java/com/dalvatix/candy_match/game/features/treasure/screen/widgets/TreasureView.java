/*
 * Shows one treasure's icon fitted into the given box, rechecking each frame whether the player
 * has collected it.
 */
package com.dalvatix.candy_match.game.features.treasure.screen.widgets;

import app.scene.SceneActor;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.treasure.loot.TreasureRewards;

/**
 * Picture of one treasure, dimmed until it is built.
 */
public class TreasureView extends SceneActor {
    private final int level;

    public TreasureView(SceneActor parent, float width, float height, int level) {
        this.level = level;
        setRegion(TreasureRewards.getIcon(level));
        parent.addChild(this);
        fitInto(width, height);
    }

    @Override
    public void act() {
        super.act();
        // Full opacity once collected, 0.4 before; this is read every frame, so no event is
        // needed.
        setAlpha(PlayerData.getInstance().isRelicCollected(level) ? 1f : 0.4f);
    }
}
