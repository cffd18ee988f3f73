/*
 * A text label that measures its text in setText with a pooled GlyphLayout to set its width and
 * height, and keeps a BitmapFontCache built in act at its absolute position. rebuildCache does
 * nothing when nothing changed, only translates the cached glyphs when only the position moved,
 * and otherwise lays the text out again, making a new cache when the font differs. Drawing applies
 * the tint times the effective alpha. The layout pool is static and shared by every label; it is
 * built lazily on the first setText, and clearLayoutPool drops it so the next setText makes a new
 * one.
 */
package com.dalvatix.candy_match.ui.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Pool;
import app.core.DesignMetrics;
import app.scene.SceneActor;

// Text label drawn through a BitmapFontCache; layout is skipped when font and text are unchanged
public class BitmapLabel extends SceneActor
{
	private String text = "";
	protected Color tint = new Color(0xFFFFFFFF);
	private float anchorX;
	private float anchorY;
	
	private BitmapFont font;
	private BitmapFont layoutFont = null;
	private String layoutText = null;
	private BitmapFontCache fontCache = null;
	private boolean disabled = false;

	private float cachedX;
	private float cachedY;
	private BitmapFont cachedFont;
	private String cachedText;
	
	public BitmapLabel(BitmapFont font, String str)
	{
		setFont(font);
		setText(str);
	}
	
	public BitmapLabel(BitmapFont i_font)
	{
		setFont(i_font);
		setText("");
	}
	
	private static Pool<GlyphLayout> layoutPool;
	
	public static void clearLayoutPool()
	{
		layoutPool = null;
	}
	
	private void rebuildCache()
	{
		if(disabled)
			return;

		// fontCache is null until the first build, so the || short-circuits before cachedText,
		// which is still null then, is dereferenced.
		if(fontCache == null || cachedX != getAbsoluteX() || cachedY != getAbsoluteY() || cachedFont != font || !cachedText.equals(text))
		{
			if(fontCache != null)
				if(cachedFont != null && cachedFont == font)
					if(cachedText != null && cachedText.equals(text))
						if(cachedX != getAbsoluteX() || cachedY != getAbsoluteY())
						{
							// Only position has changed. Move cached sprites to fix this
							float deltaX = getAbsoluteX() - anchorX;
							// The y delta is reversed because the cache's y axis runs as the
							// design height minus the absolute y.
							float deltaY = anchorY - getAbsoluteY();
							fontCache.translate(deltaX, deltaY);
							cachedX = getAbsoluteX();
							cachedY = getAbsoluteY();
							return;
						}
			
			// A cache is tied to one font, so a font change needs a new cache.
			if(fontCache == null || fontCache.getFont() != font)
			{
				if(fontCache != null)
					fontCache.clear();
				fontCache = new BitmapFontCache(font);
			}
			
			// clear drops the glyphs from the previous build before the text is laid out again.
			if(fontCache != null)
				fontCache.clear();
			// y is flipped to the cache's axis: on a 1280 design, absolute y 100 becomes 1180.
			fontCache.setText(text, getAbsoluteX(), DesignMetrics.designHeight - getAbsoluteY());
			
			cachedX = getAbsoluteX();
			cachedY = getAbsoluteY();
			anchorX = getAbsoluteX();
			anchorY = getAbsoluteY();
			cachedFont = font;
			cachedText = text;
		}
	}
	
	@Override
	public void act()
	{
		super.act();
		rebuildCache();
	}
	
	public BitmapFont getFont()
	{
		return font;
	}

	public void setFont(BitmapFont newFont)
	{
		font = newFont;
		// Calling setText again measures the current text with the new font. The early return
		// there is skipped because the font now differs from layoutFont.
		setText(text);
	}
	
	// x: 0xrrggbbaa
	@Override
	public void setColorHex(int x)
	{
		tint = new Color(x);
	}
	
	@Override
	protected void drawWithEffects(SpriteBatch batch)
	{
		if(fontCache == null)
			return;
		
		fontCache.setColors(tint.r, tint.g, tint.b, tint.a * getEffectiveAlpha());
		fontCache.draw(batch);
		// Only the cache's colours go back to white; tint itself keeps its value for the next
		// draw.
		fontCache.setColors(1, 1, 1, 1);
	}
	
	public void setText(String newText)
	{
		// Same text and font: no need to rebuild!
		if(newText.equals(layoutText) && layoutFont != null && font == layoutFont)
			return;
		
		text = newText;
		layoutText = text;
		layoutFont = font;

		if(layoutPool == null)
			layoutPool = new GlyphLayoutPool(this);
		
		GlyphLayout layout = layoutPool.obtain();
		layout.setText(font, text);
		// The actor's size is the single-line measured extent of the text in the current font.
		setWidth(layout.width);
		setHeight(layout.height);
		layout.reset();
	}
}
