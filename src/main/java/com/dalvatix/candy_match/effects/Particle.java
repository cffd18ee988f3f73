/*
 * A dot sprite that moves and spins by one fixed random step each frame, counts its life down by
 * the design scale, then fades and marks itself finished once its alpha reads 0.
 */
package com.dalvatix.candy_match.effects;

import com.dalvatix.candy_match.graphics.Textures;
import app.scene.SceneActor;
import app.core.DesignMetrics;

public class Particle extends SceneActor 
{
	private int life = 0;
	private float driftX, driftY;

	public Particle(int life)
	{
		this.life = life;

		setRegion(Textures.dotRegion);
		
		driftX = (float) ((Math.random() - 0.5f) * 0.0075f * DesignMetrics.designWidth);
		driftY = (float) ((Math.random() - 0.5f) * (DesignMetrics.designWidth * 0.0075f / DesignMetrics.designHeight) * DesignMetrics.designWidth);
	}
	
	@Override
	public void act()
	{
		super.act();
		
		translate(driftX, driftY);
		rotate(driftX);
		
		// Alpha only starts dropping once life has reached zero or below.
		life -= DesignMetrics.scale;
		if(life > 0)
			return;
		
		setAlpha(getAlpha() - 0.025f * DesignMetrics.scale);
		if(getAlpha() == 0)
			markFinished();
	}
}
