/*
 * Binds the displacement map and a fixed part size for a hinted candy's light shader each frame;
 * it keeps no state.
 */
package com.dalvatix.candy_match.logic.game.settings.effects;

import com.dalvatix.candy_match.assets.Shaders;
import com.dalvatix.candy_match.effects2.ShaderEffect;
import com.dalvatix.candy_match.graphics.TextureAtlases;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * Light running over a hinted candy; the candy itself sets u_dt.
 */
public class CandyWaveEffect extends ShaderEffect {

    public CandyWaveEffect() {
        setShader(Shaders.horizontalLightShader);
    }

    @Override
    public void update() {
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        TextureAtlases.displacementMap.bind();
        // Switching back to unit 0 makes later binds go to the sprite's unit, while u_texture_disp
        // points at unit 1.
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        setUniform("u_texture_disp", 1);
        setUniform("u_part_size", 0.5f);
    }
}
