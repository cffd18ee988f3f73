/*
 * Base class for effects that pair one ShaderProgram with per-frame setup. Subclasses choose the
 * program in their constructor and set uniforms in update through these helpers, which look up
 * each uniform by name on every call.
 */
package com.dalvatix.candy_match.effects2;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public abstract class ShaderEffect {
    private ShaderProgram shader = null;

    protected void setShader(ShaderProgram refShader){
        shader = refShader;
    }
    public ShaderProgram getShader(){
        return shader;
    }

    //Binds extra textures and sets the shader uniforms
    public abstract void update();

    protected void setUniform(String name, float value){
        // setShader must have run first. A literal 1, as used for texture units, picks the int
        // overload and a float picks this one.
        shader.setUniformf(shader.getUniformLocation(name), value);
    }
    protected void setUniform(String name, int value){
        shader.setUniformi(shader.getUniformLocation(name), value);
    }

}
