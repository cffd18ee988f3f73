package com.dalvatix.candy_match.ui.game.popup;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import game.effects.scale.ScaleEffect;
import game.effects.text.TextEffect;
import game.ui.ScreenManager;

/**
 * Asks before leaving a level: Yes gives the level up (counted as failed) and opens the level list,
 * Cancel returns to the board.
 */
public class ExitPopup extends ScaleEffect {

    private TextEffect yesButton;

    public ExitPopup() {
        super(Textures.background, 0.8f, 0.4f);
        attachFontLabel(LocalizedStrings.LevelFailedTitle[LocalizedStrings.language], 0.3f, Fonts.largeFont);

        yesButton = addChildImage(Textures.buttonRegion, 0.4f, 0.27f, 0.7f);
        yesButton.showCentered(Fonts.mediumFont, LocalizedStrings.YesButton[LocalizedStrings.language]);

        // The watched button of ScaleEffect: a tap closes the popup.
        button = addChildImage(Textures.buttonRegion, 0.4f, 0.73f, 0.7f);
        button.showCentered(Fonts.mediumFont, LocalizedStrings.CancelButton[LocalizedStrings.language]);
    }

    @Override
    protected void onHold() {
        if (yesButton.isPressed()) {
            close();
            ScreenManager.getInstance().switchScreen(3);
        }
    }
}
