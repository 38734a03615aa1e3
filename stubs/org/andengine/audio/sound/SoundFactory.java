/* Stand-in for AndEngine's SoundFactory (GLES2-AnchorCenter): opens the asset to check it exists and makes a silent Sound. */
package org.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		pContext.getAssets().open(path).close(); // a missing asset throws an IOException, as on a phone
		final Sound sound = new Sound(path);
		pSoundManager.add(sound);
		return sound;
	}
}
