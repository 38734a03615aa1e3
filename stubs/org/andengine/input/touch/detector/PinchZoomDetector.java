/* Stand-in for AndEngine's PinchZoomDetector (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.input.touch.detector;

import java.util.LinkedHashMap;
import java.util.Map;

import org.andengine.input.touch.TouchEvent;

/**
 * Tracks every pointer's surface position by pointer id. When a second pointer goes down, a pinch starts
 * between the first two pointers down; its zoom factor is their current distance divided by their
 * distance when it started. It finishes when either of the two goes up (or the touch is cancelled).
 */
public class PinchZoomDetector extends BaseDetector {
	/**
	 * Pointer positions sit in an insertion-ordered map, so a pinch always pairs the two earliest
	 * pointers still down when a down arrives and no pinch is running; a third pointer never
	 * restarts it.
	 */
	private final IPinchZoomDetectorListener mPinchZoomDetectorListener;
	private final Map<Integer, float[]> mPointerPositions = new LinkedHashMap<Integer, float[]>();
	private boolean mZooming;
	private int mFirstPointerID;
	private int mSecondPointerID;
	private float mStartDistance;
	private float mZoomFactor = 1;

	public PinchZoomDetector(final IPinchZoomDetectorListener pPinchZoomDetectorListener) {
		this.mPinchZoomDetectorListener = pPinchZoomDetectorListener;
	}

	public boolean isZooming() {
		return this.mZooming;
	}

	@Override
	public void reset() {
		this.mPointerPositions.clear();
		this.mZooming = false;
		this.mZoomFactor = 1;
	}

	@Override
	protected boolean onManagedTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointerID = pSceneTouchEvent.getPointerID();
		final float[] position = getSurfacePosition(pSceneTouchEvent);
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.mPointerPositions.put(pointerID, position);
				if (!this.mZooming && this.mPointerPositions.size() >= 2) {
					final Integer[] pointerIDs = this.mPointerPositions.keySet().toArray(new Integer[0]);
					this.mFirstPointerID = pointerIDs[0];
					this.mSecondPointerID = pointerIDs[1];
					final float distance = this.getPointerDistance();
					// Two pointers on the same spot give distance 0, so no pinch starts then,
					// which keeps the later division by mStartDistance off zero; e.g. start 200
					// px, now 300 px gives factor 1.5.
					if (distance > 0) {
						this.mStartDistance = distance;
						this.mZoomFactor = 1;
						this.mZooming = true;
						this.mPinchZoomDetectorListener.onPinchZoomStarted(this, pSceneTouchEvent);
					}
				}
				return true;
			case TouchEvent.ACTION_MOVE:
				if (!this.mPointerPositions.containsKey(pointerID)) {
					return false;
				}
				this.mPointerPositions.put(pointerID, position);
				if (this.mZooming && this.isPinchPointer(pointerID)) {
					this.mZoomFactor = this.getPointerDistance() / this.mStartDistance;
					this.mPinchZoomDetectorListener.onPinchZoom(this, pSceneTouchEvent, this.mZoomFactor);
				}
				return true;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if (!this.mPointerPositions.containsKey(pointerID)) {
					return false;
				}
				this.mPointerPositions.put(pointerID, position);
				if (this.mZooming && this.isPinchPointer(pointerID)) {
					this.mZoomFactor = this.getPointerDistance() / this.mStartDistance;
					this.mZooming = false;
					this.mPointerPositions.remove(pointerID);
					this.mPinchZoomDetectorListener.onPinchZoomFinished(this, pSceneTouchEvent, this.mZoomFactor);
				} else {
					this.mPointerPositions.remove(pointerID);
				}
				return true;
			default:
				return false;
		}
	}

	private boolean isPinchPointer(final int pPointerID) {
		return pPointerID == this.mFirstPointerID || pPointerID == this.mSecondPointerID;
	}

	private float getPointerDistance() {
		final float[] first = this.mPointerPositions.get(this.mFirstPointerID);
		final float[] second = this.mPointerPositions.get(this.mSecondPointerID);
		return (float) Math.hypot(first[0] - second[0], first[1] - second[1]);
	}

	public static interface IPinchZoomDetectorListener {
		public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

		public void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

		public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
	}
}
