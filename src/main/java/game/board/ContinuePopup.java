/*
 * Offers extra turns when they run out: TURNS more for PRICE gold or for a rewarded video, while
 * the close button fails the level. The constructor sets a callback on the ads service, and each
 * way out clears it, so a video finished later cannot add turns to this board again.
 */
package game.board;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.logic.services.Analytics;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.view.menu.buttons.stage.RewardBadge;
import com.dalvatix.candy_match.view.ui.popup.NoGoldPopup;
import game.effects.EffectManager;
import game.effects.scale.ScaleEffect;
import game.effects.text.TextEffect;

/**
 * "Turns ended! Continue?": 5 more turns for gold or for a video; the close button gives up and
 * the level is failed.
 */
class ContinuePopup extends ScaleEffect {

    private static final int TURNS = 5, PRICE = 40;

    private final Board board;
    private final TextEffect buyButton;

    ContinuePopup(final Board board) {
        super(Textures.resultBackground, 0.9f, 0.6f);
        this.board = board;
        int language = LocalizedStrings.language;
        attachFontLabel(LocalizedStrings.TurnsEndedMessage[language], 0.15f, Fonts.mediumFont);

        // The "%" in the localized label is replaced by TURNS, so with 5 the label carries "5" and
        // the buy button adds " 40" after it.
        String turns = LocalizedStrings.AddTurnsPlural[language].replace("%", "" + TURNS);
        buyButton = addChildImage(Textures.button, 0.4f, 0.3f, 0.55f);
        buyButton.showCentered(Fonts.smallFont, turns + " " + PRICE);
        RewardBadge.createPlain(this, 0.25f, 0.72f, 0.55f, turns);
        // The callback clears itself before granting turns, so a reward reported twice adds the
        // turns once.
        Analytics.getAds().turnsReward = new Runnable() {
            @Override
            public void run() {
                Analytics.getAds().turnsReward = null;
                giveTurns();
            }
        };

        attachButton(0.2f, 0.5f, 0.83f);
        button.showCentered(Fonts.mediumFont, "X");
    }

    private void giveTurns() {
        board.addTurns(TURNS);
        close();
    }

    @Override
    protected void onHold() {
        if (buyButton.isPressed()) {
            // With less than PRICE gold nothing is spent and this popup stays open; the no-gold
            // popup goes to the front of the effect queue.
            if (PlayerData.getInstance().getGold() >= PRICE) {
                PlayerData.getInstance().spendGold(PRICE);
                // The video callback is dropped before turns are given, so a video watched
                // afterwards cannot grant them a second time.
                Analytics.getAds().turnsReward = null;
                giveTurns();
            } else {
                EffectManager.getInstance().addFirst(new NoGoldPopup());
            }
        }
    }

    /** Close: no more turns, the level is lost. */
    @Override
    protected void onButtonTapped() {
        super.onButtonTapped();
        // Cleared before failing, so no late video reward reaches a board whose level is already
        // lost.
        Analytics.getAds().turnsReward = null;
        board.fail();
    }
}
