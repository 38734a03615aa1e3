/* Stand-in for AndEngine's AssetBitmapTextureAtlasSource (GLES2-AnchorCenter): an asset image whose size is read from its PNG header (no decoding). */
package org.andengine.opengl.texture.atlas.bitmap.source;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final String mAssetPath;
	private final int mWidth;
	private final int mHeight;
	private int mTextureX;
	private int mTextureY;

	/** @throws IllegalArgumentException when the asset is missing or is not a PNG. */
	public AssetBitmapTextureAtlasSource(final AssetManager pAssetManager, final String pAssetPath) {
		// AndEngine reads the size with BitmapFactory, so JPEG and other formats work and a
		// missing asset only logs; this takes PNG only and throws.
		this.mAssetPath = pAssetPath;
		final int[] size = readPngSize(pAssetManager, pAssetPath);
		this.mWidth = size[0];
		this.mHeight = size[1];
	}

	/** Width and height from the PNG's IHDR chunk (bytes 16..23, big-endian). @throws IllegalArgumentException when the asset is missing or is not a PNG. */
	public static int[] readPngSize(final AssetManager pAssetManager, final String pAssetPath) {
		try(InputStream in = pAssetManager.open(pAssetPath)) {
			return readPngSize(in, pAssetPath);
		} catch(final IOException e) {
			throw new IllegalArgumentException("Failed loading image asset: " + pAssetPath, e);
		}
	}

	public static int[] readPngSize(final InputStream pInputStream, final String pName) throws IOException {
		final byte[] header = new byte[24];
		new DataInputStream(pInputStream).readFully(header);
		if((header[0] & 0xFF) != 0x89 || header[1] != 'P' || header[2] != 'N' || header[3] != 'G'
				|| header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
			throw new IllegalArgumentException("Not a PNG image: " + pName);
		}
		return new int[] { readInt(header, 16), readInt(header, 20) };
	}

	private static int readInt(final byte[] pBytes, final int pOffset) {
		return ((pBytes[pOffset] & 0xFF) << 24) | ((pBytes[pOffset + 1] & 0xFF) << 16) | ((pBytes[pOffset + 2] & 0xFF) << 8) | (pBytes[pOffset + 3] & 0xFF);
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	@Override
	public int getTextureX() {
		return this.mTextureX;
	}

	@Override
	public int getTextureY() {
		return this.mTextureY;
	}

	@Override
	public void setTextureX(final int pTextureX) {
		this.mTextureX = pTextureX;
	}

	@Override
	public void setTextureY(final int pTextureY) {
		this.mTextureY = pTextureY;
	}

	@Override
	public int getTextureWidth() {
		return this.mWidth;
	}

	@Override
	public int getTextureHeight() {
		return this.mHeight;
	}

	@Override
	public String toString() {
		return this.mAssetPath + " (" + this.mWidth + "x" + this.mHeight + ")";
	}
}
