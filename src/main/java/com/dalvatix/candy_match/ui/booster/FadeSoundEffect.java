/*
 * Starts invisible. act counts the delay down by the scale each frame and plays one of three star
 * sounds on the frame the delay drops below zero. It then pulses the scale: the step starts at 0.1
 * and falls by 0.01 per frame, until the step is negative and the scale is under 1, when it snaps
 * to 1 and stops. Once the delay is at or below zero, alpha rises by 0.04 per frame, and this
 * continues after the pulse ends.
 */
package com.dalvatix.candy_match.ui.booster;

import com.dalvatix.candy_match.assets.SoundManager;
import com.badlogic.gdx.audio.Sound;
import app.core.DesignMetrics;
import app.scene.SceneActor;

// Fades in after a delay, plays a star sound, then grows and settles back to scale 1
public class FadeSoundEffect extends SceneActor
{
	private float scaleStep = 0.1f;
	private boolean finished = false;
	private int soundType;
	private float delay = 0.0f;
	
	// Delay, sound id (0, 1 or 2)
	public FadeSoundEffect(int delayIn, int soundId)
	{
		setAlpha(0.0f);
		delay = delayIn;
		soundType = soundId;
	}
	
	private void playSound(int type)
	{
		// An id other than 0, 1 or 2 leaves sound null, so nothing plays.
		Sound sound = null;
		
		switch(type)
		{
			case 0:
				sound = SoundManager.star1Sound;
				break;
			case 1:
				sound = SoundManager.star2Sound;
				break;
			case 2:
				sound = SoundManager.star3Sound;
				break;
		}
		
		if(sound != null)
			SoundManager.playSound(sound);
	}
	
	@Override
	public void act()
	{
		super.act();
		
		if(getEffectiveAlpha() < 1.0f)
			if(delay <= 0)
				setAlpha(getEffectiveAlpha() + 0.04f);
			
		if(finished)
			return;
		
		// The test is >= 0, so a delay of 0 still enters this branch once. It drops to -scale and
		// the sound plays on the first frame.
		if(delay >= 0)
		{
			delay -= DesignMetrics.scale;
			
			if(delay < 0)
				playSound(soundType);
			
			return;
		}
	
		scaleStep -= 0.01f;
		// Starting from scale 1, the steps 0.09 down to 0.01 add up to a peak of 1.45 after nine
		// frames. The negative steps that follow shrink the actor back below 1.
		setScale(getAverageScale() + scaleStep);
		
		if(scaleStep < 0 && getAverageScale() < 1.0f)
		{
			scaleStep = 0.0f;
			setScale(1.0f);
			finished = true;
		}
	}
}
