package rules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.dalvatix.candy_match.assets.SoundManager;
import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** SoundManager rules: each sound once per frame, volume multipliers, sound and music toggles. */
public class SoundRulesTest {

    /** Calls made on the stand-in sounds and tracks, as "name method arg". */
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a proxy for Sound or Music that logs every call except setters other than setVolume.
     * It keeps its own playing flag so isPlaying can be asserted. A fake named "silent" never
     * turns that flag on. equals and hashCode go by identity so SoundManager can compare tracks.
     * Methods returning long (Sound.play's id) get 0, and all others get null.
     */
    private <T> T fake(Class<T> type, String name) {
        boolean[] playing = {false};
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            String n = m.getName();
            if (n.equals("play") && !name.equals("silent")) playing[0] = true;
            if (n.equals("pause") || n.equals("stop")) playing[0] = false;
            if (n.equals("isPlaying")) return playing[0];
            if (n.equals("equals")) return p == a[0];
            if (n.equals("hashCode")) return System.identityHashCode(p);
            // Only the first argument is logged; a == null means a call with no arguments, which
            // is logged as just name and method.
            if (!n.startsWith("set") || n.equals("setVolume")) calls.add(name + " " + n + (a == null ? "" : " " + a[0]));
            return m.getReturnType() == long.class ? 0L : null;
        }));
    }

    /**
     * Puts back sound on, sound volume 0.5 and a fresh frame, so a test that turned sound off
     * cannot silence the next one.
     */
    @After
    public void restore() {
        SoundManager.setSoundEnabled(true, false);
        SoundManager.setSoundVolume(0.5f);
        SoundManager.updateCooldown();
    }

    @Test
    public void soundPlaysOncePerFrameAtScaledVolume() {
        Sound swap = fake(Sound.class, "swap");
        SoundManager.updateCooldown();
        SoundManager.setSoundVolume(0.5f);
        // 0.5 sound volume × 0.5 multiplier gives 0.25. The second call in the same frame logs
        // nothing.
        SoundManager.playSound(swap, 0.5f);
        SoundManager.playSound(swap);
        assertEquals(List.of("swap play 0.25"), calls);
        // A new frame lifts the once-per-frame block, and a call with no multiplier plays at the
        // bare 0.5.
        SoundManager.updateCooldown();
        SoundManager.playSound(swap);
        assertEquals("swap play 0.5", calls.get(1));
        calls.clear();
        SoundManager.updateCooldown();
        SoundManager.collectGem1Sound = fake(Sound.class, "gem1");
        SoundManager.collectGem3Sound = fake(Sound.class, "gem3");
        SoundManager.collectGem4Sound = fake(Sound.class, "gem4");
        // The three calls log only gem3 and gem4, each at 0.375, which is 0.5 × 0.75.
        SoundManager.playCollectGem(3);
        SoundManager.playCollectGem(0);
        SoundManager.playCollectGem(9);
        assertEquals(List.of("gem3 play 0.375", "gem4 play 0.375"), calls);
        calls.clear();
        SoundManager.updateCooldown();
        // With sound off, neither playSound nor playCollectGem reaches a Sound, so nothing is
        // logged.
        SoundManager.setSoundEnabled(false, false);
        SoundManager.playSound(swap);
        SoundManager.playCollectGem(1);
        assertFalse(SoundManager.isSoundEnabled());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void musicTogglePausesAndResumesOneTrack() {
        Music menu = fake(Music.class, "menu");
        Music game = fake(Music.class, "game");
        SoundManager.menuMusic = menu;
        SoundManager.setMusicVolume(0.25f);
        SoundManager.setMusicEnabled(true, false);
        SoundManager.playMusic(menu);
        assertTrue(menu.isPlaying());
        calls.clear();
        // The track already playing is left alone; another one stops it.
        SoundManager.playMusic(menu);
        SoundManager.playMusic(game);
        assertEquals(List.of("menu stop", "game setVolume 0.25", "game play"), calls);
        calls.clear();
        // Turning music off pauses the current game track. The later playMusic(menu) logs nothing
        // while music is off.
        SoundManager.setMusicEnabled(false, false);
        SoundManager.playMusic(menu);
        assertEquals(List.of("game pause"), calls);
        calls.clear();
        // Turning music back on resumes the track that was current, with the stored music volume
        // 0.25.
        SoundManager.setMusicEnabled(true, false);
        assertEquals(List.of("game setVolume 0.25", "game play"), calls);
        assertTrue(game.isPlaying());
        assertFalse(menu.isPlaying());
        // Clears the current track and puts back the 0.5 music volume that the later resume test
        // expects.
        SoundManager.playMusic(null);
        SoundManager.setMusicVolume(0.5f);
    }

    @Test
    public void resumeReloadsASilentTrackAndReleasesTheOldOnes() {
        SoundManager.menuMusic = fake(Music.class, "menu");
        // The "silent" game track never reports playing, so resumeMusic finds it stopped after
        // play. It then disposes of both old tracks and loads a new one.
        SoundManager.gameMusic = fake(Music.class, "silent");
        // The phone's files and audio: each track it loads is a new one.
        Object phone = Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[]{Audio.class, Files.class},
                (p, m, a) -> m.getName().equals("newMusic") ? fake(Music.class, "loaded") : null);
        Gdx.audio = (Audio) phone;
        Gdx.files = (Files) phone;
        SoundManager.setMusicEnabled(true, false);
        SoundManager.playMusic(SoundManager.gameMusic);
        calls.clear();
        SoundManager.resumeMusic();
        // Unset right after use so later tests do not reach the proxy.
        Gdx.audio = null;
        Gdx.files = null;
        assertEquals(List.of("silent play", "silent dispose", "menu dispose", "loaded setVolume 0.5", "loaded play"), calls);
        assertTrue(SoundManager.gameMusic.isPlaying());
        SoundManager.playMusic(null);
    }
}
