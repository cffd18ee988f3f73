/*
 * Drives the horizontal or vertical lightning shader with a looping phase and three random values
 * chosen per instance, so sparkles differ from each other. update advances the phase, binds the
 * displacement map to unit 1 and sets all four uniforms.
 */
package com.dalvatix.candy_match.effects2;

import com.dalvatix.candy_match.assets.Shaders;
import com.dalvatix.candy_match.graphics.TextureAtlases;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class SparkleEffect extends ShaderEffect {

    private float randomSeed;
    private float phase;
    private float speed;
    private float particleSize;

    public SparkleEffect(boolean horizontal){
        setShader(horizontal ? Shaders.horizontalLightningShader : Shaders.verticalLightningShader);
        // The seed is in [0, 1), the speed in [0.015, 0.03) and the particle size in [0.05, 0.15).
        randomSeed = (float)Math.random();
        speed = 0.015f + (float)Math.random() * 0.015f;
        particleSize = 0.05f + (float)Math.random() * 0.1f;
    }

    @Override
    public void update() {
        phase += speed;
        // At a speed of 0.015 one phase cycle takes about 419 updates, and at 0.03 about 209.
        if(phase  >= 2*Math.PI) phase -= 2*Math.PI;

        //Activate second texture unit (where displacement texture is stored)
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        TextureAtlases.displacementMap.bind();
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        setUniform("u_dt", phase);
        setUniform("u_random", randomSeed);
        setUniform("u_part_size", particleSize);
        setUniform("u_texture_disp", 1);
    }
}
