/*
 * GameSettings.markStageShown builds this popup from the parsed level and adds it to the
 * EffectManager. The panel uses resultBackground at 0.9 width and lays its children out at
 * fractional positions. A hold on the play button closes the popup first and then calls
 * GameSettings.startGame, which copies levelIndex to level and switches to screen 2.
 */
package com.dalvatix.candy_match.logic.game.levels;

import app.level.definition.LevelDefinition;
import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.gameplay.widgets.ItemRow;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.logic.game.settings.GameSettings;
import game.effects.scale.ScaleEffect;
import game.effects.text.TextEffect;

/**
 * The task of a level before it starts: title, the level's goals and a play button. Play starts
 * the level; the close button only closes the popup.
 */
public class LevelTaskPopup extends ScaleEffect {

    private TextEffect playButton;

    public LevelTaskPopup(LevelDefinition level) {
        setRegion(Textures.resultBackground);
        setWidthKeepAspect(0.9f);
        setRelativeCenter(0.5f, 0.5f);
        attachFontLabel(LocalizedStrings.LevelTaskTitle[LocalizedStrings.language], 0.2f, Fonts.mediumFont);

        ItemRow goals = new ItemRow(level, this, 0.8f, 0.2f, Fonts.mediumFont, 1);
        goals.setRelativeCenter(0.5f, 0.48f);

        playButton = new TextEffect(Textures.buttonRegion);
        // The button is added to the popup before it is sized and placed, the same order the
        // treasure widgets use.
        addChild(playButton);
        playButton.setWidthKeepAspect(0.35f);
        playButton.showTextAt(LocalizedStrings.PlayButton[LocalizedStrings.language], Fonts.mediumFont, 0.5f, 0.45f);
        playButton.setRelativeCenter(0.5f, 0.8f);
        attachButton(0.16f, 0.92f, 0.08f);
    }

    @Override
    protected void onHold() {
        // A hold anywhere else on the popup does nothing here.
        if (playButton.isPressed()) {
            close();
            GameSettings.getInstance().startGame();
        }
    }
}
