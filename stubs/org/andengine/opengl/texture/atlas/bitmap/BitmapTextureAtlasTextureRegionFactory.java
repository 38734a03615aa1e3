/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (GLES2-AnchorCenter): regions sized from the asset's PNG header. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import android.content.Context;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// AndEngine throws unless the path is empty or ends in "/"; this accepts any path, so a
		// missing slash just joins the names.
		sAssetBasePath = pAssetBasePath;
	}

	/** @throws IllegalArgumentException when the asset is missing or does not fit the atlas at that position. */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext.getAssets(), sAssetBasePath + pAssetPath);
		pBitmapTextureAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
		return new TextureRegion(pBitmapTextureAtlas, source.getTextureWidth(), source.getTextureHeight(), source.getAssetPath());
	}

	/** @throws IllegalArgumentException when the asset is missing. */
	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext.getAssets(), sAssetBasePath + pAssetPath);
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source);
		return new TextureRegion(pBuildableBitmapTextureAtlas, source.getTextureWidth(), source.getTextureHeight(), source.getAssetPath());
	}

	/** The image is split into pTileColumns x pTileRows equal tiles. @throws IllegalArgumentException when the asset is missing. */
	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext.getAssets(), sAssetBasePath + pAssetPath);
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source);
		return new TiledTextureRegion(pBuildableBitmapTextureAtlas, source.getTextureWidth(), source.getTextureHeight(), pTileColumns, pTileRows, source.getAssetPath());
	}
}
