/*
 * Drives the level list through the host as a player would. Each test seeds saved preferences,
 * starts the game, closes the opening popups, then taps points given relative to actors' boxes and
 * checks the screen dump, actor alpha values and GameSettings. Taps that switch screens are
 * followed by enough frames for the switch to finish before the next lookup.
 */
package jobs;

import app.scene.SceneActor;
import com.dalvatix.candy_match.gameplay.widgets.CounterIcon;
import com.dalvatix.candy_match.game.features.treasure.screen.widgets.TreasureView;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.logic.data.levels.packs.LevelPackRegistry;
import com.dalvatix.candy_match.logic.game.levels.LevelTaskPopup;
import com.dalvatix.candy_match.logic.game.settings.GameSettings;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.screens.LevelSelectScene;
import com.dalvatix.candy_match.screens.MainMenuScene;
import com.dalvatix.candy_match.screens.play.PlayScene;
import com.dalvatix.candy_match.treasure.loot.TreasureRewards;
import com.dalvatix.candy_match.treasure.screen.TreasureScreen;
import com.dalvatix.candy_match.view.menu.buttons.stage.LevelStars;
import com.dalvatix.candy_match.view.widgets.dialogs.DelayedEvent;
import com.dalvatix.candy_match.view.widgets.dialogs.MenuDialog;
import com.dalvatix.candy_match.view.widgets.dialogs.MessageDialog;
import game.effects.text.TextEffect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** Jobs of the level list: play and classic buttons, the list itself, starting a level, trophies. */
@RunWith(RobolectricTestRunner.class)
public class LevelListJobsTest extends MenuHostBase {

    /** A returning player with stars on the given "levelP_L" keys, e.g. "level1_0", 3. */
    private void startWith(Object... keysAndStars) {
        android.content.SharedPreferences.Editor e = prefs().edit().putBoolean("exists", true);
        // Arguments come in key and star pairs, with keys cast to String and stars to Integer; an
        // odd count runs past the array's end.
        for (int i = 0; i < keysAndStars.length; i += 2) e.putInt((String) keysAndStars[i], (Integer) keysAndStars[i + 1]);
        e.commit();
        start();
        closePopups();
    }

    /** Taps the play (0) or classic (1) button and waits out the screen switch. */
    private void menuButton(int which) {
        // The play button sits at (0.5, 0.85) of the main menu box and the classic button at
        // (0.85, 0.73).
        if (which == 0) tapMenu(0.5f, 0.85f);
        else tapMenu(0.85f, 0.73f);
        h.frames(60);
    }

    private LevelSelectScene list() {
        return h.find(LevelSelectScene.class);
    }

    private List<LevelStars> levels() {
        return all(list(), LevelStars.class);
    }

    /** The list's button showing the region (arrows, home, menu). */
    private TextEffect button(com.badlogic.gdx.graphics.g2d.TextureRegion r) {
        // Matches by region identity and returns null when no button in the list draws r.
        for (TextEffect b : all(list(), TextEffect.class)) if (b.getRegion() == r) return b;
        return null;
    }

    private static int filledStars(SceneActor level) {
        int n = 0;
        for (SceneActor a : all(level, SceneActor.class)) if (a.getRegion() == Textures.starFull) n++;
        return n;
    }

    @Test
    public void playStartsFirstLevelForNewPlayerElseOpensFairyList() {
        start();
        closePopups();
        // A player without the "exists" flag is taken straight into pack 1, level 0, with no list.
        menuButton(0);
        assertNotNull(h.find(PlayScene.class));
        assertEquals(1, GameSettings.getInstance().levelPack);
        assertEquals(0, GameSettings.getInstance().level);
        h.close();
        h = null;
        // One completed level in pack 1 is enough for play to open the list instead.
        startWith("level1_0", 3);
        menuButton(0);
        assertNotNull(list());
        assertNull(h.find(PlayScene.class));
        assertEquals(1, GameSettings.getInstance().levelPack);
        assertFalse(h.screen().contains("\"Trophies\""));
    }

