/*
 * A gold panel that attaches itself to the parent and scales to the given width, keeping its
 * aspect. It holds a gold icon, a label with the player's gold and a "+" button. Each frame, act
 * rereads the gold so the label follows spending done anywhere else. A press on the plus button
 * puts a new ShopPopup at the front of the effect manager.
 */
package com.dalvatix.candy_match.ui.booster;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.view.ui.popup.ShopPopup;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import app.scene.SceneActor;
import game.effects.EffectManager;
import game.effects.text.TextEffect;

// Gold counter with a plus button that opens the shop popup
public class AddCountButton extends SceneActor
{
	private BitmapLabel valueLabel;
	private TextEffect plusButton;
	
	public AddCountButton(SceneActor parent, float width)
	{
		setRegion(Textures.goldPanel);
		parent.addChild(this);
		setWidthKeepAspect(width);
		
		addChildRegion(Textures.goldIcon, 0.35f, 0.05f, 0.5f);
		
		valueLabel = addLabel(Fonts.mediumFont, "", 0.5f, 0.5f);
		// The label starts empty, so it is filled and centred right away, before the first frame.
		refreshValue();
		
		plusButton = addChildImage(Textures.smallButton, 0.3f, 0.95f, 0.5f);
		plusButton.showCentered(Fonts.largeFont, "+");
	}
	
	private void refreshValue()
	{
		valueLabel.setText("" + PlayerData.getInstance().getGold());
		// The label is centred again after every setText because its width changes with the number
		// of digits, for example 99 versus 100.
		valueLabel.setRelativeCenter(0.5f, 0.5f);
	}
	
	@Override
	public void act()
	{
		super.act();
		
		refreshValue();

		if(plusButton.isPressed())
			EffectManager.getInstance().addFirst(new ShopPopup());
	}
}
