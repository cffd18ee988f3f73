package jobs;

import app.level.parser.LevelProgress;
import app.scene.SceneActor;
import app.tile.piece.Candy;
import com.dalvatix.candy_match.gameplay.LevelHud;
import com.dalvatix.candy_match.logic.game.settings.GameSettings;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import engine.core.game.level.data.parser.counters.CountersModel;
import game.board.Board;
import game.candy.actor.CandyActor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/** Starts a level of pack 1 through the host and reads the board's state (cells, moves, goals). */
public abstract class PlayHostBase extends MenuHostBase {
    protected Board b;

    /** Starts the game, closes the new player's dialogs and plays level index i of pack 1. */
    protected void play(int i) {
        start();
        closePopups();
        replay(i);
    }

    protected void replay(int i) {
        GameSettings s = GameSettings.getInstance();
        s.levelPack = 1;
        s.levelIndex = i;
        s.startGame();
        h.frames(60);
        b = h.find(Board.class);
    }

    @SuppressWarnings("unchecked")
    protected <T> T get(String field) {
        try {
            Field f = Board.class.getDeclaredField(field);
            f.setAccessible(true);
            return (T) f.get(b);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a private method of the board; the arguments are ints. */
    @SuppressWarnings("unchecked")
    protected <T> T call(String method, Object... ints) {
        try {
            Class<?>[] types = new Class<?>[ints.length];
            java.util.Arrays.fill(types, int.class);
            Method m = Board.class.getDeclaredMethod(method, types);
            m.setAccessible(true);
            return (T) m.invoke(b, ints);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected CandyActor[][] grid() {
        return get("grid");
    }

    protected CandyActor at(int c, int r) {
        return grid()[c][r];
    }

    protected int moves() {
        return this.<CountersModel>get("counters").getCounterValue(CountersModel.MOVES);
    }

    protected LevelProgress progress() {
        return get("progress");
    }

    /** Colours the candies (c + 2r) % 4: no run anywhere; digits in rows override single cells, '.' keeps; other pieces stay. */
    protected void layout(String... rows) {
        CandyActor[][] g = grid();
        for (int c = 0; c < g.length; c++)
            for (int r = 0; r < g[0].length; r++) {
                char d = r < rows.length && c < rows[r].length() ? rows[r].charAt(c) : '.';
                if (g[c][r] instanceof Candy) ((Candy) g[c][r]).setType(d == '.' ? (c + 2 * r) % 4 : d - '0');
            }
    }

    protected void swipe(int c1, int r1, int c2, int r2) {
        drag(c1, r1, c2, r2);
        settle();
    }

    protected void drag(int c1, int r1, int c2, int r2) {
        SceneActor f = get("field");
        float cs = this.<Float>get("cellSize");
        h.drag(f.getAbsoluteX() + (c1 + 0.5f) * cs, f.getAbsoluteY() + (r1 + 0.5f) * cs,
                f.getAbsoluteX() + (c2 + 0.5f) * cs, f.getAbsoluteY() + (r2 + 0.5f) * cs);
    }

    protected void tapCell(int c, int r) {
        SceneActor f = get("field");
        float cs = this.<Float>get("cellSize");
        h.tap(f.getAbsoluteX() + (c + 0.5f) * cs, f.getAbsoluteY() + (r + 0.5f) * cs);
    }

    /** Runs frames until the board is idle and every candy stands in its cell. */
    protected void settle() {
        until(() -> this.<Integer>get("state") == 0 && this.<Boolean>call("isSettled"));
    }

    /** Runs frames until the screen shows the text. */
    protected void until(String text) {
        until(() -> h.screen().contains(text));
    }

    protected void until(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            h.frames(5);
            if (condition.getAsBoolean()) return;
        }
        fail("never happens");
    }

    /** The first actor under root showing the region (a button). */
    protected static SceneActor shows(SceneActor root, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        for (SceneActor a : all(root, SceneActor.class)) if (a.getRegion() == region) return a;
        return null;
    }

    /** Texts of the HUD labels: score, moves, goals, then the item counts. */
    protected List<String> hud() {
        List<String> out = new ArrayList<>();
        try {
            Field t = BitmapLabel.class.getDeclaredField("text");
            t.setAccessible(true);
            for (BitmapLabel l : all(h.find(LevelHud.class), BitmapLabel.class)) out.add((String) t.get(l));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
