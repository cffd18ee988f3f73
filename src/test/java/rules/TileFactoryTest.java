/*
 * Builds tiles from one-line TileSpec texts through TileFactory.createTiles and checks what comes
 * back. For most types that is one tile, in the spec's column and row, with the spec as listener
 * and a kind matching its goal id. A teleport gives a pad and an exit. A density counts the
 * advanceStep calls until isFinished2, so an out-of-range or unreadable DENSITY shows as 1.
 */
package rules;

import app.level.parser.TileFactory;
import app.level.parser.TileSpec;
import app.tile.objective.TileMapper;
import app.tile.teleport.TeleportExit;
import app.tile.teleport.TeleportPad;
import game.candy.actor.CandyActor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.*;

/** TileFactory: which tiles each line makes, their density, cell, listener and goal. */
@RunWith(RobolectricTestRunner.class)
public class TileFactoryTest extends StartedGame {

    /**
     * Fails unless the line makes exactly one tile.
     */
    private static CandyActor one(String line) {
        ArrayList<CandyActor> made = TileFactory.createTiles(new TileSpec(line));
        assertEquals(line, 1, made.size());
        return made.get(0);
    }

    /** Layers the tile takes to break: advanceStep calls until it is finished. */
    private static int density(String line) {
        CandyActor tile = one(line);
        int n = 0;
        // The cap of 10 stops a tile that never finishes from looping forever; such a tile reads
        // 10.
        while (!tile.isFinished2() && n < 10) {
            tile.advanceStep();
            n++;
        }
        return n;
    }

    @Test
    public void densitiesAreKeptInRangeElseOne() {
        String[] lines = {"BOX 0 0 DENSITY 4", "BOX 0 0 DENSITY 5", "BOX 0 0", "JEWEL 0 0 DENSITY 3", "JEWEL 0 0 DENSITY 4",
                "BLOCK 0 0 DENSITY 5", "BLOCK 0 0 DENSITY 6", "BLOCK 0 0 DENSITY x", "ICE 0 0 DENSITY 2", "ICE 0 0 DENSITY 3",
                "SPIDER 0 0 DENSITY 2", "SPIDER 0 0 DENSITY 0", "ICE_COLOR 0 0 DENSITY 2", "CHAIN 0 0 DENSITY 3"};
        // A DENSITY is kept only up to each type's limit, and any other value gives 1. The limits
        // are BOX 4, JEWEL 3, BLOCK 5, ICE 2 and SPIDER 2. SPIDER 0 also gives 1. ICE_COLOR 2 and
        // CHAIN 3 give 1.
        int[] expected = {4, 1, 1, 3, 1, 5, 1, 1, 2, 1, 2, 1, 1, 1};
        for (int i = 0; i < lines.length; i++) {
            assertEquals(lines[i], expected[i], density(lines[i]));
        }
    }

    @Test
    public void eachTypeMakesItsTileInTheSpecCell() {
        String[] keys = {"JEWEL", "BOX", "BLOCK", "FALL_GEM", "BUTTON", "FILLER", "ICE", "ICE_COLOR", "CHAIN", "REVEAL", "SPIDER"};
        for (String key : keys) {
            TileSpec spec = new TileSpec(key + " 2 5");
            ArrayList<CandyActor> made = TileFactory.createTiles(spec);
            assertEquals(key, 1, made.size());
            CandyActor tile = made.get(0);
            // The spec's first number is the tile's column (x), as for the teleport's DESTX.
            assertEquals(key, 2, tile.getColumn());
            assertEquals(key, 5, tile.getRow());
            assertSame(key, spec, tile.getListener());
            // The board counts a broken tile down through its spec's type id; the id must own a goal.
            int id = TileMapper.parseTypeId(tile.getListener().getType());
            // The ids of the eleven types must all fall in 2..12 and have a texture.
            assertTrue(key, id >= 2 && id <= 12);
            assertEquals(key, id, tile.getKind());
            assertNotNull(key, TileMapper.getTileTexture(id));
        }
        // An unknown type, a lowercase key, a non-numeric coordinate or the word NULL all give an
        // empty list.
        for (String bad : new String[]{"PORTAL 1 1", "box 1 1", "BOX x 1", "NULL 1 1"}) {
            assertTrue(bad, TileFactory.createTiles(new TileSpec(bad)).isEmpty());
        }
    }

    @Test
    public void teleportMakesPadThenExitAtDestination() {
        TileSpec spec = new TileSpec("TELEPORT 1 7 DESTX 5 DESTY 0");
        ArrayList<CandyActor> made = TileFactory.createTiles(spec);
        assertEquals(2, made.size());
        CandyActor pad = made.get(0), exit = made.get(1);
        assertTrue(pad instanceof TeleportPad);
        assertTrue(exit instanceof TeleportExit);
        assertEquals(1, pad.getColumn());
        assertEquals(7, pad.getRow());
        assertEquals(5, exit.getColumn());
        assertEquals(0, exit.getRow());
        assertSame(spec, pad.getListener());
        assertSame(spec, exit.getListener());
        // The pair refers to each other.
        assertSame(pad, exit.getNext());
        // The pad's parent cell holds the destination, DESTX 5 and DESTY 0.
        assertEquals(5, pad.getParentColumn());
        assertEquals(0, pad.getParentRow());
        // Missing DESTX/DESTY put the exit at 0 0.
        exit = TileFactory.createTiles(new TileSpec("TELEPORT 3 3")).get(1);
        assertEquals(0, exit.getColumn());
        assertEquals(0, exit.getRow());
    }
}
