/*
 * Keeps loaded particle effect templates and hands out copies of them. loadParticles reads each
 * .pt file and takes its images from the particles folder. createSplashEffect needs loadParticles
 * to have run first. disposeParticles frees and nulls each template, skipping any that were never
 * loaded.
 */
package com.dalvatix.candy_match.assets;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class ParticleEffects {

    //Templates, new effects are copied from them
    private static ParticleEffect gemParticles;
    private static ParticleEffect splashParticles;

    public static ParticleEffect createSplashEffect(){
        // Each call builds a new effect from the template, so callers can start and update their
        // copy on its own.
        return new ParticleEffect(splashParticles);
    }

    public static void loadParticles(){
        gemParticles = new ParticleEffect();
        gemParticles.load(AssetFiles.resolve("particles/Gem.pt"), AssetFiles.resolve("particles/"));

        splashParticles = new ParticleEffect();
        splashParticles.load(AssetFiles.resolve("particles/Splash.pt"), AssetFiles.resolve("particles/"));
    }

    public static void disposeParticles(){
        if(gemParticles != null) {
            gemParticles.dispose();
            gemParticles = null;
        }
        if(splashParticles != null){
            splashParticles.dispose();
            splashParticles = null;
        }
    }
}
