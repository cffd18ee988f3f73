/*
 * Drives whole level scenarios through the host: each test starts level 0 of pack 1 with play,
 * fixes candy colours with layout, then acts by swipes, drags, taps on HUD badges or taps at
 * fractional points of popups. Frames run until a state or a screen text appears. Assertions read
 * the board's private grid, counters and progress through the PlayHostBase reflection helpers and
 * the HUD label texts, and read items and gold from the PlayerData singleton. Tests seed that
 * shared state (items, gold, goal counts, counters) before acting, so each expected number follows
 * from values set in the same test.
 */
package jobs;

import com.dalvatix.candy_match.gameplay.LevelHud;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.progress.PackInfo;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.screens.LevelSelectScene;
import com.dalvatix.candy_match.screens.TimeoutScene;
import com.dalvatix.candy_match.ui.booster.BoosterButton;
import com.dalvatix.candy_match.ui.booster.FadeSoundEffect;
import com.dalvatix.candy_match.ui.game.items.badge.MultiplierBadge;
import com.dalvatix.candy_match.ui.game.popup.ExitPopup;
import com.dalvatix.candy_match.ui.game.popup.ItemShopPopup;
import com.dalvatix.candy_match.view.menu.buttons.stage.LevelStars;
import com.dalvatix.candy_match.view.ui.popup.BoosterInfoPopup;
import com.dalvatix.candy_match.view.ui.popup.NoGoldPopup;
import app.scene.SceneActor;
import engine.core.game.level.data.parser.counters.CountersModel;
import game.board.Board;
import game.candy.actor.CandyActor;
import game.effects.scale.ScaleEffect;
import game.ui.ScreenManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

