/*
 * Popup listing the parts just found: one icon per part type with an "x" count label, laid out in
 * a row and centered on the panel. The inherited close button only dismisses it. The OK button
 * puts the treasure screen at the front of the effect queue and then closes this popup.
 */
package com.dalvatix.candy_match.treasure.screen;

import engine.base.data.goals.counters.GoalCounter;
import com.dalvatix.candy_match.game.core.Haptics;
import com.dalvatix.candy_match.game.features.treasure.screen.widgets.TreasureRewardItem;
import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import app.scene.SceneActor;
import game.effects.EffectManager;
import game.effects.scale.ScaleEffect;
import game.effects.text.TextEffect;

import java.util.ArrayList;

public class TreasureResultScreen extends ScaleEffect {

    private TextEffect okButton;
    private SceneActor itemsContainer;

    /**
     * The completion sound plays as soon as the popup is constructed. Each list entry becomes its
     * own icon, so duplicate types would appear twice.
     */
    public TreasureResultScreen(ArrayList<GoalCounter> resultList){

        SoundManager.playSound(SoundManager.levelCompletedSound);

        setRegion(Textures.resultBackground);
        setWidthKeepAspect(0.9f);
        setRelativeCenter(0.5f, 0.45f);
        initTitle();
        buildItems(resultList);
        initOkButton();
        attachButton(0.16f, 0.92f, 0.08f);


    }


    private void initOkButton(){
        okButton = new TextEffect(Textures.buttonRegion);
        addChild(okButton);
        okButton.setWidthKeepAspect(0.35f);
        okButton.showTextAt(LocalizedStrings.trophiesTitle[LocalizedStrings.language],
                Fonts.mediumFont,
                0.5f,
                0.45f);
        okButton.setRelativeCenter(0.5f, 0.8f);
    }


    private void initTitle(){
        attachFontLabel(LocalizedStrings.candiesFoundMessage[LocalizedStrings.language],
                0.2f,
                Fonts.mediumFont);
    }

    /**
     * Each item is placed at the container's current width, and the width then grows by the item's
     * width plus 2.5% of this popup's width. With two items of width w in a popup of width W, they
     * sit at x = 0 and x = w + 0.025W. The container height follows the tallest item.
     */
    private void buildItems(ArrayList<GoalCounter> list){
        itemsContainer = new SceneActor();
        addChild(itemsContainer);

        ArrayList<TreasureRewardItem> items = new ArrayList<TreasureRewardItem>();
        ArrayList<BitmapLabel> labels = new ArrayList<BitmapLabel>();

        //lay the items out in a row, growing the container as we go
        for(int i=0; i<list.size(); i++){
            TreasureRewardItem item = new TreasureRewardItem(this, 0.15f, 0.20f, list.get(i).getType(), list.get(i).getCount());
            items.add(item);
            itemsContainer.addChild(item);
            if(item.getHeight() > itemsContainer.getHeight()) itemsContainer.setHeight(item.getHeight());
            item.setX(itemsContainer.getWidth());
            itemsContainer.setWidth(itemsContainer.getWidth()+item.getWidth()+getWidth()*0.025f);
            //add count label
            BitmapLabel count = new BitmapLabel(Fonts.mediumFont, "x"+list.get(i).getCount());
            // The label is centered horizontally over its item; its vertical position is set only
            // after the loop.
            count.setCenterX(item.getX()+item.getWidth()/2f);
            labels.add(count);
            itemsContainer.addChild(count);
        }
        // Vertical centering waits until every item is added, because only then is the container
        // height final.
        for(int i=0; i<items.size(); i++){
            items.get(i).setRelativeCenterY(0.5f);
        }

        // All labels share one y just beyond the final container height, which is also known only
        // after the loop.
        for(int i=0; i<labels.size(); i++){
            labels.get(i).setY(itemsContainer.getHeight()*1.025f);
        }

        itemsContainer.setRelativeCenter(0.5f, 0.45f);

    }

    @Override
    protected void onHold() {
        Haptics.vibrate(5);


        // Both buttons are checked on each call, reading the inherited button field alongside
        // okButton.
        if(button.isPressed()){
            close();
        }
        if(okButton.isPressed()){
            // addFirst places the treasure screen ahead of queued effects before this popup closes
            // itself.
            EffectManager.getInstance().addFirst(new TreasureScreen());
            close();
        }

    }
}
