package rules;

import app.core.GameUtils;
import com.badlogic.gdx.Preferences;
import com.dalvatix.candy_match.progress.PlayerData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;

/** PlayerData rules: gold and item floors, star clamps, stars loaded from both key sets, server data. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDataRulesTest extends StartedGame {

    private PlayerData p;

    @Before
    public void player() {
        p = PlayerData.getInstance();
    }

    @Test
    public void goldAndItemsAreFlooredAndSaved() {
        p.setItem(0, 100);
        p.spendGold(-30);
        assertEquals(70, p.getGold());
        p.addGold(-5);
        assertEquals(75, p.getGold());
        p.spendGold(1000);
        assertEquals(0, p.getGold());
        p.setItem(2, -5);
        assertEquals(-5, p.getItem(2));
        // addItem floors every item at 0, not only the one it changes.
        p.addItem(1, 2);
        assertEquals(0, p.getItem(2));
        p.addItem(3, -100);
        assertEquals(0, p.getItem(3));
        p.addItem(5, 4);
        assertEquals(4, GameUtils.getPrefs().getInteger("item5", 0));
        assertEquals(2, GameUtils.getPrefs().getInteger("item1", 0));
    }

    @Test
    public void starsAreClampedAndSavedPerLevel() {
        p.setStars(1, 2, 5);
        assertEquals(3, p.getStars(1, 2));
        assertEquals(3, GameUtils.getPrefs().getInteger("level1_2", 0));
        p.setStars(1, 2, -1);
        assertEquals(0, p.getStars(1, 2));
        p.setStars(0, 999, 2);
        assertEquals(0, p.getStars(0, 999));
        assertEquals(0, p.getStars(7, 0));
        // A pack past the last one is ignored, as a level past the last one is.
        p.setStars(2, 0, 1);
        assertEquals(0, p.getStars(2, 0));
        p.setStars(0, 0, 3);
        p.setStars(0, 1, 1);
        assertEquals(1, p.getLastCompletedLevel(0));
        assertEquals(-1, p.getLastCompletedLevel(1));
        assertEquals(2, p.getUnlockedLevelCount());
    }

    @Test
    public void loadKeepsTheHigherOfClassicAndPackStars() {
        Preferences prefs = GameUtils.getPrefs();
        prefs.putBoolean("exists", true);
        // Classic keys are read up to the first missing one (level2), so level3 is ignored.
        prefs.putInteger("level0", 2);
        prefs.putInteger("level1", 3);
        prefs.putInteger("level3", 1);
        prefs.putInteger("level0_0", 1);
        prefs.putInteger("level0_2", 2);
        prefs.putInteger("level1_4", 3);
        prefs.putInteger("item0", 42);
        prefs.flush();
        PlayerData.resetInstance();
        p = PlayerData.getInstance();
        p.init();
        int[] pack0 = {2, 3, 2, 0};
        for (int i = 0; i < pack0.length; i++) {
            assertEquals("level " + i, pack0[i], p.getStars(0, i));
        }
        assertEquals(3, p.getStars(1, 4));
        assertEquals(42, p.getGold());
        assertEquals(2, p.getLastCompletedLevel(0));
    }

    @Test
    public void serverDataIsAppliedClampedFilledAndSaved() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("gold", 120);
        for (int i = 1; i < 6; i++) data.put("bonus_" + i, String.valueOf(i));
        HashMap<String, Object> pack0 = new HashMap<>(Map.of("level_3", "2"));
        HashMap<String, Object> pack1 = new HashMap<>(Map.of("level_1", "7", "level_2", "-4"));
        data.put("new_levels", new HashMap<String, Object>(Map.of("pack_0", pack0, "pack_1", pack1)));
        data.put("levels", "31");
        p.applyServerData(data);
        assertEquals(120, p.getGold());
        for (int i = 1; i < 6; i++) assertEquals(i, p.getItem(i));
        // Pack 1: 7 clamps to 3, -4 to 0, and the skipped level 0 is filled with 3.
        assertEquals(3, p.getStars(1, 0));
        assertEquals(3, p.getStars(1, 1));
        assertEquals(0, p.getStars(1, 2));
        // Pack 0: levels 0..2 filled with 3, then the classic string overwrites levels 0 and 1.
        int[] stars0 = {3, 1, 3, 2, 0};
        for (int i = 0; i < stars0.length; i++) assertEquals("level " + i, stars0[i], p.getStars(0, i));
        Preferences prefs = GameUtils.getPrefs();
        assertEquals(120, prefs.getInteger("item0", 0));
        assertEquals(1, prefs.getInteger("level0_1", 0));
        assertEquals(3, prefs.getInteger("level1_0", 0));
        // A map that lacks keys is not applied to the stars and does not throw.
        HashMap<String, Object> partial = new HashMap<>(Map.of("gold", "5"));
        p.applyServerData(partial);
        assertEquals(1, p.getStars(0, 1));
    }
}
