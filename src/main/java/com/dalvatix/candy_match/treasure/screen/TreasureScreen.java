/*
 * Screen for browsing the eight treasures, building one from collected parts and then claiming its
 * gold. setTreasure switches the treasure on show and refreshes the cost slots and the build
 * button, whose label and visibility follow one of three states: buildable, built but not
 * rewarded, or neither. onHold routes presses of the back, arrow and build buttons. Building marks
 * the treasure collected and spends its cost; collecting marks it rewarded and pays out
 * TreasureDrop's value. The constructor must fill the slots list before setTreasure runs, since
 * updateSlots reads four entries from it.
 */
package com.dalvatix.candy_match.treasure.screen;

import engine.base.data.goals.counters.GoalCounter;
import com.dalvatix.candy_match.logic.services.Analytics;
import com.dalvatix.candy_match.game.core.Haptics;
import com.dalvatix.candy_match.game.features.treasure.screen.widgets.TreasureSlot;
import com.dalvatix.candy_match.game.features.treasure.screen.widgets.TreasureView;
import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.view.widgets.dialogs.DelayedEvent;
import com.dalvatix.candy_match.effects.Particle;
import com.dalvatix.candy_match.effects2.RotatingEffect;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.treasure.loot.TreasureDrop;
import com.dalvatix.candy_match.treasure.loot.TreasureRewards;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import app.core.DesignMetrics;
import app.scene.SceneActor;
import game.effects.EffectManager;
import game.effects.scale.ScaleEffect;
import game.effects.text.TextEffect;

import java.util.ArrayList;

public class TreasureScreen extends ScaleEffect {

    /**
     * Stays null until the constructor's setTreasure call, and is replaced on every later switch.
     */
    private TreasureView treasureView = null;
    private TextEffect backButton;
    private TextEffect buildButton;
    private TextEffect prevButton;
    private TextEffect nextButton;
    /**
     * The four cost slots, indexed by part type; initSlotBars is the only place that fills this
     * list.
     */
    private ArrayList<TreasureSlot> slots = new ArrayList<TreasureSlot>();

    /**
     * Index of the treasure on show, from 0 to 7. Every cost, build and reward check reads it.
     */
    private int level = 0;

    public TreasureScreen(){
        setRegion(Textures.background);
        setWidthKeepAspect(0.9f);
        setRelativeCenter(0.5f, 0.45f);
        initButtons();
        initSlotBars();
        initSlots();
        // The screen opens on the lowest-index unbuilt treasure. initButtons already ran
        // updateBuildButton for level 0, and this call refreshes the button for the chosen level.
        setTreasure(firstUnbuilt());
    }


    /**
     * Each spawnParticles call replaces this with a new list.
     */
    private ArrayList<Particle> particles = new ArrayList<Particle>();

    private void spawnParticles(){

        particles = new ArrayList<Particle>();

        // Thirty particles go onto the current treasure view's overlay, all centered on it.
        for(int k=0; k<30; k++) {

            Particle part = new Particle(60);
            treasureView.addOverlay(part);
            part.setWidthKeepAspect(0.2f);
            part.setRelativeCenter(0.5f, 0.45f);

            particles.add(part);
        }
    }

    /**
     * The treasure is marked collected before its cost is spent. The final updateBuildButton reads
     * that new state, so it can show the reward button again right after the hide just before it.
     */
    private void build(){
        spawnParticles();
        SoundManager.playSound(SoundManager.levelCompletedSound);
        PlayerData.getInstance().collectRelic(level);
        //spend treasure parts
        PlayerData.getInstance().spendRelicParts(TreasureRewards.getCost(level));
        //tint slots as built
        for(int i=0; i<slots.size(); i++){
            // Same blue that updateSlots uses for a built treasure.
            slots.get(i).setTint(0x6DCFF6FF);
        }
        //hide button
        buildButton.setHiddenFlash(true, true);
        updateBuildButton();
        reportBuild();
    }


    private void reportBuild(){
        //report build
        Analytics.getInstance().getTracker().logEvent("Build Treasure: "+level);
        //if all have been built, then report as well
        boolean allBuilt = true;
        // All eight treasures are checked. A built treasure cannot be built again, so the second
        // event fires only on the build that completes the set.
        for(int i=0; i<8; i++){
            if (!PlayerData.getInstance().isRelicCollected(i)) allBuilt = false;
        }
        if(allBuilt) Analytics.getInstance().getTracker().logEvent("Build All Treasures: "+8);


    }

