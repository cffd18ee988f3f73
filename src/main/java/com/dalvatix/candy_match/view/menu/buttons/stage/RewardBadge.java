/*
 * A button that requests a rewarded video. It is built by one of two factories: createTimed uses
 * the reward panel, a percentage text and an icon, with reward type 3. createPlain uses the round
 * button with a video label, with reward type 0. On a press, if the ad service reports ready, it
 * logs the type and text, requests an ad for that type, then hides itself with zero alpha. A press
 * while the ad is not ready does nothing.
 */
package com.dalvatix.candy_match.view.menu.buttons.stage;

import app.scene.SceneActor;
import com.dalvatix.candy_match.logic.services.Analytics;
import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import game.effects.text.TextEffect;

public class RewardBadge extends TextEffect {

    private String rewardText;
    private int rewardType;

    /**
     * The constructor is private, so badges come only from the two factories, which set the reward
     * fields.
     */
    private RewardBadge(){
    }

    public static RewardBadge createTimed(SceneActor parent, float x, float y, float width, String text){

        RewardBadge badge = new RewardBadge();
        badge.rewardText = text;
        // reward type passed to the video ad
        badge.rewardType = 3;

        parent.addChild(badge);

        badge.placeRegion(Textures.rewardPanel, width, x, y);
        // Each percent sign in the localized template is replaced with "50".
        badge.showCentered(Fonts.smallFont, LocalizedStrings.getPercentForVideo[LocalizedStrings.language].replace("%", "50"));
        badge.addChildRegion(Textures.rewardIcon, 0.6f, 0.5f, -0.8f);

        return badge;
    }

    public static RewardBadge createPlain(SceneActor parent, float width, float x, float y, String text){

        RewardBadge badge = new RewardBadge();
        badge.rewardText = text;
        badge.rewardType = 0;

        // Here the region and size are set around attaching to the parent, then the badge is
        // centred at relative x and y.
        badge.setRegion(Textures.roundButton);

        parent.addChild(badge);

        badge.setWidthKeepAspect(width);
        badge.setRelativeCenter(x, y);

        SceneActor label = new BitmapLabel(Fonts.mediumFont, LocalizedStrings.videoLabel[LocalizedStrings.language]);
        badge.addChild(label);
        label.setRelativeCenter(0.5f, 0.45f);

        return badge;
    }

    @Override
    public void act(){
        super.act();

        if(isPressed()){
            if(Analytics.getAds().isReady()){

                Analytics.getLogger().log("Reward Video: " + rewardType + " " + rewardText);

                Analytics.getAds().showAdForReward(rewardType);

                // The badge stays hidden after the request, and nothing shown here makes it
                // visible again.
                setHidden(true);
                setAlpha(0);
            }
        }
    }
}
