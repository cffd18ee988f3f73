/*
 * Shows the levels of the pack chosen in GameSettings.levelPack as pages of nine LevelStars
 * buttons, with arrows to page through them. The constructor builds the HUD and the fixed buttons
 * once, then opens the page holding the last completed level. showPage removes the previous page's
 * buttons, builds the new ones and updates the arrows. act polls the buttons each frame, but only
 * when EffectManager holds no effect, so the MenuDialog or TreasureScreen it queues blocks further
 * presses while it remains queued.
 */
package com.dalvatix.candy_match.screens;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.graphics.TextureAtlases;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.logic.game.settings.GameSettings;
import com.dalvatix.candy_match.logic.game.levels.packs.LevelPacks;
import com.dalvatix.candy_match.treasure.screen.TreasureScreen;
import com.dalvatix.candy_match.view.actors.images.BackgroundImage;
import com.dalvatix.candy_match.view.widgets.dialogs.MenuDialog;
import com.dalvatix.candy_match.ui.booster.AddCountButton;
import com.dalvatix.candy_match.view.menu.buttons.stage.LevelStars;
import game.effects.EffectManager;
import game.effects.text.TextEffect;
import game.ui.Overlay;
import game.ui.ScreenManager;

import java.util.ArrayList;

public class LevelSelectScene extends Overlay {
    private TextEffect menuButton;
    private TextEffect nextPageButton;
    private TextEffect prevPageButton;
    private TextEffect homeButton, trophiesButton;
    /**
     * Holds only the current page's buttons, so showPage can remove them from the scene before
     * building the next page.
     */
    private ArrayList<LevelStars> levelButtons = new ArrayList<>();
    private int startPage = 0;
    /**
     * Set only by showPage, from its clamped argument.
     */
    private int currentPage = 0;
    private AddCountButton hud;

    public LevelSelectScene() {

        SoundManager.playMusic(SoundManager.menuMusic);

        addChild(new BackgroundImage(TextureAtlases.gameBackground));
        // buildHud must run first, because buildButtons moves hud for pack 0 and would hit
        // null otherwise.
        buildHud();
        buildButtons();
        // startPage holds the start page, the one containing the last completed level. For example,
        // level 20 gives 20 / 9 = 2. showPage clamps negative results.
        startPage = PlayerData.getInstance().getLastCompletedLevel(GameSettings.getInstance().levelPack) / 9;
        System.out.println(PlayerData.getInstance().getLastCompletedLevel(GameSettings.getInstance().levelPack));
        showPage(startPage);
        System.out.println(LevelPacks.getLevelCount(GameSettings.getInstance().levelPack) + " COUNT");
    }

    private void buildButtons() {
        prevPageButton = new TextEffect(Textures.arrowLeft);
        addChild(prevPageButton);
        prevPageButton.setWidthKeepAspect(0.2f);
        prevPageButton.setRelativeCenter(0.25f, 0.875f);

        nextPageButton = new TextEffect(Textures.arrowRight);
        addChild(nextPageButton);
        nextPageButton.setWidthKeepAspect(0.2f);
        nextPageButton.setRelativeCenter(0.75f, 0.875f);

        homeButton = new TextEffect(Textures.homeIcon);
        addChild(homeButton);
        homeButton.setWidthKeepAspect(0.2f);
        homeButton.setRelativeCenter(0.5f, 0.875f);

        menuButton = new TextEffect(Textures.menuIcon);
        addChild(menuButton);
        menuButton.setWidthKeepAspect(0.2f);
        menuButton.setRelativeCenter(0.8f, 0.09f);

        // Only pack 0 gets the trophies button, and for it the HUD moves from y = 0.09, set in
        // buildHud, down to 0.06.
        if (GameSettings.getInstance().levelPack == 0) {
            trophiesButton = addChildImage(Textures.roundButton, 0.22f, 0.35f, 0.12f);
            trophiesButton.showText(Fonts.smallFont, LocalizedStrings.trophiesTitle[LocalizedStrings.language], 0.5f, 0.45f);
            hud.setRelativeCenterY(0.06f);
        }
    }

