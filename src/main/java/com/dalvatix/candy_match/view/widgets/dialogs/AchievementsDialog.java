/*
 * Chooses its content once, in the constructor, from the account's login state: signed in, it only
 * shows the compete hint; signed out, it shows the sign-in message and a login button. onHold
 * starts the cloud login and closes when that button is pressed.
 */
package com.dalvatix.candy_match.view.widgets.dialogs;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.logic.services.Analytics;
import game.effects.scale.ScaleEffect;
import game.effects.text.TextEffect;

/**
 * Signed out: asks the player to sign in, and its login button starts the sign-in. Signed in:
 * invites to compete. Closes with its button.
 */
public class AchievementsDialog extends ScaleEffect {
    /**
     * Stays null when the dialog is built signed in.
     */
    private TextEffect loginButton;

    public AchievementsDialog() {
        super(Textures.background, 0.9f, 0.5f);
        if (Analytics.getInstance().getAccount().isLoggedIn()) {
            attachLabel(LocalizedStrings.CompeteHint[LocalizedStrings.language], 0.5f);
        } else {
            attachLabel(LocalizedStrings.SignInMessage[LocalizedStrings.language], 0.35f);
            loginButton = addChildImage(Textures.buttonRegion, 0.45f, 0.5f, 0.75f);
            loginButton.showCentered(Fonts.mediumFont, LocalizedStrings.LoginButton[LocalizedStrings.language]);
        }
        attachButton(0.16f, 0.92f, 0.08f);
    }

    @Override
    protected void onHold() {
        // The null check covers the signed-in layout, where no login button exists; signing in
        // while open does not rebuild the dialog.
        if (loginButton != null && loginButton.isPressed()) {
            Analytics.getCloudService().login();
            close();
        }
    }
}
