/*
 * Each update steps the shader's alpha uniform and binds the displacement map beside the sprite
 * texture.
 */
package com.dalvatix.candy_match.logic.game.settings.effects;

import com.dalvatix.candy_match.assets.Shaders;
import com.dalvatix.candy_match.effects2.ShaderEffect;
import com.dalvatix.candy_match.graphics.TextureAtlases;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * Glow of a candy picked for a booster: the alpha pulses between 0.6 and 1.
 */
public class CandyGlowEffect extends ShaderEffect {

    private float alpha = 1;
    private float step = -0.02f;

    public CandyGlowEffect() {
        setShader(Shaders.colorBonusShader);
    }

    @Override
    public void update() {
        alpha += step;
        // The check comes after the step, so from 1 the alpha falls by 0.02 a frame to about 0.6
        // over 20 frames, then the step flips and it climbs back.
        if (alpha <= 0.6f || alpha >= 1) step = -step;

        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        TextureAtlases.displacementMap.bind();
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        setUniform("u_texture_disp", 1);
        setUniform("u_alpha", alpha);
        setUniform("u_part_size", 0.3f);
    }
}
