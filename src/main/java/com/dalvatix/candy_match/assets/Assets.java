/*
 * Loads and frees all asset groups in a fixed order. Texture atlases and regions load first and
 * animation data loads last. disposeAll also frees the AnimatedActor batch and prints any
 * exception without throwing it.
 */
package com.dalvatix.candy_match.assets;

import app.scene.AnimatedActor;
import com.dalvatix.candy_match.graphics.TextureAtlases;

public class Assets {

    public static void loadAll(){
        TextureAtlases.loadGameTextures();
        TextureAtlases.loadRegions();
        Fonts.loadFonts();
        SoundManager.loadMusic();
        SoundManager.loadSounds();
        Shaders.loadShaders();
        ParticleEffects.loadParticles();
        LevelLoader.loadLevels();
        AnimationAssets.load();
    }

    /**
     * The loading font is not made by loadAll, but Fonts.disposeFonts still disposes it here.
     */
    public static void disposeAll(){
        try {
            TextureAtlases.disposeAll();
            Fonts.disposeFonts();
            SoundManager.dispose();
            Shaders.disposeShaders();
            ParticleEffects.disposeParticles();
            AnimationAssets.unload();
            AnimatedActor.disposeBatch();
        }
        catch (Exception e){
            e.printStackTrace();;
        }
    }
}
