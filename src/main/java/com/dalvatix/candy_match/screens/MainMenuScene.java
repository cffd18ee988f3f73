/*
 * Builds the title screen. On construction it also runs checks against PlayerData and the account:
 * it converts stored items into gold, offers no-ads, shows update notes, calls
 * PlayerData.resetStarRewardIfNewDay and shows the intro when no level is unlocked. These checks
 * queue dialogs in EffectManager, some with addFirst and some with addLast, so the call order in
 * the constructor shapes their order. act ignores every button while any effect is queued.
 * Otherwise it routes Play and classic presses into packs 1 and 0 through GameSettings and handles
 * cloud sync and achievements.
 */
package com.dalvatix.candy_match.screens;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.graphics.TextureAtlases;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.logic.game.settings.GameSettings;
import com.dalvatix.candy_match.logic.services.Analytics;
import com.dalvatix.candy_match.view.actors.images.BackgroundImage;
import com.dalvatix.candy_match.view.widgets.dialogs.AchievementsDialog;
import com.dalvatix.candy_match.view.widgets.dialogs.DelayedEvent;
import com.dalvatix.candy_match.view.widgets.dialogs.IntroDialog;
import com.dalvatix.candy_match.view.widgets.dialogs.MessageDialog;
import com.dalvatix.candy_match.view.widgets.dialogs.NoAdsOfferDialog;
import com.dalvatix.candy_match.view.menu.buttons.stage.TimerBadge;
import com.dalvatix.candy_match.view.menu.buttons.settings.SoundToggleButton;
import com.dalvatix.candy_match.view.menu.buttons.settings.MusicToggleButton;
import game.effects.EffectManager;
import game.effects.text.TextEffect;
import game.ui.Overlay;
import game.ui.ScreenManager;

public class MainMenuScene extends Overlay {
    private TextEffect playButton, classicButton, syncButton, achievementsButton;

    public MainMenuScene() {

        SoundManager.playMusic(SoundManager.menuMusic);
        addBackground();
        buildMenuButtons();
        addTitle();
        restoreBonuses();
        showNoAdsOffer();
        showUpdateMessages();
        PlayerData.getInstance().resetStarRewardIfNewDay();
        showTutorialIfNew();
    }

    private boolean hasEnoughProgress(){
        // Classic unlocks once pack 0's last completed level is above 0 or pack 1's reaches 499.
        // For example, pack 1 at 498 with pack 0 at 0 stays locked.
        return PlayerData.getInstance().getLastCompletedLevel(0) > 0 || PlayerData.getInstance().getLastCompletedLevel(1) >= 499;
    }

    private void showTutorialIfNew(){

        // act applies the same zero test to send Play straight into level 0 of pack 1.
        if(PlayerData.getInstance().getUnlockedLevelCount() == 0) {
            EffectManager.getInstance().addLast(new IntroDialog());
        }
    }

    private void restoreBonuses(){
        final int hammers = PlayerData.getInstance().getItem(3);
        final int moves = PlayerData.getInstance().getItem(4);

        // Items 3 and 4 each convert at 200 gold, so 2 of item 3 and 1 of item 4 give 600. Both
        // counts are zeroed before the gold is added, so a later construction finds nothing to
        // convert.
        if(hammers + moves > 0) {

            PlayerData.getInstance().setItem(3, 0);
            PlayerData.getInstance().setItem(4, 0);

            final int reward = hammers * 200 + moves * 200;
            PlayerData.getInstance().addGold(reward);

            EffectManager.getInstance().addFirst(new DelayedEvent(reward));
            EffectManager.getInstance().addFirst(new MessageDialog(LocalizedStrings.bonusesReplacedMessage[LocalizedStrings.language]));
            System.out.println("Restore bonuses");
        }
    }

