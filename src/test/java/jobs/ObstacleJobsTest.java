package jobs;

import com.dalvatix.candy_match.gameplay.LevelHud;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.tiles.*;
import com.dalvatix.candy_match.ui.game.items.badge.MultiplierBadge;
import game.candy.actor.CandyActor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

/** Obstacles on their shipped levels, driven as their hints say; each feeds its goal down to zero. */
@RunWith(RobolectricTestRunner.class)
public class ObstacleJobsTest extends PlayHostBase {
    private static final int ICE = 2, CHAIN = 3, FALL_GEM = 4, BLOCK = 5, BUTTON = 6, JEWEL = 7, SPIDER = 8,
            REVEAL = 9, BOX = 10, FILLER = 12;

    /** Plays level index i with collect boosters (item 1) in hand. */
    private void level(int i) {
        start();
        closePopups();
        PlayerData.getInstance().addItem(1, 20);
        replay(i);
    }

    private <T extends CandyActor> T tile(Class<T> type, int c, int r) {
        for (CandyActor t : this.<List<CandyActor>>get("tiles"))
            if (type.isInstance(t) && t.getColumn() == c && t.getRow() == r) return type.cast(t);
        throw new AssertionError("no " + type.getSimpleName() + " at " + c + "," + r);
    }

    private int goal(int id) {
        return progress().getGoalCount(id);
    }

    /** Collect booster on a cell: the candy there is collected as in a match (before any refill falls). */
    private void collectAt(int c, int r) {
        h.tap(all(h.find(LevelHud.class), MultiplierBadge.class).get(0));
        tapCell(c, r);
    }

    /**
     * Lays the board out without a run, collects at the cell and rests. Only the collected column changes, and a run
     * needs at least two changed columns across it, so any refill run stays in that column.
     */
    private void collectAlone(int c, int r) {
        layout();
        collectAt(c, r);
        rest();
    }

    /** Frames until the board rests: idle (0) or the level ended (5), every candy in its cell. */
    private void rest() {
        until(() -> this.<Integer>get("state") % 5 == 0 && this.<Boolean>call("isSettled"));
    }

    private void won() {
        until("\"Completed\"");
    }

    @Test
    public void level2IceBreaksLayerByLayerColouredIceOnlyWithItsColour() {
        level(1);
        IceTile one = tile(IceTile.class, 1, 2), two = tile(IceTile.class, 2, 2),
                red = tile(IceTile.class, 2, 4), blue = tile(IceTile.class, 3, 4), last = tile(IceTile.class, 4, 2);
        layout("", "", "0222", "", "021110", "...0"); // colour 2 over (1..3,2), colour 1 over (2..4,4)
        call("resolve");
        assertTrue(one.isFinished2());
        assertFalse(two.isFinished2()); // density 2
        assertTrue(red.isFinished2());
        assertFalse(blue.isFinished2()); // wants colour 2
        h.frames(1); // the board counts the broken ice and starts the refill; the layout replaces its random colours
        layout("", "", "..333", "", "012220", "....0"); // colour 3 over (2..4,2), colour 2 over (2..4,4)
        rest();
        assertTrue(two.isFinished2() && blue.isFinished2() && last.isFinished2());
        won();
        assertEquals(0, goal(ICE));
        assertEquals(20, moves());
    }

    @Test
    public void level3BoxesAndCookiesBreakFromCollectionsNextToThem() {
        level(2);
        BoxTile box = tile(BoxTile.class, 0, 5), box2 = tile(BoxTile.class, 5, 5);
        BlockTile cookie = tile(BlockTile.class, 1, 2), cookie2 = tile(BlockTile.class, 4, 2);
        assertNull(at(0, 5));
        layout("", "", "", ".3..0", ".3", ".3..0"); // runs down columns 1 and 4, rows 3..5
        call("resolve");
        assertTrue(box.isFinished2() && cookie.isFinished2());
        assertFalse(box2.isFinished2() || cookie2.isFinished2()); // density 2
        h.frames(1);
        assertNotNull(at(0, 5)); // the open box takes candies
        layout(); // no run in the refill: nothing else breaks
        rest();
        assertEquals(1, goal(BOX));
        assertEquals(1, goal(BLOCK));
        collectAlone(4, 1);
        assertTrue(cookie2.isFinished2());
        assertFalse(box2.isFinished2());
        collectAlone(4, 5);
        assertTrue(box2.isFinished2());
        assertEquals(0, goal(BOX));
        assertEquals(0, goal(BLOCK));
    }

