/*
 * Static lookup tables for the eight treasures, indexed 0 to 7: getCost lists how many parts of
 * each of the four types a treasure needs, and getIcon picks its picture. TreasureDrop reads the
 * cost list to price a treasure, and TreasureScreen reads it to check, spend and display that
 * cost.
 */
package com.dalvatix.candy_match.treasure.loot;

import engine.base.data.goals.counters.GoalCounter;
import com.dalvatix.candy_match.graphics.TreasureRegions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class TreasureRewards {

    /**
     * A new list is built on every call, so changes a caller makes do not affect later lookups.
     * Each known level has exactly one entry for each type 0 to 3, in type order. Total cost rises
     * from 4 parts at level 0 through 10, 20, 30, 50, 70 and 80 to 100 at level 7.
     */
    public static ArrayList<GoalCounter> getCost(int level){
        ArrayList<GoalCounter> ret = new ArrayList<GoalCounter>();
        switch (level) {
            case 0 -> {
                ret.add(new GoalCounter(0, 1));
                ret.add(new GoalCounter(1, 1));
                ret.add(new GoalCounter(2, 1));
                ret.add(new GoalCounter(3, 1));
            }
            case 1 -> {
                ret.add(new GoalCounter(0, 3));
                ret.add(new GoalCounter(1, 3));
                ret.add(new GoalCounter(2, 1));
                ret.add(new GoalCounter(3, 3));
            }
            case 2 -> {
                ret.add(new GoalCounter(0, 2));
                ret.add(new GoalCounter(1, 9));
                ret.add(new GoalCounter(2, 4));
                ret.add(new GoalCounter(3, 5));
            }
            case 3 -> {
                ret.add(new GoalCounter(0, 7));
                ret.add(new GoalCounter(1, 8));
                ret.add(new GoalCounter(2, 7));
                ret.add(new GoalCounter(3, 8));
            }
            case 4 -> {
                ret.add(new GoalCounter(0, 10));
                ret.add(new GoalCounter(1, 20));
                ret.add(new GoalCounter(2, 10));
                ret.add(new GoalCounter(3, 10));
            }
            case 5 -> {
                ret.add(new GoalCounter(0, 15));
                ret.add(new GoalCounter(1, 15));
                ret.add(new GoalCounter(2, 15));
                ret.add(new GoalCounter(3, 25));
            }
            case 6 -> {
                ret.add(new GoalCounter(0, 25));
                ret.add(new GoalCounter(1, 20));
                ret.add(new GoalCounter(2, 20));
                ret.add(new GoalCounter(3, 15));
            }
            case 7 -> {
                ret.add(new GoalCounter(0, 25));
                ret.add(new GoalCounter(1, 25));
                ret.add(new GoalCounter(2, 25));
                ret.add(new GoalCounter(3, 25));
            }
            // A level outside 0 to 7 gets an empty list. canBuild then reports it as affordable,
            // and getTotalValue prices it at the base 20.
            default -> {
            }
        }
        return ret;
    }

    /**
     * Treasure level n maps to the icon region numbered n + 4, so level 0 uses the fourth and
     * level 7 the eleventh. Any other level returns null.
     */
    public static TextureRegion getIcon(int level){
        TextureRegion icon = null;
        switch (level) {
            case 0:
                icon = TreasureRegions.treasureIcon4;
                break;
            case 1:
                icon = TreasureRegions.treasureIcon5;
                break;
            case 2:
                icon = TreasureRegions.treasureIcon6;
                break;
            case 3:
                icon = TreasureRegions.treasureIcon7;
                break;
            case 4:
                icon = TreasureRegions.treasureIcon8;
                break;
            case 5:
                icon = TreasureRegions.treasureIcon9;
                break;
            case 6:
                icon = TreasureRegions.treasureIcon10;
                break;
            case 7:
                icon = TreasureRegions.treasureIcon11;
                break;

        }

        return icon;
    }
}
