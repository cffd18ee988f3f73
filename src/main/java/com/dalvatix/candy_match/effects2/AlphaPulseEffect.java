/*
 * Pulses an alpha uniform between 0.7 and 1.0 on the horizontal bonus shader. It also binds a
 * horizontal or vertical bonus texture as a second input. update advances alpha, binds that
 * texture to unit 1 and sets the uniforms, so the shader must be the active program when it is
 * called.
 */
package com.dalvatix.candy_match.effects2;

import com.dalvatix.candy_match.assets.Shaders;
import com.dalvatix.candy_match.graphics.TextureAtlases;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class AlphaPulseEffect extends ShaderEffect {

    private float alpha = 1.0f;
    private float alphaStep = 0.01f;
    private boolean horizontal = false;

    public AlphaPulseEffect(boolean horizontal){
        this.horizontal = horizontal;
        setShader(Shaders.horizontalBonusShader);
    }

    @Override
    public void update() {
        alpha += alphaStep;
        // Alpha bounces between the bounds. From 1.0 with a step of 0.01, it reaches 0.7 after
        // about 30 updates and climbs back, so a full pulse takes about 60 updates.
        if(alpha >= 1.0f && alphaStep > 0f){
            alpha = 1.0f;
            alphaStep = -alphaStep;
        }
        if(alpha <= 0.7f && alphaStep < 0f){
            alpha = 0.7f;
            alphaStep = -alphaStep;
        }

        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        if(horizontal) {
            TextureAtlases.horizontalBonusShader.bind();
        }else{
            TextureAtlases.verticalBonusShader.bind();
        }
        // Unit 0 is restored so the batch's main texture keeps binding to unit 0.
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        //Apply shader uniforms
        setUniform("u_texture_disp", 1);
        setUniform("u_alpha", alpha);
    }
}
