/*
 * Prices a treasure in gold from its part cost, and rolls random part drops that are granted to
 * the player and shown in a result popup. rollDrop builds one success chance from difficulty, the
 * current game level and a bonus. It then makes three rolls, each picking one of four part types,
 * and merges the hits into one counter per type before storing and displaying them.
 */
package com.dalvatix.candy_match.treasure.loot;

import engine.base.data.goals.counters.GoalCounter;
import com.dalvatix.candy_match.logic.game.settings.GameSettings;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.treasure.screen.TreasureResultScreen;
import game.effects.EffectManager;

import java.util.ArrayList;

public class TreasureDrop {

    //base value plus twice the count of every required part
    public static int getTotalValue(int level){
        ArrayList<GoalCounter> rewards = TreasureRewards.getCost(level);
        // For example, level 0 costs one part of each of four types, giving 20 + 4 * 2 = 28. A
        // level with an empty cost list is worth just 20.
        int total = 20;
        for(int i=0; i<rewards.size(); i++){
            total+=rewards.get(i).getCount()*2;
        }

        return total;
    }

    public static void rollDrop(int difficultyParam, int levelBonusParam){
        ArrayList<GoalCounter> resultList = new ArrayList<>();
        float base = 0.2f;
        float diff = difficultyParam*0.05f;
        // The game-level term grows by 0.04 per level and is capped at 0.1, so level 2 gives 0.08
        // and level 3 or higher gives 0.1.
        float coeff = GameSettings.getInstance().level*0.04f > 0.1f ? 0.1f : GameSettings.getInstance().level*0.04f;
        float bonus = levelBonusParam*0.05f;
        // Example: difficulty 2, game level 5 and bonus 1 give 0.2 + 0.1 + 0.1 + 0.05 = 0.45, so
        // the three rolls use 0.45, 0.225 and 0.15.
        float chance = base+coeff+diff + bonus;

        if(chance>1f) chance = 1f;

        boolean addToResults = false;

        //3 rolls, each for a random part type
        for(int i=0; i<3; i++){
            //roll type
            int treasureType = (int)Math.floor(Math.random()*4);

            //each further roll gets a smaller share of the chance
            float localChance = chance / (i*1f+1f);
            //difficulty 3 always passes the first roll
            if(difficultyParam==3 && i==0){
                localChance = 1f;
            }

            if(Math.random()<localChance) {
                boolean addedItem = false;
                    // A repeated type is added to its existing counter, so the result holds at
                    // most one entry per type.
                    for(int k=0; k<resultList.size(); k++){
                        if(resultList.get(k).getType() == treasureType){
                            resultList.get(k).addCount(1);
                            addedItem = true;
                        }

                    }
                    if(!addedItem){
                        resultList.add(new GoalCounter(treasureType, 1));
                    }
                addToResults = true;
            }
        }

        // When all three rolls miss, nothing is stored and no popup appears.
        if(addToResults) {
            PlayerData.getInstance().addRelicParts(resultList);
            EffectManager.getInstance().add(new TreasureResultScreen(resultList));
        }

    }
}
