/*
 * Tap handler for the multiplier panel's start button: opens the item shop popup, but only while
 * no effect is running.
 */
package com.dalvatix.candy_match.gameplay;

import com.dalvatix.candy_match.ui.game.popup.ItemShopPopup;
import game.effects.EffectManager;
import game.effects.callback.Listener;

class StartListener implements Listener 
{
	final LevelHud owner;

	StartListener(LevelHud owner) 
	{
		this.owner = owner;
	}

	@Override
	public void onTap()
	{
		if(EffectManager.getInstance().isEmpty())
			EffectManager.getInstance().add(new ItemShopPopup(true));
	}
}