/** Jobs of a level: swipes, boosters, booster shop, leaving, the level's end and the mode scenes. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest extends PlayHostBase {

    @Test
    public void swipeMatchesUsesMoveAndCountsGoalInvalidSwipeGoesBack() {
        play(0);
        // Level 1: 20 moves, collect 9 candies of colour 0; row 0 reads 0 0 2 and (2,1) holds a 0.
        layout("00");
        // Before any move the HUD reads score 0, moves 20 and goal count 9, in the score, moves,
        // goals order that hud() returns.
        assertEquals(List.of("0", "20", "9"), hud().subList(0, 3));
        CandyActor a = at(3, 3), c = at(4, 3);
        // In the layout pattern (3,3) is (3 + 6) % 4 = 1 and (4,3) is (4 + 6) % 4 = 2; exchanged,
        // neither lines up three, so the swap is undone, both actors return to their cells and no
        // move is spent.
        swipe(3, 3, 4, 3);
        assertSame(a, at(3, 3));
        assertSame(c, at(4, 3));
        assertEquals(20, moves());
        CandyActor m = at(0, 0);
        // Moving the 0 up to (2,0) makes row 0 read 0 0 0, a run of three that removes (0,0) and
        // costs one move.
        swipe(2, 1, 2, 0);
        assertTrue(m.isFinished2());
        assertEquals(19, moves());
        int gems = progress().getBonusGoals().get(0).getCount();
        // The three run candies count toward the goal of 9 and cascades may take more, so only the
        // upper bound 6 holds.
        assertTrue(gems <= 6);
        // Two frames let the HUD labels catch up with score, moves and goal count before they are
        // read.
        h.frames(2);
        List<String> hud = hud();
        assertEquals("" + get("score"), hud.get(0));
        assertNotEquals("0", hud.get(0));
        assertEquals("19", hud.get(1));
        assertEquals("" + gems, hud.get(2));
    }

    @Test
    public void boostersCollectSwapAndAddTurnsUsingOneItemEach() {
        play(0);
        PlayerData p = PlayerData.getInstance();
        // addItem takes a delta, so adding 1 minus the current count leaves exactly one each of
        // items 1, 2 and 5, whatever the saved player had.
        for (int k : new int[]{1, 2, 5}) p.addItem(k, 1 - p.getItem(k));
        layout();
        // Badges 0, 1 and 2 are used below as the collect, swap and add-turns boosters.
        List<MultiplierBadge> pick = all(h.find(LevelHud.class), MultiplierBadge.class);
        CandyActor a = at(0, 0);
        h.tap(pick.get(0));
        tapCell(0, 0);
        settle();
        assertTrue(a.isFinished2());
        // (0,0) holds colour 0 in the pattern, so collecting it lowers the goal of 9 to at most 8.
        assertTrue(progress().getBonusGoals().get(0).getCount() <= 8);
        assertEquals(0, p.getItem(1));
        layout();
        a = at(0, 0);
        CandyActor c = at(1, 5);
        h.tap(pick.get(1));
        tapCell(0, 0);
        tapCell(1, 5);
        settle();
        // The swap booster exchanges two non-adjacent cells without forming a run and costs no
        // move, as the unchanged 20 shows.
        assertSame(c, at(0, 0));
        assertSame(a, at(1, 5));
        assertEquals(0, p.getItem(2));
        assertEquals(20, moves());
        h.tap(pick.get(2));
        assertTrue(h.screen().contains("\"Use to get 6 turns?\""));
        SceneActor badge = h.find(com.dalvatix.candy_match.ui.badge.LevelBadge.class);
        // Tapping at 0.65 across closes the dialog without using the item; 0.35 at the same height
        // accepts, turning 20 moves into 26.
        tap(badge, 0.65f, 0.75f);
        assertNull(h.find(com.dalvatix.candy_match.ui.badge.LevelBadge.class));
        assertEquals(1, p.getItem(5));
        assertEquals(20, moves());
        h.tap(pick.get(2));
        tap(h.find(com.dalvatix.candy_match.ui.badge.LevelBadge.class), 0.35f, 0.75f);
        h.frames(2);
        assertEquals(26, moves());
        assertEquals(0, p.getItem(5));
        // With item 1 used up, its badge opens the item shop instead.
        h.tap(pick.get(0));
        assertNotNull(h.find(ItemShopPopup.class));
    }

    @Test
    public void itemShopBuysWithGoldRefusesWhenShortAndExplainsBoosters() {
        play(0);
        PlayerData p = PlayerData.getInstance();
        // Gold is set to exactly 60; the first booster leaves 10, which is short for the second.
        p.addGold(60 - p.getGold());
        int items1 = p.getItem(1), items2 = p.getItem(2);
        h.tap(shows(h.find(LevelHud.class), Textures.startButtonRegion));
        h.frames(20);
        List<BoosterButton> shop = all(h.find(ItemShopPopup.class), BoosterButton.class);
        tap(shop.get(0), 0.5f, 0.95f);
        assertEquals(items1 + 1, p.getItem(1));
        assertEquals(10, p.getGold());
        tap(shop.get(1), 0.5f, 0.95f);
        // The refusal shows NoGoldPopup as the ScaleEffect the host finds, and neither the item
        // count nor gold changes.
        assertSame(h.find(ScaleEffect.class), h.find(NoGoldPopup.class));
        assertEquals(items2, p.getItem(2));
        assertEquals(10, p.getGold());
        closePopups(); // NoGoldPopup, then the shop
        h.tap(shows(h.find(LevelHud.class), Textures.startButtonRegion));
        h.frames(20);
        // Tapping the third button in its middle rather than near its bottom edge opens the
        // booster's explanation instead of buying, so gold stays 10.
        tap(all(h.find(ItemShopPopup.class), BoosterButton.class).get(2), 0.5f, 0.5f);
        h.frames(20);
        assertSame(h.find(ScaleEffect.class), h.find(BoosterInfoPopup.class));
        assertTrue(h.screen().contains("\"" + PackInfo.getPackLabel(5) + "\""));
        assertEquals(10, p.getGold());
    }

    @Test
    public void homeAsksBeforeLeavingTheLevel() {
        play(0);
        SceneActor home = shows(h.find(LevelHud.class), Textures.homeButtonRegion);
        h.tap(home);
        h.frames(20);
        // 0.73 across the exit dialog keeps playing: the popup closes and the same Board remains;
        // 0.27 leaves for the level list.
        tap(h.find(ExitPopup.class), 0.73f, 0.7f);
        h.frames(20);
        assertNull(h.find(ExitPopup.class));
        assertSame(b, h.find(Board.class));
        h.tap(home);
        h.frames(20);
        tap(h.find(ExitPopup.class), 0.27f, 0.7f);
        h.frames(60);
        assertNull(h.find(Board.class));
        assertNotNull(h.find(LevelSelectScene.class));
    }

    /** Taps the result popup's OK and waits through the timeout screen to the level list. */
    private void leaveResult() {
        h.frames(40);
        tap(h.find(ScaleEffect.class), 0.5f, 0.83f);
        h.frames(40);
        assertNotNull(h.find(TimeoutScene.class));
        // The 160 frames cover the whole timeout screen before the level list must show.
        h.frames(160);
        assertNotNull(h.find(LevelSelectScene.class));
    }

    @Test
    public void outOfMovesContinuesForGoldThenFailsAndWinSavesStarsAndOpensNextLevel() {
        play(0);
        // The goal is raised to 100 so the match cannot finish the level, and taking 19 from
        // counter 1 leaves one of the 20 moves for the next drag.
        progress().updateBonusCount(0, 100);
        CountersModel counters = get("counters");
        counters.addCounterValue(1, -19);
        // With 50 gold added the 40-gold continue can be paid; the 10 asserted after it expects a
        // player who had none.
        PlayerData.getInstance().addGold(50);
        layout("00");
        drag(2, 1, 2, 0);
        until("Turns ended!");
        h.frames(20);
        // 5 turns for 40 gold; play goes on until they too are used.
        tap(h.find(ScaleEffect.class), 0.3f, 0.55f);
        h.frames(20);
        assertEquals(10, PlayerData.getInstance().getGold());
        assertEquals(5, moves());
        assertFalse(h.screen().contains("Turns ended!"));
        // Four of the 5 bought turns are removed, so one drag again runs out.
        counters.addCounterValue(1, -4);
        layout("00");
        drag(2, 1, 2, 0);
        until("Turns ended!");
        assertEquals(0, moves());
        h.frames(20);
        // The lower middle of the popup declines a second continue, which leads to the Failed
        // result.
        tap(h.find(ScaleEffect.class), 0.5f, 0.83f);
        until("\"Failed\"");
        leaveResult();
        // A failed level saves no stars.
        assertEquals(0, PlayerData.getInstance().getStars(1, 0));

        replay(0);
        // One gem left, so the three-candy run finishes the goal on the first move.
        progress().updateBonusCount(0, 1);
        layout("00");
        drag(2, 1, 2, 0);
        until("\"Completed\"");
        // 19 of 20 moves left: three stars.
        assertEquals(3, PlayerData.getInstance().getStars(1, 0));
        assertEquals(3, prefs().getInt("level1_0", 0));
        // The result popup holds three FadeSoundEffect actors, one for each star won.
        assertEquals(3, all(h.find(ScaleEffect.class), FadeSoundEffect.class).size());
        leaveResult();
        List<LevelStars> list = all(h.find(LevelSelectScene.class), LevelStars.class);
        // In the level list the first entry shows three full stars, the next shows at full alpha
        // and the one after stays dimmed at 0.4.
        assertEquals(3, all(list.get(0), SceneActor.class).stream().filter(s -> s.getRegion() == Textures.starFull).count());
        assertEquals(1f, list.get(1).getAlpha(), 0.01f);
        assertEquals(0.4f, list.get(2).getAlpha(), 0.01f);
    }

    @Test
    public void modeScenesPlayTheCurrentLevel() {
        play(0);
        // Screen ids 100 through 112 each build a Board subclass named Scene plus the id over the
        // current level; each must have six columns and take the same run-making swipe for one
        // move.
        for (int id = 100; id <= 112; id++) {
            ScreenManager.getInstance().switchScreen(id);
            h.frames(60);
            b = h.find(Board.class);
            assertEquals("Scene" + id, b.getClass().getSimpleName());
            assertEquals(6, grid().length);
            layout("00");
            swipe(2, 1, 2, 0);
            assertEquals(19, moves());
        }
    }
}
