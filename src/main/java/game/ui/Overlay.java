/*
 * Abstract base for the scenes ScreenManager shows, sized through resetSize on construction.
 */
package game.ui;

import app.scene.SceneActor;

public abstract class Overlay extends SceneActor {
    public Overlay() {
        resetSize();
    }
}
