/*
 * A large-font label wrapped at the design width. Each frame it moves by -0.0005 of the design
 * height times the scale. It counts time down by the scale, and once time reaches 0 it lowers
 * alpha by 0.01 times the scale per frame. It marks itself finished when alpha reads exactly 0.
 * The number constructor keeps the default time of 10.
 */
package com.dalvatix.candy_match.ui.text;

import com.dalvatix.candy_match.assets.Fonts;
import app.core.DesignMetrics;

// Large label with fade-out and fly-off
public class FloatingLabel extends WrappedLabel
{
	public FloatingLabel(int i_num)
	{
		super(Fonts.largeFont, "" + i_num, DesignMetrics.designWidth);
	}
	
	private float time = 10.0f; 
	
	public FloatingLabel(String value, float x, float y, float timeIn)
	{
		super(Fonts.largeFont, value, DesignMetrics.designWidth);
		
		setRelativeCenter(x, y);
		time = timeIn;
	}

	@Override
	public void act()
	{
		super.act();

		time -= DesignMetrics.scale;

		// With scale 1, fading starts after 10 frames at the default time, and full alpha then
		// takes 100 frames to fade out.
		if(time <= 0)
			setAlpha(getAlpha() - DesignMetrics.scale * 0.01f);

		if(getAlpha() == 0)
			markFinished();
		
		translate(0.0f, -DesignMetrics.designHeight * 0.0005f * DesignMetrics.scale);
	}
}