    private void showUpdateMessages(){

        // Runs once, when pack 1's last completed level is below 0, pack 0's is 0 or more, and
        // tutorial flag 22 is unset; marking flag 22 prevents a repeat. For example, pack 0 at 5
        // and pack 1 at -1 queues both messages.
        if(PlayerData.getInstance().getLastCompletedLevel(1) < 0 && PlayerData.getInstance().getLastCompletedLevel(0) >= 0 && !PlayerData.getInstance().isTutorialDone(22)) {
            EffectManager.getInstance().addLast(new MessageDialog(LocalizedStrings.updateMessage[LocalizedStrings.language]));
            EffectManager.getInstance().addLast(new MessageDialog(LocalizedStrings.oldLevelsHint[LocalizedStrings.language]));
            PlayerData.getInstance().markTutorialDone(22);
        }
    }

    private void showNoAdsOffer(){

        // Offered only when the account is neither logged in nor marked no-ads.
        if(!Analytics.getInstance().getAccount().isLoggedIn() && !Analytics.getInstance().getAccount().hasNoAds()) {
            EffectManager.getInstance().addFirst(new NoAdsOfferDialog());
        }
    }

    private void addBackground() {

        addChild(new BackgroundImage(TextureAtlases.menuBackground));
    }

    private void buildMenuButtons() {

        playButton = new TextEffect(Textures.playIcon);
        addChild(playButton);
        playButton.setWidthKeepAspect(0.3f);
        playButton.setRelativeCenter(0.5f, 0.85f);

        achievementsButton = addChildImage(Textures.achievementsIcon, 0.2f, 0.85f, 0.885f);
        syncButton = addChildImage(Textures.syncIcon, 0.2f, 0.15f, 0.885f);
        classicButton = addChildImage(Textures.roundButton, 0.29f, 0.85f, 0.73f);
        classicButton.showText(Fonts.mediumFont, LocalizedStrings.classicTitle[LocalizedStrings.language], 0.5f, 0.45f);
        final TimerBadge timerBadge = new TimerBadge(this, 0.29f);
        timerBadge.setRelativeCenter(0.15f, 0.73f);

        final SoundToggleButton soundButton = new SoundToggleButton();
        addChild(soundButton);
        soundButton.setWidthKeepAspect(0.2f);
        soundButton.setRelativeCenter(0.15f, 0.1f);

        final MusicToggleButton musicButton = new MusicToggleButton();
        addChild(musicButton);
        musicButton.setWidthKeepAspect(0.2f);
        musicButton.setRelativeCenter(0.4f, 0.1f);
    }

    private void addTitle() {
        addChildRegion(Textures.logo, 0.925f, 0.5f, 0.28f);
    }

    @Override
    public void act() {
        super.act();
        if (!EffectManager.getInstance().isEmpty()) {
            return;
        }

        if (playButton.isPressed()) {
           // With no unlocked levels, Play skips level select and starts level 0 of pack 1
           // directly.
           if(PlayerData.getInstance().getUnlockedLevelCount() == 0) {
                GameSettings.getInstance().levelIndex = 0;
                GameSettings.getInstance().levelPack = 1;
                GameSettings.getInstance().startGame();
            }
           else {
               // levelPack is set before switchScreen(3) because LevelSelectScene, type 3 in
               // SceneFactory, reads GameSettings.levelPack while it is being constructed.
               GameSettings.getInstance().levelPack = 1;
               ScreenManager.getInstance().switchScreen(3);
           }
        }
        if(classicButton.isPressed()) {
            // Pack 0 makes level select add its trophies button. Otherwise the lock message is
            // shown with % replaced by 500.
            if(hasEnoughProgress()) {
                GameSettings.getInstance().levelPack = 0;
                ScreenManager.getInstance().switchScreen(3);
            }
            else{
                EffectManager.getInstance().addFirst(new MessageDialog(LocalizedStrings.classicLockedMessage[LocalizedStrings.language].replace("%", "500")));
            }
        }

        if (syncButton.isPressed()) {

            // The button toggles: it logs in when signed out and logs out when signed in.
            if (!Analytics.getInstance().getAccount().isLoggedIn()) {

                Analytics.getCloudService().login();
            } else {
                Analytics.getCloudService().logout();
            }
        }

        if (achievementsButton.isPressed()) {

            EffectManager.getInstance().addFirst(new AchievementsDialog());
        }
    }
}
