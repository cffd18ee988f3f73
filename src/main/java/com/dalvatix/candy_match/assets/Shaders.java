/*
 * Builds the game's shader programs from vertex and fragment pairs under shaders/ and holds them
 * in static fields. loadShaders creates SpriteBatch's default shader and one program per named
 * effect. Effect classes read these fields in their constructors, so loading must come first.
 * disposeShaders frees and nulls each program that is not null, so it also works after a partial
 * load.
 */
package com.dalvatix.candy_match.assets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Shaders {

    public static ShaderProgram defaultShader;
    public static ShaderProgram horizontalLightShader;
    public static ShaderProgram colorBonusShader;
    public static ShaderProgram splashBonusShader;
    public static ShaderProgram gemLightningShader;
    public static ShaderProgram horizontalBonusShader;
    public static ShaderProgram verticalBonusShader;
    public static ShaderProgram horizontalLightningShader;
    public static ShaderProgram verticalLightningShader;
    public static ShaderProgram horizontalAppearingShader;
    public static ShaderProgram sandDisappearingShader;
    public static ShaderProgram lightningShader;


    public static void loadShaders(){

        // The default program comes from SpriteBatch's built-in source and not from files.
        defaultShader = SpriteBatch.createDefaultShader();

        horizontalBonusShader = loadShader("HorizontalBonus");
        horizontalLightShader = loadShader("HorizontalLight");
        verticalBonusShader = loadShader("VerticalBonus");
        splashBonusShader = loadShader("SplashBonus");
        colorBonusShader = loadShader("ColorBonus");
        gemLightningShader = loadShader("GemLightning");
        horizontalAppearingShader = loadShader("HorizontalAppearing");
        horizontalLightningShader = loadShader("HorizontalLightning");
        lightningShader = loadShader("Lightning");
        verticalLightningShader = loadShader("VerticalLightning");
        sandDisappearingShader = loadShader("SandDisappearing");

        // Only the HorizontalBonus compile log is printed. ShaderProgram reports compile failures
        // through isCompiled and its log and does not throw, so problems in the other programs
        // pass silently.
        System.out.println(horizontalBonusShader.getLog());
    }

    public static void disposeShaders(){
        // Each field is checked for null, so calling this twice, or before loadShaders, does
        // nothing.
        if(defaultShader != null) { defaultShader.dispose(); defaultShader = null;}
        if(horizontalBonusShader != null) { horizontalBonusShader.dispose(); horizontalBonusShader = null;}
        if(horizontalLightShader != null) { horizontalLightShader.dispose(); horizontalLightShader = null;}
        if(verticalBonusShader != null) { verticalBonusShader.dispose(); verticalBonusShader = null;}
        if(splashBonusShader != null) { splashBonusShader.dispose(); splashBonusShader = null;}
        if(colorBonusShader != null) {colorBonusShader.dispose(); colorBonusShader = null; }
        if(gemLightningShader != null) { gemLightningShader.dispose(); gemLightningShader = null;}
        if(horizontalAppearingShader != null) { horizontalAppearingShader.dispose(); horizontalAppearingShader = null;}
        if(horizontalLightningShader != null) { horizontalLightningShader.dispose(); horizontalLightningShader = null;}
        if(verticalLightningShader != null) { verticalLightningShader.dispose(); verticalLightningShader = null;}
        if(sandDisappearingShader != null) { sandDisappearingShader.dispose(); sandDisappearingShader = null;}
        if(lightningShader != null) { lightningShader.dispose(); lightningShader = null;}
    }

    /**
     * A name maps to a pair of files; for example "Lightning" gives shaders/Lightning.vert and
     * shaders/Lightning.frag.
     */
    private static ShaderProgram loadShader(String name){
        return new ShaderProgram(AssetFiles.resolve("shaders/"+name+".vert"), AssetFiles.resolve("shaders/"+name+".frag"));
    }
}
