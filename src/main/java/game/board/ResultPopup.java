package game.board;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.ui.booster.FadeSoundEffect;
import app.scene.SceneActor;
import game.effects.scale.ScaleEffect;

/**
 * The end of a level: "Completed" with the stars won, each fading in with its sound, or "Failed";
 * the score below. The button closes it; the board then leaves for the level list.
 */
class ResultPopup extends ScaleEffect {

    ResultPopup(boolean won, int stars, int score) {
        super(Textures.resultBackground, 0.9f, 0.6f);
        int language = LocalizedStrings.language;
        attachFontLabel(won ? LocalizedStrings.LevelCompletedTitle[language] : LocalizedStrings.LevelFailedTitle[language], 0.15f, Fonts.largeFont);
        if (won) {
            for (int i = 0; i < 3; i++) {
                SceneActor slot = addChildRegion(Textures.starSlot, 0.22f, 0.25f + i * 0.25f, 0.4f);
                if (i < stars) {
                    FadeSoundEffect star = new FadeSoundEffect(20 + i * 20, i);
                    star.setRegion(Textures.starFull);
                    slot.addChild(star);
                    star.setWidthKeepAspect(0.95f);
                    star.setRelativeCenter(0.5f, 0.5f);
                }
            }
        } else {
            attachLabel(LocalizedStrings.TryAgainMessage[language], 0.4f);
        }
        attachLabel(LocalizedStrings.ScoreLabel[language] + ": " + score, 0.62f);
        attachButton(0.25f, 0.5f, 0.83f);
        button.showCentered(Fonts.mediumFont, "OK");
    }

    @Override
    protected void onHold() {
    }
}
