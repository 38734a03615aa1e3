/* Stand-in for AndEngine's FontFactory (GLES2-AnchorCenter): checks the font asset exists and makes a glyph-free font. */
package org.andengine.opengl.font;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

import android.content.res.AssetManager;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// AndEngine throws unless the path is empty or ends in "/"; this accepts any.
		sAssetBasePath = pAssetBasePath;
	}

	/** @throws RuntimeException when the font asset is missing, as Typeface.createFromAsset does on a phone. */
	public static StrokeFont createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		final String path = sAssetBasePath + pAssetPath;
		try {
			pAssetManager.open(path).close();
		} catch(final IOException e) {
			throw new RuntimeException("Font asset not found " + path, e);
		}
		return new StrokeFont(pFontManager, pTexture, path, pSize, pAntiAlias, pColor, pStrokeWidth, pStrokeColor);
	}
}
