package com.dalvatix.candy_match.ui.screens.menu;

import com.dalvatix.candy_match.view.actors.images.BackgroundImage;
import com.badlogic.gdx.graphics.Texture;

/**
 * The loading screen's name for BackgroundImage.
 */
public class MenuBackgroundActor extends BackgroundImage {

    public MenuBackgroundActor(Texture texture) {
        super(texture);
    }
}
