/*
 * Maps a shop pack id to its localized label, its gold cost and its texture, each through a switch
 * on the id with a fallback for ids that have no case.
 */
package com.dalvatix.candy_match.progress;

import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.Textures;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PackInfo
{
	
	public static String getPackLabel(int id)
	{
		switch(id)
		{
			case 1: return LocalizedStrings.collectSelectedHint[LocalizedStrings.language];
			case 2: return LocalizedStrings.swapHint[LocalizedStrings.language];
			// Each % in the localized message is replaced by 6; ids 0, 3 and 4 fall through to the
			// empty string.
			case 5: return LocalizedStrings.addTurnsMessage[LocalizedStrings.language].replace("%", "6");
		}
		return "";
	}
	public static int getPackCost(int id)
	{
		switch(id)
		{
			case 1: return 50;
			case 2: return 100;
			case 3: case 4: case 5: return 200;
		}
		// Ids without a case, including 0, cost nothing.
		return 0;
	}
	
	public static TextureRegion getPackTexture(int id)
	{
		switch(id)
		{
			case 0: return Textures.pack0Texture;
			case 1: return Textures.pack1Texture;
			case 2: return Textures.pack2Texture;
			case 3: return Textures.pack3Texture;
			case 4: return Textures.pack4Texture;
			case 5: return Textures.pack5Texture;
		}
		// Ids outside 0 to 5 give null, so callers must check before drawing.
		return null;
	}
}
