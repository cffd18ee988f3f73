/*
 * A pool that creates a new GlyphLayout whenever it has none free. BitmapLabel builds one lazily
 * into a static field and passes the label that first needed it as owner.
 */
package com.dalvatix.candy_match.ui.text;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Pool;

// Internal pool for GlyphLayouts
class GlyphLayoutPool extends Pool<GlyphLayout>
{
	final BitmapLabel owner;

	GlyphLayoutPool(BitmapLabel owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	protected GlyphLayout newObject()
	{
		return new GlyphLayout();
	}	
}