    @Test
    public void classicIsLockedWithoutPackZeroProgressElseOpensClassicList() {
        // Progress in pack 1 alone leaves classic locked: the menu stays open with a message.
        startWith("level1_0", 3);
        menuButton(1);
        assertNotNull(h.find(MainMenuScene.class));
        assertNotNull(h.find(MessageDialog.class));
        assertTrue(h.screen().contains("Complete 500 levels"));
        h.close();
        h = null;
        // Stars on pack 0 keys unlock classic, and the list opens on pack 0.
        startWith("level0_0", 3, "level0_1", 1);
        menuButton(1);
        assertNotNull(list());
        assertNull(h.find(MessageDialog.class));
        assertEquals(0, GameSettings.getInstance().levelPack);
        assertTrue(h.screen().contains("\"Trophies\""));
    }

    @Test
    public void levelListShowsPagesStarsLocksGoldMenuAndHome() {
        // "item0" holds gold, so the counter must show 77.
        prefs().edit().putInt("item0", 77).commit();
        startWith("level1_0", 3, "level1_1", 2);
        menuButton(0);
        List<LevelStars> page = levels();
        assertEquals(9, page.size());
        // Expected stars come from level1_0 = 3 and level1_1 = 2; level 3 is open but not yet
        // played, so it has 0.
        int[] stars = {3, 2, 0};
        for (int i = 0; i < 9; i++) {
            assertTrue(h.screen().contains("\"" + (i + 1) + "\""));
            // Levels up to the one after the last completed are open; the rest stay dimmed.
            assertEquals("level " + i, i <= 2 ? 1f : 0.4f, page.get(i).getAlpha(), 0.01f);
            assertEquals("level " + i, i < 3 ? stars[i] : 0, filledStars(page.get(i)));
        }
        // Index 5 is locked (alpha 0.4), so tapping it opens no task popup.
        h.tap(page.get(5));
        h.frames(20);
        assertNull(h.find(LevelTaskPopup.class));
        // Gold counter follows the player's gold.
        assertTrue(h.screen().contains("\"77\""));
        PlayerData.getInstance().addGold(5);
        h.frames(1);
        assertTrue(h.screen().contains("\"82\""));
        // One page of the 9 shipped levels: both arrows dimmed.
        assertEquals(0.4f, button(Textures.arrowLeft).getAlpha(), 0.01f);
        assertEquals(0.4f, button(Textures.arrowRight).getAlpha(), 0.01f);
        h.tap(button(Textures.menuIcon));
        assertNotNull(h.find(MenuDialog.class));
        closePopups();
        // 20 levels make pages of 9, 9 and 2; the arrows stop at both ends.
        ArrayList<String> more = new ArrayList<>();
        // Repeating the 9 shipped levels cyclically gives 20 entries, which split as 9 + 9 + 2.
        for (int i = 0; i < 20; i++) more.add(LevelPackRegistry.getLevels().get(i % 9));
        LevelPackRegistry.setLevels(more);
        // The list is rebuilt after going home and back, so it sees the new level count.
        h.tap(button(Textures.homeIcon));
        h.frames(60);
        assertNotNull(h.find(MainMenuScene.class));
        closePopups();
        menuButton(0);
        h.frames(20);
        assertEquals(1f, button(Textures.arrowRight).getAlpha(), 0.01f);
        h.tap(button(Textures.arrowRight));
        assertTrue(h.screen().contains("\"10\""));
        // Labels are matched in quotes, so "9" missing means page 2 starts at 10.
        assertFalse(h.screen().contains("\"9\""));
        h.tap(button(Textures.arrowRight));
        // The second of these taps is already on the last page and must leave the list there.
        h.tap(button(Textures.arrowRight));
        assertTrue(h.screen().contains("\"20\""));
        // "18" is the last label of page 2, so its absence shows page 3 is the one drawn.
        assertFalse(h.screen().contains("\"18\""));
        assertEquals(2, levels().size());
        h.frames(20);
        assertEquals(0.4f, button(Textures.arrowRight).getAlpha(), 0.01f);
        assertEquals(1f, button(Textures.arrowLeft).getAlpha(), 0.01f);
        h.tap(button(Textures.arrowLeft));
        assertEquals(9, levels().size());
        assertTrue(h.screen().contains("\"18\""));
    }

