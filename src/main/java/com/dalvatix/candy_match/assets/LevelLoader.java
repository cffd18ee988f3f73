/*
 * Reads the level pack file as Cp1252 text and splits it at each END_LEVEL marker into one string
 * per level. The resulting list is handed to LevelPackRegistry.
 */
package com.dalvatix.candy_match.assets;

import com.dalvatix.candy_match.logic.data.levels.packs.LevelPackRegistry;

import java.util.ArrayList;
import java.util.Arrays;

public class LevelLoader {

    public static void loadLevels(){
        LevelPackRegistry.setLevels(readLevels("PackFairy.dat"));
    }

    private static ArrayList<String> readLevels(String fileName){
        String fileContent = AssetFiles.resolve("levels/" + fileName).readString("Cp1252");
        String lvls[] = fileContent.split("END_LEVEL");

        ArrayList<String> levels = new ArrayList<String>();
        levels.addAll(Arrays.asList(lvls));
        //Remove last element if it is too short to hold a level
        if(levels.get(levels.size()-1).length() < 10){
            levels.remove(levels.size()-1);
        }
        return levels;
    }


}
