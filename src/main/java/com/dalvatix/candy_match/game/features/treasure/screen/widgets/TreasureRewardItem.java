package com.dalvatix.candy_match.game.features.treasure.screen.widgets;

import app.scene.SceneActor;

/**
 * Icon of a found treasure part, sized against parent; the caller places it in its own row and
 * labels the count.
 */
public class TreasureRewardItem extends SceneActor {

    public TreasureRewardItem(SceneActor parent, float width, float height, int type, int count) {
        setRegion(TreasureSlot.getIcon(type));
        parent.addChild(this);
        fitInto(width, height);
        parent.removeChild(this);
    }
}
