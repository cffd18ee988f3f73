/*
 * Builds the greeting popup: the fairy animation, scaled to height factor 0.45 and centred at
 * relative height 0.3, the introduction text at 0.75, and the close button. onHold is empty, since
 * nothing else here reacts.
 */
package com.dalvatix.candy_match.view.widgets.dialogs;

import app.scene.AnimatedActor;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import game.effects.scale.ScaleEffect;

/**
 * Greets a new player: the fairy animation above her introduction. Closes with its button.
 */
public class IntroDialog extends ScaleEffect {

    public IntroDialog() {
        super(Textures.background, 0.9f, 0.6f);
        AnimatedActor fairy = new AnimatedActor(0, "animation");
        addChild(fairy);
        fairy.setHeightKeepAspect(0.45f);
        fairy.setRelativeCenter(0.5f, 0.3f);
        attachLabel(LocalizedStrings.FairyIntroMessage[LocalizedStrings.language], 0.75f);
        attachButton(0.16f, 0.92f, 0.08f);
    }

    @Override
    protected void onHold() {
    }
}
