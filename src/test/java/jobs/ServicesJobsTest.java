/*
 * Exercises sign-in, shop, ad, billing and lifecycle flows through the host, which starts the app,
 * runs frames and taps at fractional positions on the menu or on popups. Stubs are steered through
 * shared switches set before the tap that triggers them: h.signInAccepted, BillingServiceStub.paid
 * and the ads.skip system property. Results are read from the PlayerData and Analytics singletons,
 * the screen text and the Robolectric activity shadow. Tests that rebuild the app close the host
 * and null it before starting again.
 */
package jobs;

import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.logic.services.Analytics;
import com.dalvatix.candy_match.logic.services.DefaultService;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.screens.MainMenuScene;
import com.dalvatix.candy_match.ui.booster.AddCountButton;
import com.dalvatix.candy_match.view.menu.buttons.stage.RewardBadge;
import com.dalvatix.candy_match.view.ui.popup.ShopPopup;
import com.dalvatix.candy_match.view.widgets.dialogs.NoAdsOfferDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the services: sign-in and cloud progress, gold shop, rewarded video, billing, lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest extends MenuHostBase {

    private static final String NOT_PAID = "\"The purchase was not paid!\"";

    /**
     * The sync point toggles the account: signed out goes to signed in, signed in goes to signed
     * out.
     */
    private void tapSync() {
        tapMenu(0.15f, 0.885f);
        h.frames(3);
    }

    private int gold() {
        return PlayerData.getInstance().getGold();
    }

    /** A returning player (level 1 of pack 1 done) opens the shop from the level list's gold counter. */
    private ShopPopup openShop() {
        // Preferences are written before start, so the game loads a returning player with level 0
        // of pack 1 at three stars.
        prefs().edit().putBoolean("exists", true).putInt("level1_0", 3).commit();
        start();
        closePopups();
        tapMenu(0.5f, 0.85f);
        h.frames(60);
        // Tapping near the right edge of the gold counter opens the ShopPopup returned below.
        tap(h.find(AddCountButton.class), 0.95f, 0.5f);
        h.frames(20);
        return h.find(ShopPopup.class);
    }

    /** Each purchase is answered once: one message for one unpaid purchase. */
    private int notPaidMessages() {
        // split with limit -1 keeps trailing empty pieces, so a screen ending in the message still
        // counts; one message gives two pieces, and pieces minus one is the count.
        return h.screen().split(NOT_PAID, -1).length - 1;
    }

    @Test
    public void syncSignsInRestoresCloudProgressAndSignsOut() {
        start();
        closePopups();
        DefaultService account = Analytics.getInstance().getAccount();
        // A refused sign-in leaves the account signed out; the next tap, accepted, signs it in.
        h.signInAccepted = false;
        tapSync();
        assertFalse(account.isLoggedIn());
        h.signInAccepted = true;
        tapSync();
        assertTrue(account.isLoggedIn());
        PlayerData.getInstance().addGold(321);
        PlayerData.getInstance().setStars(1, 0, 3);
        // A new phone: nothing saved locally; signing in brings the progress back from the server.
        h.close();
        h = null;
        // Preferences are cleared only after the host closes, so gold reads 0 until sign-in
        // restores 321 and three stars.
        prefs().edit().clear().commit();
        start();
        account = Analytics.getInstance().getAccount();
        assertFalse(account.isLoggedIn());
        assertEquals(0, gold());
        closePopups();
        tapSync();
        assertTrue(account.isLoggedIn());
        assertEquals(321, gold());
        assertEquals(3, PlayerData.getInstance().getStars(1, 0));
        // A tap with the account signed in signs it out.
        tapSync();
        assertFalse(account.isLoggedIn());
    }

    @Test
    public void goldShopGivesFiftyForVideoAndGoldOnlyForPaidPacks() {
        ShopPopup shop = openShop();
        assertNotNull(shop);
        h.tap(h.find(RewardBadge.class));
        h.frames(3);
        // A watched video adds 50 to a returning player who starts at 0 gold.
        assertEquals(50, gold());
        // With BillingServiceStub.paid still false, the pack at the shop's middle adds no gold and
        // shows the unpaid message once.
        tap(shop, 0.5f, 0.55f);
        h.frames(3);
        assertEquals(50, gold());
        assertEquals(1, notPaidMessages());
        stubs.BillingServiceStub.paid = true;
        tap(shop, 0.5f, 0.55f);
        h.frames(3);
        // Paid, the same pack adds 500 gold and the message count stays at 1.
        assertEquals(550, gold());
        assertEquals(1, notPaidMessages());
    }

    @Test
    public void skippedVideoGivesNothingAndSaysSo() {
        // Setting ads.skip makes the video count as not watched, so no gold is given.
        System.setProperty("ads.skip", "true");
        openShop();
        h.tap(h.find(RewardBadge.class));
        h.frames(3);
        assertEquals(0, gold());
        assertTrue(h.screen().contains("\"You did not watch the video!\""));
        // The next ad is loaded; watched to the end it gives its reward.
        System.clearProperty("ads.skip");
        closePopups();
        tap(h.find(AddCountButton.class), 0.95f, 0.5f);
        h.frames(20);
        h.tap(h.find(RewardBadge.class));
        h.frames(3);
        assertEquals(50, gold());
    }

    @Test
    public void unpaidNoAdsPurchaseLeavesAdsOn() {
        start();
        NoAdsOfferDialog offer = h.find(NoAdsOfferDialog.class);
        h.frames(20);
        // Accepting the offer starts an IntentSender request, which the Robolectric shadow records
        // with its request code.
        tap(offer, 0.5f, 0.7f);
        h.frames(3);
        ShadowActivity.IntentSenderRequest request = shadowOf(h.activity).getLastIntentSenderRequest();
        assertNotNull(request);
        assertEquals(1735, request.requestCode);
        assertEquals(1, notPaidMessages());
        // The purchase was unpaid, so ads stay on and the offer appears again after a restart.
        assertFalse(Analytics.getInstance().getAccount().hasNoAds());
        restart();
        assertNotNull(h.find(NoAdsOfferDialog.class));
    }

    @Test
    public void lifecyclePausesResumesMusicAndDisposesOnDestroy() {
        start();
        // The menu music plays after start, stops on pause and on stop, and plays again after
        // resume or restart once a few frames have run.
        assertTrue(SoundManager.menuMusic.isPlaying());
        h.pause();
        assertFalse(SoundManager.menuMusic.isPlaying());
        h.controller.resume();
        h.frames(5);
        assertTrue(SoundManager.menuMusic.isPlaying());
        h.pause().controller.stop();
        assertFalse(SoundManager.menuMusic.isPlaying());
        h.controller.restart().resume();
        h.frames(5);
        assertTrue(SoundManager.menuMusic.isPlaying());
        assertNotNull(h.find(MainMenuScene.class));
        // Music off: a resume keeps the paused track, and music on plays it again.
        com.badlogic.gdx.audio.Music menu = SoundManager.menuMusic;
        // Music turned off must survive a pause and resume without the track being replaced;
        // turning it back on plays the same instance.
        SoundManager.setMusicEnabled(false, false);
        h.pause().controller.resume();
        h.frames(5);
        SoundManager.setMusicEnabled(true, false);
        assertSame(menu, SoundManager.menuMusic);
        assertTrue(menu.isPlaying());
        h.close();
        h = null;
        // Closing the host disposes the music, leaving SoundManager.menuMusic null.
        assertNull(SoundManager.menuMusic);
    }
}
