/*
 * A reward tile that takes its size from the counter-fill texture, then clears its own region so
 * that only a child fill sprite is drawn. While the tile is not done, act waits for a touch on it.
 * A touch, or an outside call to finish, sets the done flag, grants the items to the player, plays
 * the buy sound and adds the item's icon. After that, each frame lowers the fill sprite's alpha.
 * setTypeAndCount has to run before finish so that the grant uses the intended type and count.
 */
package com.dalvatix.candy_match.fx.counter;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.progress.PackInfo;
import com.dalvatix.candy_match.progress.PlayerData;
import app.core.DesignMetrics;
import app.scene.SceneActor;

// Item reward tile: on touch grants the items, shows their icon and fades the fill sprite
public class CounterPopup extends SceneActor
{
	private boolean done = false;
	private int type;
	private int count;
	private SceneActor fillSprite;
	private SceneActor countLabel;
	
	public CounterPopup(SceneActor parent, float width, float height)
	{
		parent.addChild(this);
		
		// The texture is set only so that fitInto can size this actor. clearRegion then removes
		// it, so the actor itself draws nothing.
		setRegion(Textures.counterFill);
		fitInto(width, height);
		clearRegion();
		
		fillSprite = new SceneActor();
		addChild(fillSprite);
		fillSprite.setRegion(Textures.counterFill);
		fillSprite.resetSize();
	}
	
	private void showCollect()
	{
		SoundManager.playSound(SoundManager.buySound);
		// Math.abs makes a negative count grant a positive amount, so -3 adds 3 items. The "x"
		// label below shows only when count is above 1.
		PlayerData.getInstance().addItem(type, Math.abs(count));
		
		countLabel = new SceneActor(PackInfo.getPackTexture(type));
		addChild(countLabel);
		countLabel.fitInto(0.8f, 0.8f);
		countLabel.setRelativeCenter(0.5f, 0.5f);
		
		if(count > 1)
			countLabel.addLabel(Fonts.smallFont, "x" + count, 0.9f, 0.9f);
	}
	
	private void finishIfReady()
	{
		if(isJustTouchedOn())
			finish();
	}
	
	private void shrinkFill()
	{
		// Alpha falls by 0.05 times scale each frame. With scale 1, a fully opaque sprite reaches
		// 0 after 20 frames.
		fillSprite.setAlpha(fillSprite.getEffectiveAlpha() - DesignMetrics.scale * 0.05f);
	}
		
	@Override
	public void act()
	{
		super.act();
		
		// Touches are checked only until done is set; after that the frame only fades the fill.
		if(!done)
			finishIfReady();
		else
			shrinkFill();
	}
	
	public boolean isDone()
	{
		return done;
	}
	
	public void finish()
	{
		done = true;
		showCollect();
	}
	
	public void setTypeAndCount(int type, int count)
	{
		this.type = type;
		this.count = count;
	}
}
