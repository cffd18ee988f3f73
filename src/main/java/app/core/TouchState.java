/*
 * Caches the pointer's held and just-touched flags on each update call, so every reader in a frame
 * sees the same values. clearJustTouched lets one consumer swallow a tap until the next update,
 * while coordinates are read live.
 */
package app.core;

import com.badlogic.gdx.Gdx;

public final class TouchState {

    private static boolean touched;
    private static boolean justTouched;

    public static void update() {

        touched = Gdx.input.isTouched();
        justTouched = Gdx.input.justTouched();

    }

    public static float getTouchX() {
        return Gdx.input.getX();
    }

    public static float getTouchY() {
        return Gdx.input.getY();
    }

    public static boolean isTouched() {
        return touched;
    }

    public static boolean isJustTouched() {
        return justTouched;
    }

    public static void clearJustTouched() {
        justTouched = false;
    }

}
