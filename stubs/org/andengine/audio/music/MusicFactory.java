/* Stand-in for AndEngine's MusicFactory (GLES2-AnchorCenter): opens the asset to check it exists and makes a silent Music. */
package org.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		pContext.getAssets().open(path).close(); // a missing asset throws an IOException, as on a phone
		final Music music = new Music(path);
		pMusicManager.add(music);
		return music;
	}
}
