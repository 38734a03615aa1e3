/* Stand-in for AndEngine's Font (GLES2-AnchorCenter): keeps the font's asset, size and colour; renders no glyphs. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	private final ITexture mTexture;
	private final String mAssetPath;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;

	public Font(final FontManager pFontManager, final ITexture pTexture, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mAssetPath = pAssetPath;
		this.mSize = pSize;
		this.mAntiAlias = pAntiAlias;
		this.mColor = pColor;
		pFontManager.loadFont(this);
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	/** The path of the font file inside the assets, e.g. "font/font.ttf". */
	public String getAssetPath() {
		return this.mAssetPath;
	}

	public float getSize() {
		return this.mSize;
	}

	public boolean isAntiAlias() {
		return this.mAntiAlias;
	}

	public int getColor() {
		return this.mColor;
	}

	@Override
	public void load() {
		this.mTexture.load();
	}

	@Override
	public void unload() {
		this.mTexture.unload();
	}
}
