package com.dalvatix.candy_match.assets;

import b.c.a.r;
import b.c.a.t;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Only animation id 0 exists; its .atlas and .json share the base path from getAnimationPath.
 */
public class AnimationAssets {

    private static FileHandle atlasFile;
    private static FileHandle jsonFile;

    //main assets
    private static TextureAtlas atlas;
    private static t animLoader;
    private static r animData;

    public static void load(){
        atlasFile = AssetFiles.resolve(getAnimationPath(0)+".atlas");
        jsonFile = AssetFiles.resolve(getAnimationPath(0) +".json");

        // The atlas is created before the loader, which is built from it and then reads the json.
        atlas = new TextureAtlas(atlasFile);
        animLoader = new t(atlas);
        animData = animLoader.a(jsonFile);

        System.out.println("Initialized animations " +animData);
    }

    public static void unload(){
        try {
            atlasFile = null;
            jsonFile = null;

            atlas.a();
            atlas = null;
            animLoader = null;
            animData = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static String getAnimationPath(int id){
        String path = "";
        switch(id){
            case 0: path = "animations/Princess/princess 2";break;
            default: break;
        }
        return path;
    }

    /**
     * Returns null for any id but 0, and for 0 before load or after unload.
     */
    public static r getAnimation(int id){
        r data = null;
        switch(id){
            case 0: data = animData; break;
        }
        return data;
    }
}
