/* Stand-in for AndEngine's MultiTouch (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.input.touch.controller;

import android.content.Context;
import android.content.pm.PackageManager;

public class MultiTouch {
	private MultiTouch() {
	}

	/** True when the device reports a multi-touch screen. */
	public static boolean isSupported(final Context pContext) {
		return pContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}
}
