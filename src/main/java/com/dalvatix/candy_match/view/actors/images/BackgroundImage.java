package com.dalvatix.candy_match.view.actors.images;

import app.scene.SceneActor;
import com.badlogic.gdx.graphics.Texture;

/**
 * Shows a whole texture stretched over the design size.
 */
public class BackgroundImage extends SceneActor {

    public BackgroundImage(Texture texture) {
        setTexture(texture);
        setToDesignSize();
    }
}
