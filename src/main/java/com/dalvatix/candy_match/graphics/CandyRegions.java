/*
 * Cuts fixed pixel rectangles out of the two grid textures in TextureAtlases and stores them in
 * static TextureRegion fields that other code reads. TextureAtlases.loadRegions calls loadRegions,
 * and each call reassigns every field; until the first call they are null. gridTextureA supplies
 * the thirteen candy tiles and both six-frame animations. gridTextureB supplies the buttons,
 * icons, menu labels and grid cells. Each region keeps a reference to its texture, and
 * TextureAtlases.disposeAll nulls only the textures, so these regions point at disposed textures
 * until loadRegions runs again.
 */
package com.dalvatix.candy_match.graphics;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CandyRegions {

    public static TextureRegion candyTile0, candyTile1, candyTile2, candyTile3, candyTile4;
    public static TextureRegion candyTile5, candyTile6, candyTile7, candyTile8, candyTile9;
    public static TextureRegion candyTile10, candyTile11, candyTile12;

    public static TextureRegion gridCellTiny, gridCellSmall, gridCellMedium, gridCellLarge;

    public static TextureRegion iconClose, iconSettings, iconMusic, iconSound, iconHome;

    public static TextureRegion buttonNormal, buttonPressed;

    public static TextureRegion labelPlay, labelLevels, labelOptions, labelExit, labelBack;

    public static TextureRegion[] animationFramesA;
    public static TextureRegion[] animationFramesB;

    /**
     * Needs TextureAtlases.gridTextureA and gridTextureB already loaded. loadGameTextures loads
     * them and then calls TextureAtlases.loadRegions, which calls this.
     */
    public static void loadRegions() {

        final Texture candyAtlas = TextureAtlases.gridTextureA;

        // In TextureRegion(texture, x, y, width, height), x and y are pixel offsets from the
        // texture's top-left corner. Tiles 0 to 4 form one row at y = 400, stepping x by the
        // 200-pixel tile width, so tile 3 starts at 3 * 200 = 600.
        candyTile0 = new TextureRegion(candyAtlas, 0, 400, 200, 200);
        candyTile1 = new TextureRegion(candyAtlas, 200, 400, 200, 200);
        candyTile2 = new TextureRegion(candyAtlas, 400, 400, 200, 200);
        candyTile3 = new TextureRegion(candyAtlas, 600, 400, 200, 200);
        candyTile4 = new TextureRegion(candyAtlas, 800, 400, 200, 200);

        candyTile5 = new TextureRegion(candyAtlas, 0, 600, 200, 200);
        candyTile6 = new TextureRegion(candyAtlas, 200, 600, 200, 200);
        // Tiles 7 to 12 use offsets off the 200-pixel grid (402, 602 here), so unlike tiles 0 to 6
        // they cannot be derived from a row-and-column formula.
        candyTile7 = new TextureRegion(candyAtlas, 402, 602, 200, 200);
        candyTile8 = new TextureRegion(candyAtlas, 606, 604, 200, 200);
        candyTile9 = new TextureRegion(candyAtlas, 806, 604, 200, 200);

        candyTile10 = new TextureRegion(candyAtlas, 404, 808, 200, 200);
        candyTile11 = new TextureRegion(candyAtlas, 606, 810, 200, 200);
        candyTile12 = new TextureRegion(candyAtlas, 808, 808, 200, 200);

        // Frames are read in row order: five along y = 0, then the sixth wraps to x = 0, y = 200.
        animationFramesA = new TextureRegion[6];
        animationFramesA[0] = new TextureRegion(TextureAtlases.gridTextureA, 0, 0, 200, 200);
        animationFramesA[1] = new TextureRegion(TextureAtlases.gridTextureA, 200, 0, 200, 200);
        animationFramesA[2] = new TextureRegion(TextureAtlases.gridTextureA, 400, 0, 200, 200);
        animationFramesA[3] = new TextureRegion(TextureAtlases.gridTextureA, 600, 0, 200, 200);
        animationFramesA[4] = new TextureRegion(TextureAtlases.gridTextureA, 800, 0, 200, 200);
        animationFramesA[5] = new TextureRegion(TextureAtlases.gridTextureA, 0, 200, 200, 200);

        // Picks up row y = 200 at x = 200 for four frames, then takes its last two from row y =
        // 800.
        animationFramesB = new TextureRegion[6];
        animationFramesB[0] = new TextureRegion(TextureAtlases.gridTextureA, 200, 200, 200, 200);
        animationFramesB[1] = new TextureRegion(TextureAtlases.gridTextureA, 400, 200, 200, 200);
        animationFramesB[2] = new TextureRegion(TextureAtlases.gridTextureA, 600, 200, 200, 200);
        animationFramesB[3] = new TextureRegion(TextureAtlases.gridTextureA, 800, 200, 200, 200);
        animationFramesB[4] = new TextureRegion(TextureAtlases.gridTextureA, 0, 800, 200, 200);
        animationFramesB[5] = new TextureRegion(TextureAtlases.gridTextureA, 200, 800, 200, 200);

        final Texture gameObjects = TextureAtlases.gridTextureB;

        buttonNormal = new TextureRegion(gameObjects, 0, 0, 200, 200);
        buttonPressed = new TextureRegion(gameObjects, 202, 0, 200, 200);

        // Icon sizes differ from one another (186 by 251 for settings, 215 by 173 for sound), so
        // the icon regions do not share one aspect ratio.
        iconClose = new TextureRegion(gameObjects, 830, 0, 186, 186);
        iconSettings = new TextureRegion(gameObjects, 640, 0, 186, 251);
        iconSound = new TextureRegion(gameObjects, 410, 0, 215, 173);
        iconMusic = new TextureRegion(gameObjects, 410, 175, 215, 182);
        iconHome = new TextureRegion(gameObjects, 0, 210, 195, 205);

        // All labels share column x = 810 and width 200, and each starts at or after the end of
        // the one above. For example, labelPlay ends at 410 + 122 = 532 and labelLevels starts at
        // 540.
        labelPlay = new TextureRegion(TextureAtlases.gridTextureB, 810, 410, 200, 122);
        labelLevels = new TextureRegion(TextureAtlases.gridTextureB, 810, 540, 200, 73);
        labelOptions = new TextureRegion(TextureAtlases.gridTextureB, 810, 620, 200, 73);
        labelExit = new TextureRegion(TextureAtlases.gridTextureB, 810, 700, 200, 60);
        labelBack = new TextureRegion(TextureAtlases.gridTextureB, 810, 760, 200, 60);

        // The four cells sit in one row at y = 440, listed from the largest x down to x = 0.
        // gridCellLarge is 172 pixels square and the other three are 178.
        gridCellLarge = new TextureRegion(gameObjects, 580, 440, 172, 172);
        gridCellMedium = new TextureRegion(gameObjects, 380, 440, 178, 178);
        gridCellSmall = new TextureRegion(gameObjects, 190, 440, 178, 178);
        gridCellTiny = new TextureRegion(gameObjects, 0, 440, 178, 178);
    }
}
