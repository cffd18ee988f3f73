/*
 * Owns the game's sound effects and two music tracks, and applies the player's volume and on/off
 * settings. Sounds play through playSound, which skips a Sound already played since the last
 * updateCooldown. Music plays through playMusic, which keeps one looping currentMusic. pauseMusic
 * and resumeMusic handle app pauses, and resumeMusic rebuilds both tracks through restoreMusic
 * when playback fails. The enable setters can save through PlayerData.
 */
package com.dalvatix.candy_match.assets;

import app.core.DesignMetrics;

import com.dalvatix.candy_match.progress.PlayerData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

public class SoundManager {

    public static Sound buttonSound;
    public static Sound buySound;
    public static Sound levelCompletedSound;

    //Stars
    public static Sound star1Sound;
    public static Sound star2Sound;
    public static Sound star3Sound;
    public static Sound swapSound;


    public static Sound collectGem1Sound;
    public static Sound collectGem2Sound;
    public static Sound collectGem3Sound;
    public static Sound collectGem4Sound;

    //Music
    public static Music gameMusic;
    public static Music menuMusic;
    /**
     * The track now playing or paused. playMusic and restoreMusic compare it by identity with
     * gameMusic and menuMusic.
     */
    private static Music currentMusic;

    private static boolean soundEnabled = true;
    private static boolean musicEnabled = true;

    //Sounds already played since the last updateCooldown, each is played once
    private static ArrayList<Sound> playedSounds = new ArrayList<Sound>();

    public static float getMusicVolume(){ return musicVolume; }
    public static float getSoundVolume(){ return soundVolume; }
    public static boolean isMusicEnabled(){ return musicEnabled; }
    public static boolean isSoundEnabled(){ return soundEnabled; }

    /**
     * playSound multiplies this by its own volume argument, and setMusicVolume also applies
     * musicVolume to the current track.
     */
    private static float soundVolume = 0.5f;
    private static float musicVolume = 0.5f;

    //Кулдаун, уменьшается в updateCooldown
    private static float cooldown = 0.0f;

    public static void loadMusic(){
        try {
            gameMusic = Gdx.audio.newMusic(AssetFiles.resolve("music/GameTheme.ogg"));
            menuMusic = Gdx.audio.newMusic(AssetFiles.resolve("music/MenuTheme.ogg"));
        }
        catch (Exception e){
            // If loading fails, the error is printed and the tracks may stay null; playMusic
            // ignores a null track.
            e.printStackTrace();;
        }
    }

    public static void loadSounds(){
        buttonSound = Gdx.audio.newSound(AssetFiles.resolve("sound/Button.ogg"));
        buySound = Gdx.audio.newSound(AssetFiles.resolve("sound/Buy.ogg"));
        levelCompletedSound = Gdx.audio.newSound(AssetFiles.resolve("sound/LevelCompleted.ogg"));
        star1Sound = Gdx.audio.newSound(AssetFiles.resolve("sound/Star1.ogg"));
        star2Sound = Gdx.audio.newSound(AssetFiles.resolve("sound/Star2.ogg"));
        star3Sound = Gdx.audio.newSound(AssetFiles.resolve("sound/Star3.ogg"));
        swapSound = Gdx.audio.newSound(AssetFiles.resolve("sound/Swap.ogg"));

        collectGem1Sound = Gdx.audio.newSound(AssetFiles.resolve("sound/CollectGem1.ogg"));
        collectGem2Sound = Gdx.audio.newSound(AssetFiles.resolve("sound/CollectGem2.ogg"));
        collectGem3Sound = Gdx.audio.newSound(AssetFiles.resolve("sound/CollectGem3.ogg"));
        collectGem4Sound = Gdx.audio.newSound(AssetFiles.resolve("sound/CollectGem4.ogg"));
    }