    /**
     * The treasure is marked rewarded before the gold is paid, so updateBuildButton then finds
     * neither state and hides the button. Treasure 0, for example, pays 28.
     */
    private void collect(){
        int value = TreasureDrop.getTotalValue(level);
        PlayerData.getInstance().markRelicRewarded(level);
        PlayerData.getInstance().addGold(value);
        EffectManager.getInstance().addFirst(new DelayedEvent(value));
        updateBuildButton();
    }

    /**
     * Falls back to 0 when all eight treasures are built.
     */
    private int firstUnbuilt(){
        int ret = 0;
        for(int i=0; i<8; i++){
            if (!PlayerData.getInstance().isRelicCollected(i)) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    private void initButtons(){

        //---------BACK BUTTON-------
        backButton = new TextEffect(Textures.buttonRegion);
        addChild(backButton);
        backButton.setWidthKeepAspect(0.35f);
        backButton.setRelativeCenter(0.25f, 1f);
        //keep the button inside the design height
        float bottom = backButton.getAbsoluteY()+backButton.getHeight();
        if(bottom>DesignMetrics.designHeight) backButton.setY(DesignMetrics.designHeight-getAbsoluteY()-backButton.getHeight());

        backButton.showAtHeight(Fonts.mediumFont,
                LocalizedStrings.closeButton[LocalizedStrings.language].toUpperCase(),
                0.45f);

        //BUILD BUTTON
        buildButton = new TextEffect(Textures.buttonRegion);
        addChild(buildButton);
        buildButton.setWidthKeepAspect(0.35f);
        buildButton.setRelativeCenter(0.75f, 1f);
        // This runs before setTreasure, so it still uses the initial level 0.
        updateBuildButton();

        prevButton = new TextEffect(Textures.prevArrow);
        addChild(prevButton);
        prevButton.setWidthKeepAspect(0.15f);
        prevButton.setRelativeCenter(0.15f, 0.5f);

        nextButton = new TextEffect(Textures.nextArrow);
        addChild(nextButton);
        nextButton.setWidthKeepAspect(0.15f);
        nextButton.setRelativeCenter(0.85f, 0.5f);



    }
    private void initSlots(){
        //add label
        SceneActor label = new BitmapLabel(Fonts.smallFont, LocalizedStrings.yourCandiesLabel[LocalizedStrings.language]);
        addChild(label);
        label.setRelativeCenter(0.5f, 0.7f);

        // x = 0.225 + 0.1833 * i puts the four centers at about 0.225, 0.408, 0.592 and 0.775.
        // These slots are not added to slots, so updateSlots does not update them.
        for(int i=0; i<4; i++){
            TreasureSlot slot = new TreasureSlot(this, 0.14f, i);
            slot.setRelativeCenter(0.225f+0.18333334f*i, 0.80f);
            slot.setScale(1.1f);


        }
    }

    private void updateSlots(){
        //for all 4 slots
        for(int i=0; i<4; i++){
            // Only an entry whose type matches i sets amount, so a type missing from the cost
            // stays at 0 and hasEnough stays false.
            ArrayList<GoalCounter> rewardList = TreasureRewards.getCost(level);
            //check if there are rewards of this type, if available and in what amount
            int amount = 0;
            boolean hasEnough = false;
            for(int k=0; k<rewardList.size(); k++){
                if(rewardList.get(k).getType() == i){
                    amount = rewardList.get(k).getCount();
                    if(PlayerData.getInstance().getRelicPart(i)>=amount) hasEnough = true;
                }
            }

            TreasureSlot cSlot = slots.get(i);
            cSlot.setCount(amount);
            //tint by built state and whether the collected parts suffice
            if(!PlayerData.getInstance().isRelicCollected(level)) {
                if (!hasEnough) {
                    if (amount == 0) cSlot.setTint(0x99FF99FF);
                    else cSlot.setTint(0xFF9999FF);
                } else {
                    cSlot.setTint(0x99FF99FF);
                }
            }else{
                if (!hasEnough) {
                    if (amount == 0) cSlot.setTint(0x6DCFF6FF);
                    else cSlot.setTint(0x6DCFF6FF);
                } else {
                    cSlot.setTint(0x6DCFF6FF);
                }

            }
        }
    }

    private void initSlotBars(){
        //add label
        SceneActor label = new BitmapLabel(Fonts.smallFont, LocalizedStrings.costLabel[LocalizedStrings.language]);
        addChild(label);
        label.setRelativeCenter(0.5f, 0.075f);
        //add slots
        for(int i=0; i<4; i++){
            TreasureSlot slot = new TreasureSlot(this, 0.11f, i);
            // The four centers sit at about 0.275, 0.420, 0.566 and 0.711.
            slot.setRelativeCenter(0.275f+0.14533333f*i, 0.15f);
            slots.add(slot);
        }
    }

    private void setTreasure(int n){
        // On the first call treasureView is still null.
        removeChild(treasureView);
        this.level = n;
        treasureView = new TreasureView(this, 0.5f, 0.3f, this.level);
        treasureView.setRelativeCenter(0.5f, 0.5f);

        updateSlots();
        updateBuildButton();
    }

    //Check if the collected parts cover the cost of the treasure
    private boolean canBuild(){
        // Example: level 1 needs at least 3, 3, 1 and 3 parts of types 0 to 3. The first shortfall
        // returns false, and an empty cost list returns true.
        ArrayList<GoalCounter> rewardList = TreasureRewards.getCost(level);
        for(int i=0; i<rewardList.size(); i++){
            if(PlayerData.getInstance().getRelicPart(rewardList.get(i).getType())<rewardList.get(i).getCount()) return false;
        }
        return true;
    }

    private void updateBuildButton(){
        // needBuild is tested first, and an unbuilt treasure can never satisfy needCollect, so at
        // most one of the first two branches runs.
        boolean needBuild = canBuild() && !PlayerData.getInstance().isRelicCollected(level);
        boolean needCollect = PlayerData.getInstance().isRelicCollected(level) && !PlayerData.getInstance().isRelicRewarded(level);

        // Clears any rotating effect left over from an earlier reward state.
        buildButton.setEffect(null);
        if(needBuild){
            buildButton.setRegion(Textures.buttonRegion);
            buildButton.showLabel(Fonts.mediumFont,
                    LocalizedStrings.buildButton[LocalizedStrings.language].toUpperCase(),
                    0.5f,
                    0.45f,
                    -1);
            buildButton.setHidden(false);
        }else if(needCollect){
            buildButton.setRegion(Textures.buttonRegion);
            buildButton.showLabel(Fonts.mediumFont,
                    LocalizedStrings.rewardLabel[LocalizedStrings.language].toUpperCase(),
                    0.5f,
                    0.45f,
                    -1);
            buildButton.setHidden(false);
            buildButton.setEffect(new RotatingEffect(0.025f));
        }else{
            buildButton.setRegion(Textures.buttonRegion);
            buildButton.showLabel(Fonts.mediumFont,
                    LocalizedStrings.buildButton[LocalizedStrings.language].toUpperCase(),
                    0.5f,
                    0.45f,
                    -1);
            // In the neither state the button keeps the build label but is hidden.
            buildButton.setHiddenFlash(true, true);
        }
    }

    @Override
    protected void onHold() {
        Haptics.vibrate(5);

        // Every button is checked on each call, so the back button closes the screen without
        // stopping the checks that follow.
        if(backButton.isPressed()){
            close();
        }
        if(prevButton.isPressed()){
            // The arrows keep level within 0 to 7; a press at either end does nothing.
            if(level > 0){
                setTreasure(level-1);
            }

        }
        if(nextButton.isPressed()){
            if(level < 7){
                setTreasure(level+1);
            }
        }
        if(buildButton.isPressed()){
            // The conditions match updateBuildButton's, so a press does whatever the button
            // currently shows.
            if(!PlayerData.getInstance().isRelicCollected(level) && canBuild()){

                build();

            }else if(PlayerData.getInstance().isRelicCollected(level) && !PlayerData.getInstance().isRelicRewarded(level)){
                collect();

            }

        }

    }
}
