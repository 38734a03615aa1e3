/* Stand-in for AndEngine's TMXTileSet (TMX extension, GLES2-AnchorCenter): a <tileset> and its image's asset path and size; no GL. */
package org.andengine.extension.tmx;

public class TMXTileSet {
	private final int mFirstGlobalTileID;
	private final String mName;
	private final int mTileWidth;
	private final int mTileHeight;
	private final String mImageAssetPath;
	private final int mImageWidth;
	private final int mImageHeight;

	public TMXTileSet(final int pFirstGlobalTileID, final String pName, final int pTileWidth, final int pTileHeight, final String pImageAssetPath, final int pImageWidth, final int pImageHeight) {
		this.mFirstGlobalTileID = pFirstGlobalTileID;
		this.mName = pName;
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
		this.mImageAssetPath = pImageAssetPath;
		this.mImageWidth = pImageWidth;
		this.mImageHeight = pImageHeight;
	}

	public int getFirstGlobalTileID() {
		return this.mFirstGlobalTileID;
	}

	public String getName() {
		return this.mName;
	}

	public int getTileWidth() {
		return this.mTileWidth;
	}

	public int getTileHeight() {
		return this.mTileHeight;
	}

	/** The tileset image's path inside the assets. */
	public String getImageAssetPath() {
		return this.mImageAssetPath;
	}

	public int getImageWidth() {
		return this.mImageWidth;
	}

	public int getImageHeight() {
		return this.mImageHeight;
	}
}