    private void buildHud() {

        hud = new AddCountButton(this, 0.4f);
        hud.setRelativeCenter(0.35f, 0.09f);
    }

    /**
     * Clamps page to 0 .. ceil(levelCount / 9) - 1 before building. With 20 levels, that is pages 0
     * to 2.
     */
    private void showPage(final int page) {

        int current = page;
        if (current < 0) {
            current = 0;
        }
        // (count + 8) / 9 is ceil(count / 9) in integer math. 18 levels give 26 / 9 = 2 pages, so
        // the last index is 1; 19 levels give 27 / 9 = 3, so the last index is 2.
        currentPage = current > (LevelPacks.getLevelCount(GameSettings.getInstance().levelPack) + 8) / 9 - 1 ? (LevelPacks.getLevelCount(GameSettings.getInstance().levelPack) + 8) / 9 - 1 : current;

        // Old buttons are removed from the scene before the list is cleared; clearing alone would
        // leave them as children of the scene.
        for (int i = 0; i < levelButtons.size(); i++) {
            removeChild(levelButtons.get(i));
        }
        levelButtons.clear();

        // nine level buttons per page, laid out in a 3x3 grid
        for (int i = 0; i < 9; i++) {
            final int levelIndex = currentPage * 9 + i;
            // A short last page stops here; the arrows below are still updated.
            if (levelIndex >= LevelPacks.getLevelCount(GameSettings.getInstance().levelPack)) {
                break;
            }
            final LevelStars button = new LevelStars(this, GameSettings.getInstance().levelPack, levelIndex, 0.25f);
            // Column i % 3 sets x to 0.2, 0.5 or 0.8, and row i / 3 sets y to 0.275, 0.475 or
            // 0.675. For example, i = 5 lands at (0.8, 0.475).
            button.setRelativeCenter((i % 3) * 0.3f + 0.2f, (i / 3) * 0.2f + 0.275f);
            levelButtons.add(button);
        }
        // The first page hides the back arrow and the last page hides the forward one, so a
        // single-page pack hides both.
        if(currentPage == 0) {
            prevPageButton.setHiddenFlash(true, true);
        }
        else {
            prevPageButton.setHidden(false);
        }
        if(currentPage == (LevelPacks.getLevelCount(GameSettings.getInstance().levelPack) + 8) / 9 - 1) {
            nextPageButton.setHiddenFlash(true, true);
        }
        else {
            nextPageButton.setHidden(false);
        }
    }

    @Override
    public void act() {
        super.act();
        if (!EffectManager.getInstance().isEmpty()) {
            return;
        }

        if (prevPageButton.isPressed()) {
            if (currentPage > 0) {
                showPage(currentPage - 1);
            }
        }

        if (nextPageButton.isPressed()) {
            // Math.ceil(count / 9.0f) - 1 gives the same last index as the integer form in
            // showPage; for example, 20 levels give ceil(2.22) - 1 = 2.
            if (currentPage < Math.ceil(LevelPacks.getLevelCount(GameSettings.getInstance().levelPack) / 9.0f) - 1) {
                showPage(currentPage + 1);
            }
        }

        if (homeButton.isPressed()) {
            // Type 1 is the main menu in SceneFactory.createScene.
            ScreenManager.getInstance().switchScreen(1);
        }

        if (menuButton.isPressed()) {
            // Once this is queued, the early return above skips all polling until EffectManager is
            // empty again.
            EffectManager.getInstance().addFirst(new MenuDialog(true));
        }

        // trophiesButton exists only for pack 0.
        if (trophiesButton != null && trophiesButton.isPressed()) {
            EffectManager.getInstance().addFirst(new TreasureScreen());
        }

    }
}
