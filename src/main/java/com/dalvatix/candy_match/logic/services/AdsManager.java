package com.dalvatix.candy_match.logic.services;

import com.badlogic.gdx.Gdx;
import com.dalvatix.candy_match.MainActivity;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.view.widgets.dialogs.DelayedEvent;
import game.effects.EffectManager;

/**
 * Rewarded video: the host shows the ad, and the reward asked for is granted once the ad completes.
 */
public class AdsManager {
    private int rewardType = -1;
    /** Set by the play screen's continue offer: run when a video for reward type 0 (turns) completes. */
    public Runnable turnsReward;

    private MainActivity host() {
        return (MainActivity) Gdx.app;
    }

    public boolean isReady() {
        return host().isAnyAdReady();
    }

    public void load() {
        host().reloadAds();
    }

    /**
     * Remembers the reward and asks the host to show an ad.
     */
    public void showAdForReward(int type) {
        rewardType = type;
        host().requestAdShow();
    }

    /**
     * Called when an ad completes (from the ad SDK's thread); grants the remembered reward once on
     * the game thread. Type 3 is 50 gold.
     */
    public void grantReward() {
        final int type = rewardType;
        rewardType = -1;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (type == 0 && turnsReward != null) turnsReward.run();
                if (type == 3) {
                    EffectManager.getInstance().add(new DelayedEvent(50));
                    PlayerData.getInstance().addGold(50);
                }
            }
        });
    }
}