    @Test
    public void level4ChainsHoldCandiesLollipopsMoveAndCrash() {
        level(3);
        CandyActor held = at(2, 3), above = at(2, 2);
        JewelTile pop = tile(JewelTile.class, 1, 5), pop2 = tile(JewelTile.class, 4, 5);
        ChainPiece chain = tile(ChainPiece.class, 2, 3), chain2 = tile(ChainPiece.class, 3, 3);
        layout("", "", "00"); // swapping (2,3) up would match
        swipe(2, 3, 2, 2);
        swipe(2, 2, 2, 3);
        assertSame(held, at(2, 3));
        drag(4, 5, 4, 4); // no match: the lollipop goes up and back
        assertSame(pop2, at(4, 4));
        settle();
        assertSame(pop2, at(4, 5));
        assertEquals(25, moves());
        layout("", "", "", "", "0222.3"); // colour 2 over (1..3,4): under the chains, next to pop; 3 over (5,3..5)
        call("resolve");
        h.frames(2);
        assertTrue(pop.isFinished2());
        assertFalse(pop2.isFinished2()); // density 2
        assertSame(held, at(2, 3));
        assertSame(above, at(2, 4)); // fell past the chained candy
        rest();
        collectAt(3, 5);
        assertTrue(pop2.isFinished2());
        rest();
        assertEquals(0, goal(JEWEL));
        layout("", "", "", "2000"); // colour 0 over (1..3,3): in both chains
        call("resolve");
        assertTrue(chain.isFinished2() && chain2.isFinished2());
        won();
        assertEquals(0, goal(CHAIN));
    }

    @Test
    public void level5BearReachesTheBottomCandlesToggleAndFinishAllLit() {
        level(4);
        FallingGemTile bear = tile(FallingGemTile.class, 2, 2);
        ButtonTile a = tile(ButtonTile.class, 1, 4), b = tile(ButtonTile.class, 4, 4);
        collectAlone(1, 3);
        assertTrue(a.isLit());
        assertFalse(a.isFinished2());
        collectAlone(1, 3);
        assertFalse(a.isLit());
        collectAlone(1, 3);
        collectAlone(4, 3);
        assertTrue(a.isFinished2() && b.isFinished2());
        assertEquals(0, goal(BUTTON));
        collectAt(2, 5);
        assertTrue(bear.getRow() >= 3);
        rest();
        for (int i = 0; i < 2 && bear.getRow() < 5; i++) {
            collectAt(2, 5);
            rest();
        }
        assertTrue(bear.isFinished2());
        won();
        assertEquals(0, goal(FALL_GEM));
    }

    @Test
    public void level6TeleportPassesCandiesAndFillerFillsItsCell() {
        level(5);
        CandyActor onPad = at(1, 7);
        FillerTile fill = tile(FillerTile.class, 3, 7);
        assertEquals(0.5f, fill.getAlpha(), 0.01f); // faded until filled
        collectAt(5, 3);
        assertEquals(5, onPad.getColumn());
        assertNotSame(onPad, at(1, 7));
        rest();
        layout("", "", "", "", "", "", "", "..111"); // colour 1 over (2..4,7)
        call("resolve");
        assertTrue(fill.isFinished2());
        rest();
        assertEquals(0, goal(FILLER));
        assertSame(fill, tile(FillerTile.class, 3, 7));
        assertEquals(1f, fill.getAlpha(), 0.01f);
    }

    @Test
    public void level7StarUnderCookieOctopusRunsAndIsCaught() {
        level(6);
        RevealTile star = tile(RevealTile.class, 2, 4);
        BlockTile cookie = tile(BlockTile.class, 2, 4);
        SpiderTile s1 = tile(SpiderTile.class, 1, 1), s2 = tile(SpiderTile.class, 4, 1);
        assertEquals(0f, star.getAlpha(), 0.01f);
        collectAlone(2, 3);
        assertTrue(cookie.isFinished2() && star.isFinished2());
        assertEquals(0, goal(BLOCK));
        assertEquals(0, goal(REVEAL));
        layout("", ".1"); // colour 1 down (1,0..2): in the cell of s1; refills stay in column 1
        call("resolve");
        assertTrue(s1.isFinished2());
        rest();
        assertEquals(1, goal(SPIDER));
        layout("1", "1", "2", "1"); // swapping (0,2) down makes a run down column 0, far from s2
        swipe(0, 2, 0, 3);
        assertEquals(29, moves());
        assertFalse(s2.isFinished2());
        assertEquals(1, Math.abs(s2.getColumn() - 4) + Math.abs(s2.getRow() - 1));
        collectAt(s2.getColumn(), s2.getRow());
        won();
        assertEquals(0, goal(SPIDER));
    }
}