    public static void dispose(){
        try {
            // currentMusic is cleared first so nothing points at a disposed track.
            currentMusic = null;
            gameMusic.dispose();gameMusic = null;
            menuMusic.dispose();menuMusic = null;

            buttonSound.dispose();buttonSound = null;
            buySound.dispose();buySound = null;

            collectGem1Sound.dispose();collectGem1Sound = null;
            collectGem2Sound.dispose();collectGem2Sound = null;
            collectGem3Sound.dispose();collectGem3Sound = null;
            collectGem4Sound.dispose();collectGem4Sound = null;

            levelCompletedSound.dispose();levelCompletedSound=null;
            star1Sound.dispose();star1Sound = null;
            star2Sound.dispose();star2Sound = null;
            star3Sound.dispose();star3Sound = null;
            swapSound.dispose();swapSound = null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void pauseMusic(){
        try {
            // Does nothing while music is disabled, because setMusicEnabled has already paused it
            // then.
            if(musicEnabled && currentMusic != null){
                currentMusic.pause();
            }
        }catch (Exception e){
            System.out.println("Error pause music");
        }
    }

    /**
     * Sets cooldown to 3 only while sound is on and no cooldown is running, so repeated calls do
     * not extend it.
     */
    public static void startCooldown(){
        if(soundEnabled) {
            if (cooldown > 0) return;
            cooldown = 3;
        }
    }

    /**
     * With music on, if the track is still silent after resuming, or resuming throws, it is
     * reloaded and restarted.
     */
    public static void resumeMusic(){
        try {
            if(musicEnabled && currentMusic != null){
                currentMusic.play();
            }

            // If the track still reports not playing after play(), it is treated as lost and
            // rebuilt.
            if(musicEnabled && currentMusic != null && !currentMusic.isPlaying()){
                restoreMusic();
            }
        }
        catch (Exception e){
            restoreMusic();
        }
    }

    public static void updateCooldown(){
        if(cooldown > 0){
            // The value drops by DesignMetrics.scale per call and is clamped at 0. For example,
            // with a scale of 1.0, 3 reaches 0 after three calls.
            cooldown -= DesignMetrics.scale;
            if(cooldown < 0) cooldown = 0;
        }
        // Clearing the list lets every sound play again in the next cycle.
        if(playedSounds.size() > 0) {
            playedSounds.clear();
        }
    }

    private static void restoreMusic(){
        try {
            System.out.println("Try to restore");
            // This must be read before loadMusic swaps in new track objects, because after that
            // the identity check could never match.
            boolean isMenu = currentMusic == menuMusic;
            // The old tracks are released before loadMusic replaces them.
            if (gameMusic != null) gameMusic.dispose();
            if (menuMusic != null) menuMusic.dispose();
            loadMusic();
            //Restore refs
            currentMusic = null;
            if (isMenu) {
                playMusic(menuMusic);
            } else {
                SoundManager.playMusic(gameMusic);
            }
        }
        catch (Exception e){e.printStackTrace();}
    }

    public static void setMusicVolume(float v){
        // A track started later gets musicVolume through playMusic.
        if(currentMusic != null) { currentMusic.setVolume(v); }
        musicVolume = v;
    }

    /**
     * Takes effect on the next playSound; sounds already playing keep their volume.
     */
    public static void setSoundVolume(final float v){ soundVolume = v;  }

    public static void setSoundEnabled(final boolean soundEnabled, boolean save) {
        SoundManager.soundEnabled = soundEnabled;
        if(save){
            PlayerData.getInstance().save();
        }
    }

    /**
     * Sizes 1 to 3 pick their own clip, and any other value, including 0 or a negative, uses the
     * fourth. All play at 75% of the sound volume, so a soundVolume of 0.5 gives 0.375.
     */
    public static void playCollectGem(int sizeGem) {
        if (!soundEnabled) {
            return;
        }
        switch (sizeGem) {
            case 1:
                playSound(collectGem1Sound, 0.75f);
                break;
            case 2:
                playSound(collectGem2Sound, 0.75f);
                break;
            case 3:
                playSound(collectGem3Sound, 0.75f);
                break;
            default:
                playSound(collectGem4Sound, 0.75f);
                break;
        }
    }

    public static void playMusic(Music music){
        if(music == null) return;
        if(!musicEnabled) return;

        if(currentMusic != null){
            // If the same track is already playing it is left alone; otherwise the old track is
            // stopped before switching.
            if(currentMusic == music && currentMusic.isPlaying()) return;
            else { currentMusic.stop(); }
        }

        currentMusic = music;
        currentMusic.setVolume(musicVolume);
        currentMusic.setLooping(true);
        currentMusic.play();
    }
    public static void playSound(Sound sound){
        playSound(sound, 1.0f);
    }
    public static void playSound(Sound sound, float volume) {
        if(!soundEnabled) return;
        // Sounds are matched by identity. For example, two gem collections of the same size in one
        // cycle play the clip once.
        if(playedSounds.contains(sound)) return;
        else{playedSounds.add(sound);}

        sound.play(soundVolume * volume);
    }

    public static void setMusicEnabled(final boolean enable, boolean save) {
        musicEnabled = enable;
        // Turning music on resumes the current track, or starts menu music if no track has been
        // chosen yet.
        if(musicEnabled){
            if(currentMusic != null){
                currentMusic.setVolume(musicVolume);
                currentMusic.play();
            }else{
                SoundManager.playMusic(menuMusic);
            }
        }
        if(!musicEnabled){
            if(currentMusic != null){
                // Music is paused, not stopped, so turning it back on continues from the same
                // position.
                currentMusic.pause();
            }
        }
        if(save){
            PlayerData.getInstance().save();
        }
    }
}
