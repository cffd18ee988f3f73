/*
 * Checks the level text parsers without the host, so plain JUnit runs it: TileSpec reads one tile
 * line, LevelDefinition splits a level text into keyed entries and tile lines, and CountersModel
 * and LevelProgress build counters and goals from a definition. TILES is the shared tile list; the
 * goal tests put TYPES_TO_COMPLETE lines in front of it or COLLECT_GEM lines after it and compare
 * goal counts per type.
 */
package rules;

import app.level.definition.LevelDefinition;
import app.level.definition.ObjectiveEntry;
import app.level.parser.LevelProgress;
import app.level.parser.TileSpec;
import engine.core.game.level.data.parser.counters.CountersModel;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.*;

/** Rules of the level text: tile lines, keyed entries, goals and their completion. */
public class LevelRulesTest {

    /**
     * SIZE is a keyed entry; the six lines after it are tiles: two BOX, one ICE, one ICE_COLOR,
     * one FILLER and one TELEPORT.
     */
    private static final String TILES = "SIZE 7 8\nBOX 0 6\nBOX 6 6 DENSITY 2\nICE 1 2\nICE_COLOR 2 4 COLOR 1\n"
            + "FILLER 3 7\nTELEPORT 1 7 DESTX 5 DESTY 0\n";

    @Test
    public void tileSpecReadsCellAndParamsAndFailsToNull() {
        // A line reads as type, column, row, then key and value pairs.
        TileSpec s = new TileSpec("BOX 0 3 COLOR 2 DENSITY 3");
        assertEquals("BOX", s.getType());
        assertEquals(0, s.getColumn());
        assertEquals(3, s.getRow());
        assertEquals(2, s.getIntParam("COLOR"));
        assertEquals(3, s.getIntParam("DENSITY"));
        // A trailing key has no value; a repeated key keeps its last value; bad or missing values read 0.
        s = new TileSpec("ICE 1 2 DENSITY 1 DENSITY 2 COLOR red DESTX");
        assertEquals(2, s.getIntParam("DENSITY"));
        assertEquals("red", s.getParam("COLOR"));
        assertEquals(0, s.getIntParam("COLOR"));
        assertNull(s.getParam("DESTX"));
        assertNull(s.getParam("red"));
        // DESTY never appears, so getIntParam falls back to 0, as it does for the non-numeric
        // COLOR.
        assertEquals(0, s.getIntParam("DESTY"));
    }

    @Test
    public void definitionSplitsEntriesFromTileLines() {
        // CRLF and LF endings, a blank line, leading spaces, tabs and repeated spaces must all
        // parse, and the # line yields no entry.
        LevelDefinition d = new LevelDefinition("# level\r\nSIZE 7   8\r\n\r\n  MOVES 25\nBOX\t0  6 DENSITY 2\n"
                + "COLLECT_GEM 0 9\nCOLLECT_GEM 2 x\nICE 1 2\n");
        assertEquals(8, d.getEntry("SIZE").getIntValue(1));
        assertEquals(25, d.getEntry("MOVES").getIntValue(0));
        assertNull(d.getEntry("#"));
        // BOX opens a tile line, so it is not a keyed entry.
        assertNull(d.getEntry("BOX"));
        ArrayList<ObjectiveEntry> gems = d.getEntries("COLLECT_GEM");
        // Repeated keys stay separate entries in file order, unlike TileSpec params, where the
        // last value wins.
        assertEquals(2, gems.size());
        assertEquals(9, gems.get(0).getIntValue(1));
        // Missing or non-numeric values fall back to "" and 0.
        assertEquals(0, gems.get(1).getIntValue(1));
        assertEquals("", gems.get(1).getValue(5));
        assertTrue(d.getEntries("TYPES_TO_COMPLETE").isEmpty());
        // Tile lines are whitespace-normalised before TileSpec reads them, in file order.
        assertEquals(2, d.getTileSpecs().size());
        TileSpec box = d.getTileSpecs().get(0);
        assertEquals("BOX", box.getType());
        assertEquals(6, box.getRow());
        assertEquals(2, box.getIntParam("DENSITY"));
        assertEquals("ICE", d.getTileSpecs().get(1).getType());
    }

    @Test
    public void levelWithoutFieldsFallsBack() {
        // Without a MOVES line the counter is absent, and a level with no goals counts as
        // complete.
        LevelDefinition d = new LevelDefinition("SIZE 6 6\n");
        CountersModel c = new CountersModel(d);
        assertFalse(c.hasCounter(CountersModel.MOVES));
        LevelProgress p = new LevelProgress(d);
        assertTrue(p.isComplete());
        c = new CountersModel(new LevelDefinition("MOVES 20"));
        // addCounterValue adds a delta: 20 minus 1 leaves 19.
        c.addCounterValue(CountersModel.MOVES, -1);
        assertEquals(19, c.getCounterValue(CountersModel.MOVES));
    }

    @Test
    public void progressCountsEveryTileWithoutOrWithAllRule() {
        // No rule and TYPES_TO_COMPLETE ALL must give the same goals from every tile in TILES.
        for (String rule : new String[]{"", "TYPES_TO_COMPLETE ALL\n"}) {
            LevelProgress p = new LevelProgress(new LevelDefinition(rule + TILES
                    + "COLLECT_GEM 0 9\nCOLLECT_GEM 2 4\nCOLLECT_GEM 2 5\n"));
            // Goal types 10 and 2 count two tiles each and type 12 one; type 0 has none, so three
            // types are open.
            assertEquals(2, p.getGoalCount(10));
            assertEquals(2, p.getGoalCount(2));
            assertEquals(1, p.getGoalCount(12));
            assertEquals(0, p.getGoalCount(0));
            assertEquals(3, p.countOpenGoals());
            // COLLECT_GEM sets (not adds) the bonus counter at its index.
            assertEquals(9, p.getBonusGoals().get(0).getCount());
            // Index 2 ends at 5 from the later line; the open bonus goals are indexes 0 and 2.
            assertEquals(5, p.getBonusGoals().get(2).getCount());
            assertEquals(2, p.countOpenBonusGoals());
            assertFalse(p.isComplete());
            for (int type : new int[]{2, 10, 12}) {
                p.updateGoalCount(type, 0);
            }
            // Tile goals done but gems still open: completion needs both.
            assertFalse(p.isComplete());
            p.updateBonusCount(0, 0);
            p.updateBonusCount(2, 0);
            assertTrue(p.isComplete());
        }
    }

    @Test
    public void typesToCompleteRestrictsGoals() {
        // NULL lists no type, so nothing is open and the level is complete at once.
        LevelProgress none = new LevelProgress(new LevelDefinition("TYPES_TO_COMPLETE NULL\n" + TILES));
        assertEquals(0, none.countAllOpen());
        assertTrue(none.isComplete());
        LevelProgress some = new LevelProgress(new LevelDefinition("TYPES_TO_COMPLETE BOX ICE\n" + TILES));
        assertEquals(2, some.getGoalCount(10));
        assertEquals(2, some.getGoalCount(2));
        assertEquals(0, some.getGoalCount(12));
        assertEquals(2, some.countOpenGoals());
        // addGoalProgress adds to the count, 2 + 3 = 5; after reset the level reads complete.
        some.addGoalProgress(10, 3);
        assertEquals(5, some.getGoalCount(10));
        some.reset();
        assertTrue(some.isComplete());
        // A LevelProgress built without a definition has no goals and is complete.
        assertTrue(new LevelProgress().isComplete());
    }
}
