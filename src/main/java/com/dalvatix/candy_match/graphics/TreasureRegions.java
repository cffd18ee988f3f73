/*
 * Cuts twelve treasure icons out of TextureAtlases.treasuresAtlas into static fields;
 * TextureAtlases.loadRegions calls loadRegions after that texture is loaded.
 */
package com.dalvatix.candy_match.graphics;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TreasureRegions {

    public static TextureRegion treasureIcon0, treasureIcon1, treasureIcon2, treasureIcon3, treasureIcon4, treasureIcon5;
    public static TextureRegion treasureIcon6, treasureIcon7, treasureIcon8, treasureIcon9, treasureIcon10, treasureIcon11;

    public static void loadRegions() {

        final Texture atlas = TextureAtlases.treasuresAtlas;

        // The icons sit on a 200-pixel grid: four on row y = 0, five on y = 200 and three on y =
        // 400. Each is trimmed to its own width and height, so their aspect ratios differ.
        treasureIcon0 = new TextureRegion(atlas, 0, 0, 200, 183);
        treasureIcon1 = new TextureRegion(atlas, 200, 0, 161, 200);
        treasureIcon2 = new TextureRegion(atlas, 400, 0, 200, 198);
        treasureIcon3 = new TextureRegion(atlas, 600, 0, 200, 200);
        treasureIcon4 = new TextureRegion(atlas, 0, 200, 200, 200);
        treasureIcon5 = new TextureRegion(atlas, 200, 200, 196, 200);
        treasureIcon6 = new TextureRegion(atlas, 400, 200, 200, 194);
        treasureIcon7 = new TextureRegion(atlas, 600, 200, 168, 200);
        treasureIcon8 = new TextureRegion(atlas, 800, 200, 199, 200);
        treasureIcon9 = new TextureRegion(atlas, 0, 400, 175, 200);
        treasureIcon10 = new TextureRegion(atlas, 200, 400, 195, 200);
        treasureIcon11 = new TextureRegion(atlas, 400, 400, 167, 200);
    }
}
