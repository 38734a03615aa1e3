/* Stand-in for AndEngine's IOnAreaTouchListener (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnAreaTouchListener {
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
