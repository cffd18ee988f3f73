/*
 * A round button that shows the pack texture for one level index, optionally with an item count
 * read from PlayerData. The constructor attaches the badge to its parent, sizes it, then builds
 * the pack sprite through setLevel, so the sprite exists before any act call. Each act runs the
 * base behaviour, then rotates the sprite, then refreshes the count label. setSwinging switches
 * between a back-and-forth swing and an easing back toward zero rotation.
 */
package com.dalvatix.candy_match.view.menu.buttons.level;

import app.scene.SceneActor;
import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.progress.PackInfo;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import game.effects.text.TextEffect;

public class LevelBadge extends TextEffect {

    private int level;
    private SceneActor sprite;

    private BitmapLabel countLabel;

    public LevelBadge(SceneActor parent, float width, int levelIndex, boolean showCount){

        level = 0;

        swingSpeed = 1;
        swinging = false;

        // Starting at -1 means the first read updates the label unless the stored count is itself
        // -1.
        shownValue = -1;

        parent.addChild(this);

        setRegion(Textures.roundButton);
        setWidthKeepAspect(width);
        setLevel(levelIndex);

        // Without this label, updateCount never sets shownValue and keeps re-reading the
        // count every frame.
        if(showCount) addLabel();
    }

    private void addLabel(){
        countLabel = new BitmapLabel(Fonts.mediumFont, "");
        addChild(countLabel);
        countLabel.setRelativeCenter(0.5f, 0.5f);
    }

    int shownValue;
    private void updateCount(){
        int itemCount = PlayerData.getInstance().getItem(level);
        // The label's text and position change only when the count changes.
        if(itemCount == shownValue) return;
        if(countLabel != null){
            shownValue = itemCount;
            countLabel.setText("" + itemCount);
            countLabel.setRelativeCenter(0.65f, 0.9f);
        }
    }

    private float swingSpeed;
    private boolean swinging;
    private void updateSwing(){
        if(swinging){
            sprite.rotate(swingSpeed);
            // The sign checks flip direction only once per limit. With a speed of 1, the rotation
            // climbs to 21, reverses, falls to -21 and reverses again.
            if(sprite.getRotation() > 20 && swingSpeed > 0) swingSpeed = -swingSpeed;
            if(sprite.getRotation() < -20 && swingSpeed < 0) swingSpeed = -swingSpeed;
        }else{
            // When not swinging, the rotation shrinks by 5% per frame: 20 becomes 19, then 18.05,
            // approaching zero without a snap.
            sprite.setRotation(sprite.getRotation() * 0.95f);
        }
    }

    private void setLevel(int value){
        level = value;

        // The pack texture is chosen by the level index, and the sprite fits into 75% of the
        // badge, set slightly above centre.
        sprite = new SceneActor(PackInfo.getPackTexture(level));
        addChild(sprite);
        sprite.fitInto(0.75f, 0.75f);
        sprite.setRelativeCenter(0.5f, 0.45f);
    }

    @Override
    public void act(){
        super.act();

        updateSwing();
        updateCount();
    }

    public int getLevel(){
        return level;
    }

    public void setSwinging(boolean value){
        swinging = value;
    }

}
