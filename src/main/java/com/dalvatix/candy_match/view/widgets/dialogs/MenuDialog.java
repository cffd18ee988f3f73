/*
 * Builds the settings popup: title, sound and music toggles, a vote button, the credits when asked
 * for and the close button. The toggles are separate actors added as children and handle their own
 * taps; onHold only watches the vote button.
 */
package com.dalvatix.candy_match.view.widgets.dialogs;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.view.menu.buttons.settings.SoundToggleButton;
import com.dalvatix.candy_match.view.menu.buttons.settings.MusicToggleButton;
import game.effects.scale.ScaleEffect;
import game.effects.text.TextEffect;

/**
 * Settings: music and sound toggles, a vote button and, when showCredits, the credits. Closes
 * with its button.
 */
public class MenuDialog extends ScaleEffect {
    private final TextEffect voteButton;

    public MenuDialog(boolean showCredits) {
        super(Textures.background, 0.9f, 0.75f);
        attachFontLabel(LocalizedStrings.SettingsTitle[LocalizedStrings.language], 0.1f, Fonts.largeFont);

        // Sound sits at x 0.35 and music at x 0.65, both at y 0.27 and width 0.2, so the pair is
        // centred side by side.
        SoundToggleButton soundButton = new SoundToggleButton();
        addChild(soundButton);
        soundButton.setWidthKeepAspect(0.2f);
        soundButton.setRelativeCenter(0.35f, 0.27f);

        MusicToggleButton musicButton = new MusicToggleButton();
        addChild(musicButton);
        musicButton.setWidthKeepAspect(0.2f);
        musicButton.setRelativeCenter(0.65f, 0.27f);

        voteButton = addChildImage(Textures.buttonRegion, 0.45f, 0.5f, 0.45f);
        voteButton.showCentered(Fonts.mediumFont, LocalizedStrings.VoteButton[LocalizedStrings.language]);

        // Without showCredits the space at 0.75 stays empty.
        if (showCredits) {
            attachFontLabel(LocalizedStrings.CreditsText[LocalizedStrings.language], 0.75f, Fonts.smallFont);
        }
        attachButton(0.16f, 0.92f, 0.08f);
    }

    @Override
    protected void onHold() {
        // A press asks the shared PlayerData to rate the game; unlike the purchase dialogs, this
        // one stays open afterwards.
        if (voteButton.isPressed()) {
            PlayerData.getInstance().rateGame();
        }
    }
}
