/* Stand-in for AndEngine's SurfaceScrollDetector (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * A ScrollDetector that measures in surface pixels (x right, y down, from the attached MotionEvent),
 * so moving the camera while scrolling does not feed back into the distances.
 */
public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}

	public SurfaceScrollDetector(final float pTriggerScrollMinimumDistance, final IScrollDetectorListener pScrollDetectorListener) {
		super(pTriggerScrollMinimumDistance, pScrollDetectorListener);
	}

	@Override
	protected float getX(final TouchEvent pTouchEvent) {
		return getSurfacePosition(pTouchEvent)[0];
	}

	@Override
	protected float getY(final TouchEvent pTouchEvent) {
		return getSurfacePosition(pTouchEvent)[1];
	}
}
