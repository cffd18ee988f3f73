/*
 * A tile for one booster type: the booster icon, a buy button labelled with the pack cost, and a
 * label with the owned count. The constructor attaches the tile to the parent before sizing it
 * from its panel texture. Each frame, act refreshes the count and then handles touches. Pressing
 * buy either opens a NoGoldPopup when gold is short, or adds one item, spends the cost, logs an
 * analytics event and plays the buy sound. A touch on the tile that is not a buy press opens an
 * info popup with the pack's label.
 */
package com.dalvatix.candy_match.ui.booster;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.progress.PackInfo;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.logic.services.Analytics;
import com.dalvatix.candy_match.view.ui.popup.BoosterInfoPopup;
import com.dalvatix.candy_match.view.ui.popup.NoGoldPopup;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import app.scene.SceneActor;
import game.effects.EffectManager;
import game.effects.text.TextEffect;

// Booster tile with a buy button and the owned count
public class BoosterButton extends SceneActor
{
	private TextEffect buyButton;
	private BitmapLabel countLabel;
	
	private int boosterType;
	
	public BoosterButton(SceneActor parent, float width, int bType)
	{
		boosterType = bType;
		
		parent.addChild(this);
		
		setRegion(Textures.boosterPanel);
		setWidthKeepAspect(width);
		
		addIcon();
		setupBuyButton();
		setupCountLabel();
	}
	
	private void addIcon()
	{
		SceneActor icon = new SceneActor(PackInfo.getPackTexture(boosterType));
		addChild(icon);
		icon.fitInto(0.5f, 0.5f);
		icon.setRelativeCenter(0.5f, 0.6f);
	}
	
	private void setupBuyButton()
	{
		buyButton = addChildImage(Textures.button, 0.7f, 0.5f, 0.95f);
		buyButton.showCentered(Fonts.mediumFont, "" + PackInfo.getPackCost(boosterType));
	}
	
	private void setupCountLabel()
	{
		// The (0, 0) placement is temporary; refreshCount centres the label at (0.5, 0.2) straight
		// away.
		countLabel = addLabel(Fonts.mediumFont, "", 0.0f, 0.0f);
		refreshCount();
	}
	
	private void refreshCount()
	{
		countLabel.setText("" + PlayerData.getInstance().getItem(boosterType));
		countLabel.setRelativeCenter(0.5f, 0.2f);
	}
	
	private void handleTouch()
	{
		if(buyButton.isPressed())
		{
			// No money
			if(PlayerData.getInstance().getGold() < PackInfo.getPackCost(boosterType))
			{
				EffectManager.getInstance().addFirst(new NoGoldPopup());
				return;
			}
			
			PlayerData.getInstance().addItem(boosterType, 1);
			PlayerData.getInstance().spendGold(PackInfo.getPackCost(boosterType));
			Analytics.getInstance().logEvent("Bonus Bought: " + boosterType);
			
			SoundManager.playSound(SoundManager.buySound);
		}
		else if(isJustTouchedOn())
		{
			EffectManager.getInstance().addFirst(new BoosterInfoPopup(PackInfo.getPackLabel(boosterType)));
		}
	}
	
	@Override
	public void act()
	{
		super.act();
		
		// The count is refreshed before touch handling, so a purchase made in this frame shows in
		// the label on the next frame.
		refreshCount();
		handleTouch();
	}
}
