package jobs;

import android.content.SharedPreferences;

import app.scene.SceneActor;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.screens.MainMenuScene;
import game.effects.scale.ScaleEffect;
import host.Host;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;

/** Starts the game through the host for the menu and services jobs; each test gets its own game server. */
public abstract class MenuHostBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected Host h;

    @Before
    public void server() throws Exception {
        System.setProperty("gameserver.dir", tmp.newFolder("server").getPath());
    }

    @After
    public void closeGame() {
        if (h != null) h.close();
        h = null;
        System.clearProperty("gameserver.dir");
        System.clearProperty("ads.skip");
        stubs.BillingServiceStub.paid = false;
        // Sound settings are static: put back the defaults a fresh install reads.
        SoundManager.setSoundEnabled(true, false);
        SoundManager.setMusicEnabled(true, false);
    }

    /** Starts the game and waits until the main menu is up. */
    protected void start() {
        h = new Host();
        h.frames(15);
    }

    /** Closes the game and starts it again, as after the player leaves and comes back. */
    protected void restart() {
        h.close();
        h = null;
        start();
    }

    /** The game's saved preferences (named after the activity). */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0);
    }

    /** Taps a point of the actor given relative to its box. */
    protected void tap(SceneActor a, float rx, float ry) {
        h.tap(a.getAbsoluteX() + a.getWidth() * rx, a.getAbsoluteY() + a.getHeight() * ry);
    }

    protected void tapMenu(float rx, float ry) {
        tap(h.find(MainMenuScene.class), rx, ry);
    }

    /** Every actor of the class under root, in drawing order ({@code h.find} gives the first only). */
    protected static <T> List<T> all(SceneActor root, Class<T> type) {
        List<T> out = new ArrayList<>();
        try {
            Field f = SceneActor.class.getDeclaredField("children");
            f.setAccessible(true);
            for (Object c : (List<?>) f.get(root)) {
                if (type.isInstance(c)) out.add(type.cast(c));
                out.addAll(all((SceneActor) c, type));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** Closes the queued popups one by one with their close button, once each has faded in. */
    protected void closePopups() {
        for (int i = 0; i < 8; i++) {
            h.frames(20);
            ScaleEffect head = h.find(ScaleEffect.class);
            if (head == null) return;
            tap(head, 0.92f, 0.08f);
        }
        fail("popups stay open");
    }
}
