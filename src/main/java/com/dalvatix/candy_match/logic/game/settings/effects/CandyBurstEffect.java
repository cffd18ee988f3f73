package com.dalvatix.candy_match.logic.game.settings.effects;

import com.dalvatix.candy_match.assets.Shaders;
import com.dalvatix.candy_match.effects2.ShaderEffect;
import com.dalvatix.candy_match.graphics.TextureAtlases;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * Splash over a super candy that goes off. The phase is shared by every candy showing it, so they
 * pulse together; reset() starts it over.
 */
public class CandyBurstEffect extends ShaderEffect {

    private static float phase = 0;

    public CandyBurstEffect() {
        setShader(Shaders.splashBonusShader);
    }

    public static void reset() {
        phase = 0;
    }

    @Override
    public void update() {
        phase += 0.05f;
        if (phase >= 2 * Math.PI) phase -= 2 * Math.PI;

        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        TextureAtlases.displacementMap.bind();
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        setUniform("u_texture_disp", 1);
        setUniform("u_random", phase);
        setUniform("u_part_size", 1.0f);
    }
}
