/*
 * A BitmapLabel that lays its text out wrapped to a fixed width, centred. setText runs the
 * parent's measuring, then builds a wrapped GlyphLayout and sets the width to the wrap width and
 * the height to the wrapped height. drawWithEffects refills its own cache from that layout on
 * every draw. It flips y with the screen height, where BitmapLabel uses the design height.
 */
package com.dalvatix.candy_match.ui.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

// Multi-line label with word wrapping
public class WrappedLabel extends BitmapLabel
{
	private float wrapWidth = 0.0f;
	private int   alignment = Align.center;
	private GlyphLayout layout;
	private BitmapFontCache cache;

	public WrappedLabel(BitmapFont font, String str, float width)
	{
		super(font);

		cache = new BitmapFontCache(font);
		wrapWidth = width;
		// setText runs here again once wrapWidth is set, so the stored layout wraps at the given
		// width.
		setText(str);
	}

	@Override
	public void setText(String newText)
	{
		super.setText(newText);

		// The colour comes from tint as it is at the time of the call; later tint changes reach
		// the draw only through setColors.
		layout = new GlyphLayout(getFont(), newText, tint, wrapWidth, alignment, true);
		setWidth(wrapWidth);
		setHeight(layout.height);
	}
	
	@Override
	protected void drawWithEffects(SpriteBatch batch)
	{
		cache.clear();
		// The cache is cleared and refilled on every draw, so position changes show at once
		// without any caching check.
		cache.setText(layout, getAbsoluteX(), Gdx.graphics.getHeight() - getAbsoluteY());
		cache.setColors(tint.r, tint.g, tint.b, tint.a * getEffectiveAlpha());
		cache.draw(batch);
	}
}
