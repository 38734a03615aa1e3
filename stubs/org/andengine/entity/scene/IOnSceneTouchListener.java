/* Stand-in for AndEngine's IOnSceneTouchListener (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
