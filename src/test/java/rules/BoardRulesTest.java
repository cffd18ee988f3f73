package rules;

import app.tile.piece.Candy;
import com.dalvatix.candy_match.logic.game.settings.GameSettings;
import com.dalvatix.candy_match.screens.SceneFactory;
import game.board.Board;
import game.candy.actor.CandyActor;
import jobs.PlayHostBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Rules of the board: runs, super candies, gravity and refill, new boards. */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest extends PlayHostBase {

    private Candy candy(int c, int r) {
        return (Candy) at(c, r);
    }

    @Test
    public void runsAreCollectedFourLeaveSuperCandyThatClearsItsLine() {
        play(0);
        // Row 0: four 1s across; column 5: four 2s down (rows 2-5); nothing else in line.
        layout("1111", "", ".....2", ".....2", ".....2", ".....2");
        CandyActor other = at(4, 0);
        assertTrue(call("resolve"));
        assertTrue(candy(2, 0).isSuperCandy());
        assertEquals(1, candy(2, 0).getSuperLine());
        assertTrue(candy(5, 4).isSuperCandy());
        assertEquals(2, candy(5, 4).getSuperLine());
        for (int[] cell : new int[][]{{0, 0}, {1, 0}, {3, 0}, {5, 2}, {5, 3}, {5, 5}}) assertNull(at(cell[0], cell[1]));
        assertSame(other, at(4, 0));
        // A run of three down through the super candy at (2,0) clears all of row 0.
        candy(2, 1).setType(1);
        candy(2, 2).setType(1);
        assertTrue(call("resolve"));
        for (int c = 0; c < 6; c++) assertNull(at(c, 0));
        assertNull(at(2, 1));
        assertNull(at(2, 2));
        assertTrue(other.isFinished2());
        CandyActor high = at(5, 1), low = at(5, 4);
        // Gravity drops the candies in order and refills the top; the cascade ends settled without a run.
        assertTrue(call("gravity"));
        assertSame(low, at(5, 5));
        assertSame(high, at(5, 4));
        for (CandyActor[] column : grid()) for (CandyActor p : column) assertNotNull(p);
        settle();
        for (CandyActor[] column : grid()) for (CandyActor p : column) assertTrue(p instanceof Candy && p.isAtTarget());
        assertFalse(call("hasMatch"));
    }

    @Test
    public void newBoardsHaveNoRunAndAMove() {
        start();
        closePopups();
        GameSettings.getInstance().levelPack = 1;
        for (int i = 0; i < 9; i++) {
            GameSettings.getInstance().levelIndex = i;
            b = (Board) SceneFactory.createScene(2);
            assertFalse("level " + i, call("hasMatch"));
            assertNotNull("level " + i, call("findMove"));
            CandyActor[][] g = grid();
            for (int c = 0; c < g.length; c++)
                for (int r = 0; r < g[0].length; r++)
                    assertTrue("level " + i, g[c][r] != null || this.<Boolean>call("fills", c, r));
        }
    }
}
