/*
 * A stage button that shows the stage number (the index plus one) and three star slots. It fills
 * each slot within the player's star count for that level and stage. A press marks the stage as
 * shown in GameSettings, but only while EffectManager reports no effects.
 */
package com.dalvatix.candy_match.view.menu.buttons.stage;

import app.scene.SceneActor;
import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.logic.game.settings.GameSettings;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.progress.PlayerData;
import game.effects.EffectManager;
import game.effects.text.TextEffect;

public class LevelStars extends TextEffect {

    private int level;
    private int stage;

    public LevelStars(SceneActor parent, int levelIndex, int stageIndex, float width){

        parent.addChild(this);

        setRegion(Textures.roundButton);

        setWidthKeepAspect(width);

        showCentered(Fonts.largeFont, "" + (stageIndex + 1));

        level = levelIndex;
        stage = stageIndex;

        // The button is hidden with a flash when the stage is more than one past the last
        // completed stage. For example, a last completed stage of 2 hides stage 4 and above but
        // keeps stage 3.
        if(PlayerData.getInstance().getLastCompletedLevel(level) < stage - 1) setHiddenFlash(true, true);

        addStars();
    }

    private void addStars(){

        for(int i = 0; i < 3; i++){

            SceneActor star = new SceneActor(Textures.starSlot);
            addChild(star);
            // Odd-indexed slots are larger and lower. Slot 1 has width 0.4 at (0.525, 0.85) with
            // no rotation. Slots 0 and 2 have width 0.325 at y 0.75, rotated -15 and +15.
            star.setWidthKeepAspect(0.325f + 0.075f * (i % 2));
            star.setRelativeCenter(0.175f + i * 0.35f, 0.75f + 0.1f * (i % 2));
            star.setRotation((i - 1) * 15f);

            // Slot i fills when the star count is at least i + 1, so a count of 2 fills slots 0
            // and 1.
            if(PlayerData.getInstance().getStars(level,stage) >= i + 1){

                SceneActor filledStar = new SceneActor();
                filledStar.setRegion(Textures.starFull);
                star.addChild(filledStar);
                filledStar.setWidthKeepAspect(0.95f);
                filledStar.setRelativeCenter(0.5f, 0.5f);
                filledStar.setRotation((i - 1) * 15f);
            }
        }
    }

    @Override
    public void act(){
        super.act();

        if(isPressed()){

            // Presses are ignored while any effect is still registered with EffectManager.
            if(EffectManager.getInstance().isEmpty()){

                GameSettings.getInstance().markStageShown(level, stage);
            }
        }
    }
}
