/* Stand-in for AndEngine's BitmapTextureAtlas (GLES2-AnchorCenter): an atlas that places image sources at given positions; no GL. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas extends Texture {
	private final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) throws IllegalArgumentException {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	/** @throws IllegalArgumentException when the source does not fit inside the atlas at that position. */
	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) throws IllegalArgumentException {
		if(pTextureX < 0 || pTextureY < 0 || pTextureX + pSource.getTextureWidth() > this.mWidth || pTextureY + pSource.getTextureHeight() > this.mHeight) {
			throw new IllegalArgumentException("Supplied source " + pSource + " at " + pTextureX + "," + pTextureY + " exceeds the " + this.mWidth + "x" + this.mHeight + " atlas");
		}
		pSource.setTextureX(pTextureX);
		pSource.setTextureY(pTextureY);
		this.mSources.add(pSource);
	}
}
