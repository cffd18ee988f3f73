/*
 * Holds the game's textures as static fields. loadMenuBackground loads the menu background on its
 * own. loadGameTextures loads each other texture from the graphics folder through
 * AssetFiles.resolve, sets its filters, and then calls loadRegions so that CandyRegions, Textures
 * and TreasureRegions can cut regions from the fields just assigned. disposeAll frees all thirteen
 * textures, the menu background included, and nulls each field.
 */
package com.dalvatix.candy_match.graphics;

import com.dalvatix.candy_match.assets.AssetFiles;
import com.badlogic.gdx.graphics.Texture;

public class TextureAtlases {

    public static Texture interfaceTextureC;
    public static Texture interfaceTextureD;
    public static Texture interfaceTextureE;
    public static Texture gridTextureA;
    public static Texture gridTextureB;

    public static Texture treasuresAtlas;
    public static Texture menuBackground, gameBackground;
    public static Texture forgottenTreasureAtlas, candyLandAtlas;

    public static Texture displacementMap;

    public static Texture verticalBonusShader;
    public static Texture horizontalBonusShader;

    public static void loadRegions() {

        CandyRegions.loadRegions();
        Textures.loadRegions();
        TreasureRegions.loadRegions();
    }

    public static void loadMenuBackground() {

        menuBackground = loadTexture("candy/BackgroundMenu.jpg");
    }

    public static void loadGameTextures() {

        displacementMap = loadTexture("Displacement.jpg");

        gridTextureA = loadMipmapTexture("candy/GridA.png");
        gridTextureB = loadMipmapTexture("candy/GridB.png");

        interfaceTextureC = loadMipmapTexture("candy/InterfaceC.png", true);
        interfaceTextureD = loadMipmapTexture("candy/InterfaceD.png", true);
        interfaceTextureE = loadMipmapTexture("candy/InterfaceE.png", true);

        gameBackground = loadTexture("candy/BackgroundGame.jpg", true);
        forgottenTreasureAtlas = loadTexture("candy/ForgottenTreasure2.png");
        candyLandAtlas = loadTexture("candy/CandyLand.png");
        treasuresAtlas = loadTexture("candy/TreasuresA.png");

        verticalBonusShader = loadTexture("candy/ShaderVerticalBonus.png");
        horizontalBonusShader = loadTexture("candy/ShaderHorizontalBonus.png");

        // Must stay after the assignments above, because region building reads these fields and
        // would find them null otherwise.
        loadRegions();
    }

    public static void disposeAll() {

        // Any exception ends the sequence, and the fields after the failing one are neither
        // disposed nor nulled. For example, if loadMenuBackground never ran, menuBackground is
        // null and gridTextureA onward stay loaded.
        try {

            displacementMap.dispose();
            displacementMap = null;

            verticalBonusShader.dispose();
            verticalBonusShader = null;

            horizontalBonusShader.dispose();
            horizontalBonusShader = null;

            gameBackground.dispose();
            gameBackground = null;

            menuBackground.dispose();
            menuBackground = null;

            gridTextureA.dispose();
            gridTextureA = null;

            gridTextureB.dispose();
            gridTextureB = null;

            interfaceTextureC.dispose();
            interfaceTextureC = null;

            interfaceTextureD.dispose();
            interfaceTextureD = null;

            interfaceTextureE.dispose();
            interfaceTextureE = null;

            forgottenTreasureAtlas.dispose();
            forgottenTreasureAtlas = null;

            candyLandAtlas.dispose();
            candyLandAtlas = null;

            treasuresAtlas.dispose();
            treasuresAtlas = null;


        } catch (Exception e) {
            // Failures are only printed, and disposeAll returns normally either way.
            e.printStackTrace();
        }
    }

    private static Texture loadMipmapTexture(final String name, final boolean linearMagFilter) {

        // The true argument makes libGDX generate mipmaps, which the MipMapLinearNearest
        // minification filter below needs.
        final Texture texture = new Texture(AssetFiles.resolve("graphics/" + name), true);
        // Magnification is Nearest unless linearMagFilter is set; the three interface textures
        // pass true.
        texture.setFilter(Texture.TextureFilter.MipMapLinearNearest, linearMagFilter ? Texture.TextureFilter.Linear : Texture.TextureFilter.Nearest);

        return texture;
    }

    private static Texture loadTexture(final String name) {

        return loadTexture(name, false);
    }

    private static Texture loadMipmapTexture(final String name) {

        return loadMipmapTexture(name, false);
    }

    private static Texture loadTexture(final String name, final boolean linearMagFilter) {

        // There are no mipmaps here, so minification uses plain Linear. gameBackground is the one
        // caller that passes linearMagFilter true.
        final Texture texture = new Texture(AssetFiles.resolve("graphics/" + name));
        texture.setFilter(Texture.TextureFilter.Linear, linearMagFilter ? Texture.TextureFilter.Linear : Texture.TextureFilter.Nearest);

        return texture;
    }
}
