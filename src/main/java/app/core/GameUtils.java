/*
 * Static helpers for geometry and shared preferences. The touch hit test reuses the rectangle
 * overlap test by treating the pointer as a 1×1 rectangle. The Preferences holder stays null until
 * setPrefs is called.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class GameUtils {

    private static Preferences prefs;

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2));
    }


    public static boolean rectsOverlap(float aX, float aY, float aWidth, float aHeight,
                                       float bX, float bY, float bWidth, float bHeight) {

        // Only strict separation is rejected, so rectangles whose edges merely touch count as
        // overlapping.
        if (aX > bX + bWidth)
            return false;

        if (aX + aWidth < bX)
            return false;

        if (aY > bY + bHeight)
            return false;

        if (aY + aHeight < bY)
            return false;

        return true;

    }

    public static Preferences getPrefs() {
        return prefs;
    }

    public static void setPrefs(Preferences prefs) {
        GameUtils.prefs = prefs;
    }


    public static boolean touchHitsRect(float rectX, float rectY, float rectW, float rectH) {
        return rectsOverlap(rectX, rectY, rectW, rectH, Gdx.input.getX(), Gdx.input.getY(), 1f, 1f);
    }

}
