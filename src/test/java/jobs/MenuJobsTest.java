/*
 * Checks the main menu through the host: start-up and loading, language choice by default locale,
 * the timed gold badge, the sound and music toggles with their saved settings, the dialogs shown
 * to new and returning players, and the achievements login. Tests that restart the game close the
 * host and clear h first. Static sound state and the default locale outlive a single start, so
 * they are reset where a test depends on them.
 */
package jobs;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.dalvatix.candy_match.GameRenderer;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.logic.services.Analytics;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.screens.MainMenuScene;
import com.dalvatix.candy_match.view.menu.buttons.settings.SoundToggleButton;
import com.dalvatix.candy_match.view.menu.buttons.settings.MusicToggleButton;
import com.dalvatix.candy_match.view.menu.buttons.stage.TimerBadge;
import com.dalvatix.candy_match.view.widgets.dialogs.AchievementsDialog;
import com.dalvatix.candy_match.view.widgets.dialogs.DelayedEvent;
import com.dalvatix.candy_match.view.widgets.dialogs.IntroDialog;
import com.dalvatix.candy_match.view.widgets.dialogs.MessageDialog;
import com.dalvatix.candy_match.view.widgets.dialogs.NoAdsOfferDialog;
import host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the main menu: start, language, time reward, sound toggles, menu dialogs, achievements. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest extends MenuHostBase {

    @Test
    public void startShowsLoadingLabelThenMainMenuWithServicesAndMusic() throws Exception {
        // frames returns the host, so it can be stored as soon as the first frame is drawn.
        h = new Host().frames(1);
        // State 0's frame stays on screen while services and assets load: the background and the label's glyphs.
        Field batch = GameRenderer.class.getDeclaredField("spriteBatch");
        batch.setAccessible(true);
        // More than one sprite in that first frame means the background and the label's glyphs
        // were both drawn.
        assertTrue(((SpriteBatch) batch.get(h.activity.getApplicationListener())).maxSpritesInBatch > 1);
        // With the earlier frame this makes 15, the same count start() waits for the menu.
        h.frames(14);
        assertNotNull(h.find(MainMenuScene.class));
        // A bound connection shows the services were connected during loading.
        assertFalse(shadowOf(h.activity.getApplication()).getBoundServiceConnections().isEmpty());
        assertTrue(SoundManager.menuMusic.isPlaying());
    }

    @Test
    public void russianLocaleGivesRussianTextOthersEnglish() {
        Locale saved = Locale.getDefault();
        try {
            // Only the "ru" locale gives Russian; French, like any other, falls back to English.
            Locale.setDefault(new Locale("ru"));
            start();
            assertTrue(h.screen().contains("\"Классика\""));
            h.close();
            h = null;
            Locale.setDefault(Locale.FRENCH);
            start();
            String s = h.screen();
            assertTrue(s.contains("\"Classic\""));
            assertFalse(s.contains("Классика"));
        } finally {
            // The default locale is shared across the process, so it is put back even when an
            // assertion fails.
            Locale.setDefault(saved);
        }
    }

    @Test
    public void timerBadgeGivesSixtyGoldOncePerThreeHours() {
        start();
        closePopups();
        TimerBadge badge = h.find(TimerBadge.class);
        assertTrue(h.screen().contains("\"+60\""));
        long before = System.currentTimeMillis();
        h.tap(badge);
        assertEquals(60, PlayerData.getInstance().getGold());
        assertNotNull(h.find(DelayedEvent.class));
        assertTrue(h.screen().contains("Got 60 gold!"));
        // The saved claim time is at least the moment before the tap, so the wait counts from this
        // claim.
        assertTrue(prefs().getLong("regreward", 0) >= before);
        closePopups();
        // Right after a claim the badge counts down from three hours, so it shows "2:59:".
        assertTrue(h.screen().contains("\"2:59:"));
        h.tap(badge);
        // A tap during the countdown adds no gold and opens no event.
        h.frames(5);
        assertEquals(60, PlayerData.getInstance().getGold());
        assertNull(h.find(DelayedEvent.class));
    }

    @Test
    public void soundAndMusicTogglesFlipDimAndPersist() {
        start();
        closePopups();
        // Each button shows the icon of the setting it flips.
        h.tap(h.find(MusicToggleButton.class));
        assertFalse(SoundManager.isMusicEnabled());
        assertFalse(SoundManager.menuMusic.isPlaying());
        // A setting that is off dims its button to 0.65 alpha.
        assertEquals(0.65f, h.find(MusicToggleButton.class).getAlpha(), 0.01f);
        assertFalse(prefs().getBoolean("musicon", true));
        h.tap(h.find(SoundToggleButton.class));
        assertFalse(SoundManager.isSoundEnabled());
        assertEquals(0.65f, h.find(SoundToggleButton.class).getAlpha(), 0.01f);
        assertFalse(prefs().getBoolean("soundon", true));
        // A new start reads the settings back from preferences.
        h.close();
        h = null;
        // These settings are static, so they are reset to on here; otherwise the next start could
        // pass without reading preferences.
        SoundManager.setSoundEnabled(true, false);
        SoundManager.setMusicEnabled(true, false);
        start();
        assertFalse(SoundManager.isMusicEnabled());
        assertFalse(SoundManager.isSoundEnabled());
        assertFalse(SoundManager.menuMusic.isPlaying());
        assertEquals(0.65f, h.find(MusicToggleButton.class).getAlpha(), 0.01f);
        closePopups();
        h.tap(h.find(MusicToggleButton.class));
        assertTrue(SoundManager.isMusicEnabled());
        assertTrue(SoundManager.menuMusic.isPlaying());
        assertTrue(prefs().getBoolean("musicon", false));
    }

    @Test
    public void menuDialogsForNewAndReturningPlayers() {
        start();
        assertNotNull(h.find(IntroDialog.class));
        assertNotNull(h.find(NoAdsOfferDialog.class));
        assertNull(h.find(MessageDialog.class));
        // Each fairy draws through one shared batch: another intro builds no new shader.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        new IntroDialog();
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
        // A player of the old version: classic level 1 done, 2 + 1 of the dropped bonuses 3 and 4.
        h.close();
        h = null;
        // "exists" marks a returning player; items 3 and 4 are the dropped bonuses.
        prefs().edit().putBoolean("exists", true).putInt("item0", 10).putInt("item3", 2).putInt("item4", 1)
                .putInt("level0_0", 3).commit();
        start();
        PlayerData p = PlayerData.getInstance();
        // 610 is the saved 10 gold plus the 600 from "Got 600 gold!"; the dropped items fall to 0.
        assertEquals(610, p.getGold());
        assertEquals(0, p.getItem(3));
        assertEquals(0, p.getItem(4));
        String s = h.screen();
        assertTrue(s.contains(LocalizedStrings.bonusesReplacedMessage[0]));
        assertTrue(s.contains("Got 600 gold!"));
        assertTrue(s.contains(LocalizedStrings.updateMessage[0]));
        assertTrue(s.contains(LocalizedStrings.oldLevelsHint[0]));
        assertNull(h.find(IntroDialog.class));
        // A returning player gets no intro, and "tutor22" is saved as true.
        assertTrue(prefs().getBoolean("tutor22", false));
        // After a restart the gold stays 610 and the one-time messages are not shown again.
        restart();
        s = h.screen();
        assertEquals(610, PlayerData.getInstance().getGold());
        assertFalse(s.contains(LocalizedStrings.updateMessage[0]));
        assertFalse(s.contains(LocalizedStrings.bonusesReplacedMessage[0]));
    }

    @Test
    public void achievementsAskSignedOutPlayerToLogIn() {
        start();
        closePopups();
        // (0.85, 0.885) of the main menu opens the achievements dialog.
        tapMenu(0.85f, 0.885f);
        AchievementsDialog d = h.find(AchievementsDialog.class);
        assertNotNull(d);
        String s = h.screen();
        assertTrue(s.contains("\"Sign in with Google Play to access your achievements and records!\""));
        assertTrue(s.contains("\"Login\""));
        h.frames(20);
        // (0.5, 0.75) of the dialog is Login, tapped once the 20 frames let it finish scaling in.
        tap(d, 0.5f, 0.75f);
        h.frames(5);
        assertTrue(Analytics.getInstance().getAccount().isLoggedIn());
        closePopups();
        tapMenu(0.85f, 0.885f);
        s = h.screen();
        // Once signed in, the dialog shows the compete hint instead of asking to log in.
        assertTrue(s.contains(LocalizedStrings.CompeteHint[0]));
        assertFalse(s.contains("\"Login\""));
    }
}