    @Test
    public void levelTapShowsTaskAndPlayStartsThatLevel() {
        startWith("level1_0", 3);
        menuButton(0);
        h.tap(levels().get(1));
        h.frames(20);
        LevelTaskPopup task = h.find(LevelTaskPopup.class);
        // Level 2 has one goal: its 6 crackers.
        assertEquals(1, all(task, CounterIcon.class).size());
        // Everything after "popups:" in the dump belongs to the popups, so these checks ignore the
        // list behind.
        String popup = h.screen().split("popups:")[1];
        assertTrue(popup.contains("\"Level Task\"") && popup.contains("\"6\"") && popup.contains("\"Play\""));
        // (0.92, 0.08) is the same close corner closePopups taps.
        tap(task, 0.92f, 0.08f);
        h.frames(20);
        assertNull(h.find(LevelTaskPopup.class));
        assertNotNull(list());
        h.tap(levels().get(1));
        h.frames(20);
        // (0.5, 0.8) of the task popup hits its Play button.
        tap(h.find(LevelTaskPopup.class), 0.5f, 0.8f);
        h.frames(60);
        assertNotNull(h.find(PlayScene.class));
        GameSettings s = GameSettings.getInstance();
        assertEquals(1, s.levelPack);
        assertEquals(1, s.level);
    }

    @Test
    public void trophiesBrowseBuildAndCollectOnce() {
        // Two of each of the four relic parts; treasure 0 uses one of each.
        prefs().edit().putInt("relicpart0", 2).putInt("relicpart1", 2).putInt("relicpart2", 2).putInt("relicpart3", 2).commit();
        startWith("level0_0", 3, "level0_1", 3);
        menuButton(1);
        // (0.35, 0.12) of the classic list is the trophies button.
        tap(list(), 0.35f, 0.12f);
        h.frames(20);
        TreasureScreen t = h.find(TreasureScreen.class);
        assertNotNull(t);
        PlayerData p = PlayerData.getInstance();
        assertSame(TreasureRewards.getIcon(0), h.find(TreasureView.class).getRegion());
        // The bottom-centre button builds the treasure shown, taking each part from 2 to 1 and
        // saving "relic0".
        tap(t, 0.75f, 1f);
        assertTrue(p.isRelicCollected(0));
        for (int i = 0; i < 4; i++) assertEquals(1, p.getRelicPart(i));
        assertTrue(prefs().getBoolean("relic0", false));
        assertEquals(1, prefs().getInt("relicpart2", 0));
        assertTrue(h.screen().contains("\"REWARD\""));
        tap(t, 0.75f, 1f);
        assertEquals(28, p.getGold());
        assertTrue(p.isRelicRewarded(0));
        h.frames(20);
        tap(h.find(DelayedEvent.class), 0.92f, 0.08f);
        h.frames(20);
        assertNull(h.find(DelayedEvent.class));
        tap(t, 0.75f, 1f);
        assertEquals(28, p.getGold());
        // Treasure 1 costs 3, 3, 1, 3: one part of each is not enough.
        tap(t, 0.85f, 0.5f);
        assertSame(TreasureRewards.getIcon(1), h.find(TreasureView.class).getRegion());
        // With one of each part left, treasure 1's costs of 3, 3, 1 and 3 cannot be met, so
        // nothing is built or spent.
        tap(t, 0.75f, 1f);
        assertFalse(p.isRelicCollected(1));
        assertEquals(1, p.getRelicPart(0));
        for (int i = 0; i < 8; i++) tap(t, 0.85f, 0.5f);
        assertSame(TreasureRewards.getIcon(7), h.find(TreasureView.class).getRegion());
        tap(t, 0.15f, 0.5f);
        assertSame(TreasureRewards.getIcon(6), h.find(TreasureView.class).getRegion());
        // (0.25, 1) of the treasure screen leaves it.
        tap(t, 0.25f, 1f);
        h.frames(20);
        assertNull(h.find(TreasureScreen.class));
    }
}
