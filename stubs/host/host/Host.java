package host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.dalvatix.candy_match.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone that hosts the game: it starts MainActivity under Robolectric, plays the
 * GL thread on a driver stand-in (no pixels are drawn), feeds touches and frames, answers the
 * activity results of the sign-in and billing stand-ins, and prints the screen as text.
 * Script words: "tap X Y", "drag X1 Y1 X2 Y2", "wait N" (frames), "back" (pause and resume).
 */
public class Host {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final AndroidGraphics graphics;
    private final GL10 gl10;
    /** Answer of the sign-in stand-in: true signs in, false cancels. */
    public boolean signInAccepted = true;

    public Host() {
        // The phone's decoder: every sound and music file plays as one second of audio.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = controller.get();
        // The Play store's billing service answers the game's bind request.
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "BillingService"), stubs.BillingServiceStub.binder(activity));
        controller.setup();
        graphics = (AndroidGraphics) activity.getGraphics();
        gl10 = (GL10) FakeGL.create(GL10.class);
        graphics.onSurfaceCreated(gl10, null);
        graphics.setGL20((GL20) FakeGL.create(GL20.class));
        graphics.onSurfaceChanged(gl10, 720, 1280);
    }

    /** Runs n frames, answering any activity the game started for a result. */
    public Host frames(int n) {
        for (int i = 0; i < n; i++) {
            graphics.onDrawFrame(gl10);
            shadowOf(Looper.getMainLooper()).idle();
            answerResults();
        }
        return this;
    }

    private void answerResults() {
        ShadowActivity shadow = shadowOf(activity);
        // Robolectric records a purchase (startIntentSenderForResult) here too: it is answered once, here.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started != null) {
            Intent data = answer(started.requestCode, started.intent, signInAccepted);
            shadow.receiveResult(started.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        }
    }

    /** The sign-in stand-in answers request 1001, the billing stand-in a purchase (1735). */
    private static Intent answer(int requestCode, Intent request, boolean accepted) {
        if (requestCode == 1001) return accepted ? stubs.SignInStub.resultFor(request) : null;
        if (requestCode == 1735) return stubs.BillingServiceStub.resultFor(request);
        return null;
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(e);
        e.recycle();
    }

    public Host tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(2);
        touch(MotionEvent.ACTION_UP, x, y);
        return frames(2);
    }

    public Host drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frames(2);
        for (int i = 1; i <= 4; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        return frames(2);
    }

    /**
     * Pauses the activity. libGDX hands the frame that takes the pause to the view's GL thread as an
     * event and lets onPause return before that frame has paused the audio, so the host waits for
     * one more event on that thread, which runs after the pause frame is done.
     */
    public Host pause() {
        controller.pause();
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        ((android.opengl.GLSurfaceView) graphics.getView()).queueEvent(done::countDown);
        try {
            done.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** Closes the game as the phone does; its singletons are reset for the next start. */
    public void close() {
        pause();
        controller.stop().destroy();
    }

    /** Runs a script such as "wait 300 tap 360 900 wait 60". */
    public Host run(String script) {
        String[] w = script.trim().split("\\s+");
        for (int i = 0; i < w.length; i++) {
            switch (w[i]) {
                case "tap": tap(f(w[++i]), f(w[++i])); break;
                case "drag": drag(f(w[++i]), f(w[++i]), f(w[++i]), f(w[++i])); break;
                case "wait": frames(Integer.parseInt(w[++i])); break;
                case "back": pause(); controller.stop().restart().resume(); break;
                case "": break;
                default: throw new IllegalArgumentException("unknown script word " + w[i]);
            }
        }
        return this;
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }

    /** Taps the centre of an actor, given in design units (the surface size). */
    public Host tap(app.scene.SceneActor a) {
        return tap(a.getAbsoluteX() + a.getWidth() / 2, a.getAbsoluteY() + a.getHeight() / 2);
    }

    /** The first actor of the given class on the screen or in the popups, or null. */
    public <T> T find(Class<T> type) {
        java.util.ArrayList<Object> all = new java.util.ArrayList<>();
        Object effects = get(null, "game.effects.EffectManager", "instance");
        if (effects != null) collect(all, (List<?>) get(effects, "game.effects.EffectManager", "scaleEffects"));
        Object manager = get(null, "game.ui.ScreenManager", "instance");
        if (manager != null) collect(all, java.util.Collections.singletonList(get(manager, "game.ui.ScreenManager", "currentScreen")));
        for (Object o : all) if (type.isInstance(o)) return type.cast(o);
        return null;
    }

    private void collect(List<Object> all, List<?> actors) {
        for (Object o : actors) {
            if (o == null) continue;
            all.add(o);
            collect(all, (List<?>) get(o, "app.scene.SceneActor", "overlays"));
            collect(all, (List<?>) get(o, "app.scene.SceneActor", "children"));
        }
    }

    /** The screen and the queued popups and effects, one drawn actor a line. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Object manager = get(null, "game.ui.ScreenManager", "instance");
        out.append("screen:\n");
        dump(out, get(manager, "game.ui.ScreenManager", "currentScreen"), 1);
        Object effects = get(null, "game.effects.EffectManager", "instance");
        if (effects != null) {
            out.append("popups:\n");
            for (Object e : (List<?>) get(effects, "game.effects.EffectManager", "scaleEffects")) dump(out, e, 1);
            out.append("effects:\n");
            for (Object e : (List<?>) get(effects, "game.effects.EffectManager", "sprites")) dump(out, e, 1);
        }
        return out.toString();
    }

    private void dump(StringBuilder out, Object o, int depth) {
        if (o == null) return;
        app.scene.SceneActor a = (app.scene.SceneActor) o;
        Object text = o instanceof com.dalvatix.candy_match.ui.text.BitmapLabel
                ? get(o, "com.dalvatix.candy_match.ui.text.BitmapLabel", "text") : null;
        if (a.getRegion() != null || text != null || depth == 1) {
            out.append("  ".repeat(depth)).append(o.getClass().getSimpleName())
                    .append(String.format(" [%.0f,%.0f %.0fx%.0f]", a.getAbsoluteX(), a.getAbsoluteY(), a.getWidth(), a.getHeight()));
            if (a.getAlpha() < 0.01f) out.append(" hidden");
            if (text != null && !text.toString().isEmpty()) out.append(" \"").append(text).append('"');
            if (o instanceof app.tile.piece.Candy) out.append(" type ").append(((app.tile.piece.Candy) o).getType());
            out.append('\n');
        }
        for (String list : new String[]{"overlays", "children"})
            for (Object c : (List<?>) get(o, "app.scene.SceneActor", list)) dump(out, c, depth + 1);
    }

    static Object get(Object o, String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
