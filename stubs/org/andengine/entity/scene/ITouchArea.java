/* Stand-in for AndEngine's ITouchArea (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Something a Scene offers touches to. Scene coordinates: the space of the topmost ancestor's parent (y up). */
public interface ITouchArea {
	boolean contains(float pX, float pY);

	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
