/*
 * Loads one Spine skeleton and its texture atlas, then hands out the parsed skeleton data by
 * numeric id. load resolves both files through AssetFiles and builds the atlas. It passes the
 * atlas to a SkeletonJson reader, which builds the SkeletonData. unload disposes the atlas and
 * drops every reference, and getAnimation returns useful data only between load and unload.
 */
package com.dalvatix.candy_match.assets;

import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class AnimationAssets {

    private static FileHandle atlasFile;
    private static FileHandle jsonFile;

    //main assets
    private static TextureAtlas atlas;
    private static SkeletonJson animLoader;
    private static SkeletonData animData;

    public static void load(){
        atlasFile = AssetFiles.resolve(getAnimationPath(0)+".atlas");
        jsonFile = AssetFiles.resolve(getAnimationPath(0) +".json");

        atlas = new TextureAtlas(atlasFile);
        animLoader = new SkeletonJson(atlas);
        // The atlas has to exist before the JSON is read, because the reader gets attachment
        // regions from it.
        animData = animLoader.readSkeletonData(jsonFile);

        System.out.println("Initialized animations " +animData);
    }

    public static void unload(){
        try {
            atlasFile = null;
            jsonFile = null;

            // Only the atlas holds textures, so it is the only thing disposed. An exception here,
            // such as unload running before load, is printed and not rethrown.
            atlas.dispose();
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
     * Any id other than 0 returns null.
     */
    public static SkeletonData getAnimation(int id){
        SkeletonData data = null;
        switch(id){
            case 0: data = animData; break;
        }
        return data;
    }
}
