/*
 * Cuts fixed rectangles out of five loaded atlas textures into public static regions that screens
 * and widgets read directly. loadRegions fills every field in one pass, grouped by source texture,
 * and calling it again replaces the regions with new objects over the current atlas textures. Each
 * region is (texture, x, y, width, height) in pixels, and neighbouring regions on a sheet are
 * spaced by a 4-pixel gap.
 */
package com.dalvatix.candy_match.graphics;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Static interface regions cut from the interface atlases, the logo atlas and the treasure
 * screen atlas. Every field stays null until loadRegions runs.
 */
public class Textures {

    // Menu and common controls (InterfaceC)
    public static TextureRegion playIcon, achievementsIcon, syncIcon, roundButton, homeIcon, menuIcon;
    public static TextureRegion arrowLeft, arrowRight, prevArrow, nextArrow, musicButton, soundButton;
    public static TextureRegion starSlot, starFull, rewardPanel, rewardIcon, goldPanel, goldIcon;
    public static TextureRegion smallButton, button, buttonRegion, popupButton;

    // Game HUD and booster icons (InterfaceD)
    public static TextureRegion multiplierPanelRegion, scorePanelRegion, scoreBackgroundRegion, startButtonRegion;
    public static TextureRegion homeButtonRegion, movesPanelRegion, boosterPanel, counterFill, badgeBackground;
    public static TextureRegion pack0Texture, pack1Texture, pack2Texture, pack3Texture, pack4Texture, pack5Texture;

    // Fills (InterfaceE): black fade cover, white dot, plain light square
    public static TextureRegion fadeRegion, dotRegion, blank;

    /**
     * The logo comes from the logo atlas and the two full backgrounds from the treasure screen
     * atlas; LevelTaskPopup uses the second one as its panel.
     */
    public static TextureRegion logo, background, resultBackground;

    /**
     * Needs the atlases from TextureAtlases.loadGameTextures; it calls TextureAtlases.loadRegions, which calls this.
     * Coordinates are texture pixels from the top-left corner.
     */
    public static void loadRegions() {

        final Texture interfaceC = TextureAtlases.interfaceTextureC;
        // Row y 0 starts after the 200-wide roundButton: 0 + 200 + 4 gap = 204, then 204 + 300 + 4
        // = 508 for the next icon.
        playIcon = new TextureRegion(interfaceC, 204, 0, 300, 150);
        achievementsIcon = new TextureRegion(interfaceC, 508, 0, 150, 150);
        syncIcon = new TextureRegion(interfaceC, 662, 0, 150, 150);
        roundButton = new TextureRegion(interfaceC, 0, 0, 200, 200);
        homeIcon = new TextureRegion(interfaceC, 816, 0, 150, 150);
        // The second row starts at y 204, below the 200-tall roundButton plus the gap.
        menuIcon = new TextureRegion(interfaceC, 0, 204, 150, 150);
        arrowLeft = new TextureRegion(interfaceC, 154, 204, 150, 150);
        arrowRight = new TextureRegion(interfaceC, 308, 204, 150, 150);
        prevArrow = new TextureRegion(interfaceC, 770, 204, 120, 120);
        nextArrow = new TextureRegion(interfaceC, 894, 204, 120, 120);
        musicButton = new TextureRegion(interfaceC, 462, 204, 150, 150);
        soundButton = new TextureRegion(interfaceC, 616, 204, 150, 150);
        // Rows below follow the same rule: 204 + 150 + 4 = 358, then 358 + 120 + 4 = 482.
        starSlot = new TextureRegion(interfaceC, 0, 358, 120, 120);
        starFull = new TextureRegion(interfaceC, 124, 358, 120, 120);
        rewardPanel = new TextureRegion(interfaceC, 248, 358, 300, 120);
        rewardIcon = new TextureRegion(interfaceC, 0, 482, 100, 100);
        goldPanel = new TextureRegion(interfaceC, 104, 482, 300, 100);
        goldIcon = new TextureRegion(interfaceC, 408, 482, 100, 100);
        smallButton = new TextureRegion(interfaceC, 512, 482, 100, 100);
        button = new TextureRegion(interfaceC, 616, 482, 200, 100);
        buttonRegion = new TextureRegion(interfaceC, 552, 358, 300, 120);
        popupButton = new TextureRegion(interfaceC, 856, 358, 120, 120);

        final Texture interfaceD = TextureAtlases.interfaceTextureD;
        // Regions here stack down from the 300-tall badgeBackground: 0 + 300 + 4 = 304 for the
        // score panel, then 304 + 220 + 4 = 528, 528 + 200 + 4 = 732 and 732 + 160 + 4 = 896.
        multiplierPanelRegion = new TextureRegion(interfaceD, 0, 528, 768, 200);
        scorePanelRegion = new TextureRegion(interfaceD, 0, 304, 768, 220);
        scoreBackgroundRegion = new TextureRegion(interfaceD, 124, 896, 270, 90);
        startButtonRegion = new TextureRegion(interfaceD, 0, 732, 160, 160);
        homeButtonRegion = new TextureRegion(interfaceD, 164, 732, 130, 130);
        movesPanelRegion = new TextureRegion(interfaceD, 304, 0, 200, 240);
        boosterPanel = new TextureRegion(interfaceD, 508, 0, 180, 240);
        counterFill = new TextureRegion(interfaceD, 772, 528, 200, 200);
        badgeBackground = new TextureRegion(interfaceD, 0, 0, 300, 300);
        // Pack icons step right by 124 (120 plus the gap), and pack5 wraps to x 0 on the y 896
        // row.
        pack0Texture = new TextureRegion(interfaceD, 298, 732, 120, 120);
        pack1Texture = new TextureRegion(interfaceD, 422, 732, 120, 120);
        pack2Texture = new TextureRegion(interfaceD, 546, 732, 120, 120);
        pack3Texture = new TextureRegion(interfaceD, 670, 732, 120, 120);
        pack4Texture = new TextureRegion(interfaceD, 794, 732, 120, 120);
        pack5Texture = new TextureRegion(interfaceD, 0, 896, 120, 120);

        final Texture interfaceE = TextureAtlases.interfaceTextureE;
        fadeRegion = new TextureRegion(interfaceE, 0, 0, 64, 64);
        // 68 is the 64-wide fade region plus 4, and 104 is 68 + 32 + 4.
        dotRegion = new TextureRegion(interfaceE, 68, 0, 32, 32);
        blank = new TextureRegion(interfaceE, 104, 0, 32, 32);

        final Texture candyLand = TextureAtlases.candyLandAtlas;
        logo = new TextureRegion(candyLand, 0, 0, 600, 300);

        final Texture forgottenTreasure = TextureAtlases.forgottenTreasureAtlas;
        background = new TextureRegion(forgottenTreasure, 0, 0, 480, 640);
        // It has the same 480x640 size as background and sits at 480 + 4 = 484.
        resultBackground = new TextureRegion(forgottenTreasure, 484, 0, 480, 640);
    }
}
