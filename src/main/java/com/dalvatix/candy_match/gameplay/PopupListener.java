/*
 * Tap handler for the HUD home button: adds an exit popup, but only while the effect manager holds
 * no effect.
 */
package com.dalvatix.candy_match.gameplay;

import com.dalvatix.candy_match.ui.game.popup.ExitPopup;
import game.effects.EffectManager;
import game.effects.callback.Listener;

class PopupListener implements Listener
{
	final LevelHud owner;

	PopupListener(LevelHud owner)
	{
		this.owner = owner;
	}

	@Override
	public void onTap()
	{
		if(EffectManager.getInstance().isEmpty())
			EffectManager.getInstance().add(new ExitPopup());
	}
}
