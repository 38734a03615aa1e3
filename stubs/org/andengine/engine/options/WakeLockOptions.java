/* Stand-in for AndEngine's WakeLockOptions (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
