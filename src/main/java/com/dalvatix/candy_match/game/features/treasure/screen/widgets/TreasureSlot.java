package com.dalvatix.candy_match.game.features.treasure.screen.widgets;

import app.scene.SceneActor;
import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.graphics.TreasureRegions;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Icon of one treasure part type with a count below. It shows the player's parts of that type
 * until setCount gives it a fixed count.
 */
public class TreasureSlot extends SceneActor {
    private final int type;
    private final BitmapLabel countLabel;
    private boolean owned = true;

    public TreasureSlot(SceneActor parent, float width, int type) {
        this.type = type;
        setRegion(getIcon(type));
        parent.addChild(this);
        setWidthKeepAspect(width);
        countLabel = addLabel(Fonts.smallFont, "", 0.5f, 1.2f);
        showCount(PlayerData.getInstance().getRelicPart(type));
    }

    /** Part types 0..3 use the first four treasure icons. */
    static TextureRegion getIcon(int type) {
        return new TextureRegion[] {TreasureRegions.treasureIcon0, TreasureRegions.treasureIcon1,
                TreasureRegions.treasureIcon2, TreasureRegions.treasureIcon3}[type];
    }

    private void showCount(int count) {
        countLabel.setText("" + count);
        countLabel.setRelativeCenter(0.5f, 1.2f);
    }

    public void setCount(int count) {
        owned = false;
        showCount(count);
    }

    public void setTint(int hex) {
        setColorHex(hex);
    }

    @Override
    public void act() {
        super.act();
        if (owned) {
            showCount(PlayerData.getInstance().getRelicPart(type));
        }
    }
}
