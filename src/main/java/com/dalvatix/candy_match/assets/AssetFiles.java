/*
 * Turns asset names into internal file handles, adding an android/assets/ prefix while debugMode
 * is true. Every loader in this package finds its files through resolve.
 */
package com.dalvatix.candy_match.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class AssetFiles {

    //Prefix asset paths with the android/assets folder
    public static boolean debugMode = false;

    public static FileHandle resolve(String fileName){
        if(debugMode){
            return Gdx.files.internal("android/assets/" + fileName);
        }else{
            return Gdx.files.internal(fileName);
        }
    }

}
