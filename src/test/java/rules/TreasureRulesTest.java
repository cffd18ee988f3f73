/*
 * Checks the relic-part drop after a won level and the per-type part counts in PlayerData. It uses
 * the started game's host to look for the result popup, and reloads PlayerData to show that the
 * counts are saved.
 */
package rules;

import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.treasure.loot.TreasureDrop;
import com.dalvatix.candy_match.treasure.loot.TreasureRewards;
import com.dalvatix.candy_match.treasure.screen.TreasureResultScreen;
import engine.base.data.goals.counters.GoalCounter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The part drop after a won level and the part counts it feeds. */
@RunWith(RobolectricTestRunner.class)
public class TreasureRulesTest extends StartedGame {

    /**
     * Totals the parts of types 0 to 3.
     */
    private static int parts() {
        int sum = 0;
        for (int t = 0; t < 4; t++) sum += PlayerData.getInstance().getRelicPart(t);
        return sum;
    }

    @Test
    public void dropGivesOneToThreePartsOrNothing() {
        // A negative chance fails every roll: nothing stored, no popup added.
        TreasureDrop.rollDrop(-20, 0);
        assertEquals(0, parts());
        assertNull(h.find(TreasureResultScreen.class));
        // Difficulty 3 always passes the first of three rolls; each drop brings 1..3 parts.
        for (int i = 0, before = 0; i < 20; i++, before = parts()) {
            TreasureDrop.rollDrop(3, 0);
            int got = parts() - before;
            assertTrue("parts " + got, got >= 1 && got <= 3);
        }
        assertNotNull(h.find(TreasureResultScreen.class));
    }

    @Test
    public void relicPartsStayInRangeAndPersist() {
        PlayerData p = PlayerData.getInstance();
        // Type 1 gains 5, while types 4 and -1 lie outside the range and are dropped, so type 4
        // reads 0.
        p.addRelicParts(new ArrayList<>(List.of(new GoalCounter(1, 5), new GoalCounter(4, 9), new GoalCounter(-1, 9))));
        assertEquals(5, p.getRelicPart(1));
        assertEquals(0, p.getRelicPart(4));
        // After paying the cost of reward 2, types 1 and 0 are expected at 0.
        p.spendRelicParts(TreasureRewards.getCost(2));
        assertEquals(0, p.getRelicPart(1));
        assertEquals(0, p.getRelicPart(0));
        p.addRelicParts(new ArrayList<>(List.of(new GoalCounter(3, 2))));
        // A fresh instance reads back from preferences, so the 2 parts of type 3 must have been
        // saved.
        PlayerData.resetInstance();
        PlayerData.getInstance().init();
        assertEquals(2, PlayerData.getInstance().getRelicPart(3));
    }
}
