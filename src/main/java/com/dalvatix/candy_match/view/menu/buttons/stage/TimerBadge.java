/*
 * A panel counting down to a reward that becomes available three hours after the last claim time
 * stored in PlayerData. Each act recomputes the remaining time. When expired, it shows the clock
 * icon and a +60 label; otherwise it hides with a flash and shows h:mm:ss. A press while expired
 * claims the reward through PlayerData. The title colour is chosen once in the constructor, so it
 * does not change when the timer runs out.
 */
package com.dalvatix.candy_match.view.menu.buttons.stage;

import app.scene.SceneActor;
import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import game.effects.text.TextEffect;

import java.util.Calendar;

public class TimerBadge extends TextEffect {

    private SceneActor clockSprite;
    private BitmapLabel timerLabel;

    public TimerBadge(SceneActor parent, float width){

        parent.addChild(this);

        setRegion(Textures.rewardPanel);
        setWidthKeepAspect(width);

        SceneActor text = showLabel(Fonts.smallFont, LocalizedStrings.timeRewardTitle[LocalizedStrings.language], 0.5f, -0.75f, getLabelColor());

        // The title's y is -(0.1 * panel height + text height). For example, a panel height of 100
        // and a text height of 20 give y = -30.
        text.setY(-getHeight() * 0.1f - text.getHeight());

        clockSprite = addChildRegion(Textures.rewardIcon, 0.25f, 0.75f, 0.45f);

        timerLabel = addLabel(Fonts.mediumFont, "", 0.5f, 0.45f);

        updateTimer();
    }

    // reward becomes available three hours after the last claim
    private long getRemainingMillis(){
        // A claim made 2 hours ago leaves 10,800,000 - 7,200,000 = 3,600,000 ms. Older claims go
        // negative and are clamped to 0.
        long millis = 10800000L - (Calendar.getInstance().getTimeInMillis() - PlayerData.getInstance().getRegRewardTime());
        if(millis >= 0) return millis;
        return 0;
    }

    /** Gold while the reward can be claimed, white while it counts down. */
    public int getLabelColor(){
        return isExpired() ? 0xFFD700FF : 0xFFFFFFFF;
    }

    private boolean isExpired(){
        return getRemainingMillis() == 0;
    }

    private void updateTimer(){

        if(isExpired()){

            setHidden(false);
            addChild(clockSprite);
            timerLabel.setText("+60");
            timerLabel.setRelativeCenter(0.35f, 0.45f);

        }else{

            setHiddenFlash(true, true);
            removeChild(clockSprite);
            // For example, 3,725,000 ms is 3725 s, which gives h = 1, m = 2, s = 5 and the text
            // 1:02:05.
            long remaining = getRemainingMillis() / 1000;
            long s = remaining % 60;
            long m = (remaining / 60) % 60;
            long h = (remaining / 60 / 60) % 60;
            // Minutes and seconds are zero-padded to two digits, but hours are not padded.
            timerLabel.setText(h + ":" + (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s));
            timerLabel.setRelativeCenter(0.5f, 0.45f);
        }
    }

    @Override
    public void act(){
        super.act();

        // The timer is refreshed before the press check, so its visibility and text match the
        // expiry state being tested.
        updateTimer();

        // Claims only when the timer has run out and isPressed reports true.
        if(isExpired() && isPressed()) PlayerData.getInstance().claimRegReward();
    }
}
