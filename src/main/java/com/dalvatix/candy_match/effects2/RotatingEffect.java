/*
 * Drives the gem lightning shader with an angle that grows by speed on each update and wraps into
 * [0, 2π). It also binds the displacement map to texture unit 1 for the shader to sample.
 */
package com.dalvatix.candy_match.effects2;

import com.dalvatix.candy_match.assets.Shaders;
import com.dalvatix.candy_match.graphics.TextureAtlases;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class RotatingEffect extends ShaderEffect {

    private float speed;
    private float angle;

    public RotatingEffect(float speed){
        setShader(Shaders.gemLightningShader);
        this.speed = speed;
    }

    @Override
    public void update() {
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        TextureAtlases.displacementMap.bind();
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        angle += speed;
        // A single subtraction is enough only while speed is below 2π. For example, with speed
        // 0.1, an angle of 6.3 becomes about 0.017.
        if(angle >= 2*Math.PI) angle -= 2*Math.PI;

        setUniform("u_dt", angle);
        setUniform("u_texture_disp", 1);
    }
}
