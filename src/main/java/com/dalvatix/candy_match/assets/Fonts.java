/*
 * Builds bitmap fonts at runtime from one TrueType file, sized to the design width. loadFonts
 * makes three game fonts with Latin letters, digits and some punctuation, and adds Cyrillic when
 * LocalizedStrings.language is 1. loadLoadingFont makes a separate font that holds only the
 * letters of the loading word. disposeFonts clears BitmapLabel's layout pool and then frees all
 * four fonts.
 */
package com.dalvatix.candy_match.assets;

import app.core.DesignMetrics;

import com.dalvatix.candy_match.ui.text.BitmapLabel;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class Fonts {

    public static BitmapFont smallFont;
    public static BitmapFont mediumFont;
    public static BitmapFont largeFont;
    public static BitmapFont loadingFont;

    public static void loadFonts(){

        //Compute font size
        //Fonts were designed for a 768 wide screen, on screens wider than 9x16 the scale is reduced
        float designScale = 1.0f;
        float defaultWidth = 768f;
        // The scale is width-based: a 768-wide design gives 1.0 and a 1536-wide design gives 2.0.
        designScale = DesignMetrics.designWidth / defaultWidth;
        // On screens wider than 9:16, the scale is multiplied by (9/16)/aspect, which makes it
        // depend on height alone. For example, 1024x1366 gives 1.333 × 0.5625/0.75 = 1.0.
        if( ((float)DesignMetrics.designWidth / DesignMetrics.designHeight) > (9f/16f)){ //If more than 16x9
            //Find scale that correspond sizes 9x16 to current screen size
            float toDefaultScale = 9f / 16f;
            designScale *= toDefaultScale / ((float)DesignMetrics.designWidth / DesignMetrics.designHeight) ;
        }

        // This value is passed as the border width, while the shadow offset argument is 0. Glyphs
        // get a border about one design pixel wide, and createFont raises it to at least 1.
        float defaultShadowOffset = 1.0f * designScale;
        // createFont cuts the sizes to int, so at scale 1.0 they are 26, 36 and 56 px.
        smallFont = createFont("Font.ttf", 26.0f * designScale, 0, defaultShadowOffset);
        mediumFont = createFont("Font.ttf", 36.0f * designScale, 0, defaultShadowOffset);
        largeFont = createFont("Font.ttf", 56.0f * designScale, 0,  defaultShadowOffset);
    }

    public static void loadLoadingFont(){
        float scale = DesignMetrics.designWidth / 768f;
        // A zero scale, from a designWidth of 0, would give a size-0 font, so it falls back to
        // 1.0.
        if(scale == 0) scale = 1.0f;
        //load with low quality, just for loading screen
        loadingFont = createLoadingFont("Font.ttf",(int)(48 * scale), 0, (int)(4 * scale));
    }

    public static void disposeFonts(){
        try {
            // Each dispose runs in turn. If any font is null, the exception skips the rest and is
            // only printed.
            BitmapLabel.clearLayoutPool();
            smallFont.dispose(); smallFont = null;
            mediumFont.dispose(); mediumFont = null;
            largeFont.dispose(); largeFont = null;
            loadingFont.dispose(); loadingFont = null;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private static BitmapFont createFont(String fileName, float size, float shadowOffset, float shadowSize){

        // Borders thinner than one pixel are raised to 1.
        if(shadowSize < 1.0f) shadowSize = 1.0f;
        FreeTypeFontGenerator fontGen = new FreeTypeFontGenerator(AssetFiles.resolve("fonts/" + fileName));
        FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Only the characters listed here get glyphs in the font, so any new character shown in
        // text must be added.
        param.characters = "\0" + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!?.,::()/+-";
        // кириллица для русской локализации
        if(LocalizedStrings.language == 1) param.characters += "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщьыъэюя";

        param.size = (int)size; //size
        param.shadowOffsetY = param.shadowOffsetX = (int)shadowOffset;
        param.borderWidth = shadowSize;
        param.flip = false; //flip
        param.minFilter = param.magFilter = Texture.TextureFilter.Linear;
        BitmapFont font = fontGen.generateFont(param);
        // The generator is only needed while the font is generated and is released right after.
        fontGen.dispose();

        return font;
    }

    private static BitmapFont createLoadingFont(String fileName, int size, int shadowOffset, int shadowSize){
        if(shadowSize < 1) shadowSize = 1;
        try {
            // Create
            FreeTypeFontGenerator fontGen = new FreeTypeFontGenerator(AssetFiles.resolve("fonts/" + fileName));
            FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();


            // В зависимости от локализации, подгружаем символы английские или русские
            if(LocalizedStrings.language == 0) params.characters = "Loading"; // eng
            else params.characters = "Загрузка";

            // Создаем
            params.size = size; //размер шрифта
            params.borderWidth = shadowSize;
            params.shadowOffsetX = shadowOffset;
            params.shadowOffsetY = shadowOffset;
            params.flip = false; //перевернуть

            BitmapFont font = fontGen.generateFont(params);
            fontGen.dispose(); //Dispose content

            return font;

        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only after a failure, which makes loadingFont null.
        return null;
    }

}
