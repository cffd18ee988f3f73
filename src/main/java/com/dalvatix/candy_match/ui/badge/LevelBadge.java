/*
 * A banner as wide as the design width and a quarter as tall, showing a hint text chosen by type
 * over a background at 65% opacity. It always has a button labelled with the cancel string. Type 5
 * adds a second button labelled with the yes string at x 0.35 and moves the first one to x 0.65.
 * Each frame, act polls the buttons and latches their done flags, which callers read through
 * isMainDone and isExtraDone.
 */
package com.dalvatix.candy_match.ui.badge;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import app.core.DesignMetrics;
import app.scene.SceneActor;
import game.effects.text.TextEffect;

// Level badge
public class LevelBadge extends SceneActor
{
	public LevelBadge(int type)
	{
		int badgeW = DesignMetrics.designWidth;
		// With a design width of 720, the badge is 720 by 180.
		setSize(badgeW, badgeW * 0.25f);
		
		SceneActor background = new SceneActor(Textures.badgeBackground);
		addChild(background);
		background.matchSizeOf(this);
		background.setAlpha(0.65f);
		
		// y is the design height minus 99% of the badge height, so a 180-high badge on a 1280
		// design gets y = 1280 - 178.2 = 1101.8.
		setY(DesignMetrics.designHeight - getHeight() * 0.99f);
		
		// The text wraps at 80% of the badge width, centred at (0.5, 0.325).
		addWrappedLabel(Fonts.mediumFont, pickText(type), 0.5f, 0.325f, getWidth() * 0.8f);
		
		mainIcon = addChildImage(Textures.button, 0.2f, 0.5f, 0.75f);
		mainIcon.showLabel(Fonts.smallFont, LocalizedStrings.CancelButton[LocalizedStrings.language], 0.5f, 0.5f, -1);
		
		// Some types show a second button beside the main one
		if(isBonusType(type))
		{
			extraIcon = new TextEffect(Textures.button);
			addChild(extraIcon);
			extraIcon.matchSizeOf(mainIcon);
			extraIcon.setRelativeCenter(0.35f, 0.75f);
			extraIcon.showLabel(Fonts.smallFont, LocalizedStrings.YesButton[LocalizedStrings.language], 0.5f, 0.5f, -1);
			mainIcon.setRelativeCenterX(0.65f);
		}
	}
	
	private boolean mainDone = false;
	private boolean extraDone = false;
	
	private TextEffect mainIcon;
	private TextEffect extraIcon;
	
	@Override
	public void act()
	{
		super.act();
		
		// The flags only ever go from false to true. Nothing resets them, so one press is enough.
		if(mainIcon == null)
			mainDone = true;
		else if(mainIcon.isPressed())
			mainDone = true;
		
		if(extraIcon != null)
			if(extraIcon.isPressed())
				extraDone = true;
	}
	
	public boolean isMainDone()
	{
		return mainDone;
	}
	
	/**
	 * Without a second button this returns true, so a check that needs both flags passes on the
	 * main button alone.
	 */
	public boolean isExtraDone()
	{
		if(extraIcon == null)
			return true;
		else
			return extraDone;
	}
	
	// Returns true for the type that shows a second button
	private boolean isBonusType(int type)
	{
		return type == 5;
	}
	
	private String pickText(int type)
	{
		switch(type)
		{
			case 1:  return LocalizedStrings.TapObstacleHint[LocalizedStrings.language];
			case 2:    return LocalizedStrings.SwapWithoutTurnHint[LocalizedStrings.language];
			// The % placeholder in the prompt is replaced with the fixed turn count 6. Any type
			// other than 1, 2 or 5 gets an empty text.
			case 5:   return LocalizedStrings.UseForTurnsPrompt[LocalizedStrings.language].replace("%", "6");
		}
		
		return "";
	}
}
