/* Stand-in for AndEngine's TiledTextureRegion (GLES2-AnchorCenter): an image split into columns x rows equal tiles; no GL. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final int mTileColumns;
	private final int mTileRows;
	private final float mTileWidth;
	private final float mTileHeight;
	private final String mAssetPath;

	/** pWidth x pHeight is the whole image. */
	public TiledTextureRegion(final ITexture pTexture, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows, final String pAssetPath) {
		if(pTileColumns < 1 || pTileRows < 1) {
			throw new IllegalArgumentException("Tile columns and rows must be at least 1: " + pAssetPath);
		}
		this.mTexture = pTexture;
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
		this.mTileWidth = pWidth / pTileColumns;
		this.mTileHeight = pHeight / pTileRows;
		this.mAssetPath = pAssetPath;
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}

	@Override
	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	@Override
	public float getWidth() {
		// Every tile has this one size here; AndEngine's tiled region gives the size of its
		// current tile, which can differ per tile.
		return this.mTileWidth;
	}

	@Override
	public float getHeight() {
		return this.mTileHeight;
	}

	@Override
	public String getAssetPath() {
		return this.mAssetPath;
	}
}
