/* Stand-in for AndEngine's ScrollDetector (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Follows one pointer. After it has moved at least the trigger distance from where it went down,
 * onScrollStarted gets that distance; every later move gives onScroll the distance since the last
 * report, and lifting the pointer gives onScrollFinished the last piece.
 */
public class ScrollDetector extends BaseDetector {
	/**
	 * Only the first pointer to go down while none is tracked is followed; other pointers' downs
	 * are accepted but ignored, and their moves and ups return false.
	 */
	protected static final float TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 10;
	private static final int INVALID_POINTER_ID = -1;

	private final float mTriggerScrollMinimumDistance;
	private final IScrollDetectorListener mScrollDetectorListener;
	private int mPointerID = INVALID_POINTER_ID;
	private boolean mTriggering;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this(TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT, pScrollDetectorListener);
	}

	public ScrollDetector(final float pTriggerScrollMinimumDistance, final IScrollDetectorListener pScrollDetectorListener) {
		this.mTriggerScrollMinimumDistance = pTriggerScrollMinimumDistance;
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public boolean isScrolling() {
		return this.mTriggering;
	}

	@Override
	public void reset() {
		this.mPointerID = INVALID_POINTER_ID;
		this.mTriggering = false;
	}

	/** The coordinates the distances are measured in; here those of the TouchEvent. */
	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}

	@Override
	protected boolean onManagedTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointerID = pSceneTouchEvent.getPointerID();
		final float x = this.getX(pSceneTouchEvent);
		final float y = this.getY(pSceneTouchEvent);
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				if (this.mPointerID == INVALID_POINTER_ID || this.mPointerID == pointerID) {
					this.mPointerID = pointerID;
					this.mTriggering = false;
					this.mLastX = x;
					this.mLastY = y;
				}
				return true;
			case TouchEvent.ACTION_MOVE:
				if (pointerID != this.mPointerID) {
					return false;
				}
				// Below the threshold the start point stays put, so with the default 10 a move
				// from x 100 to 106 reports nothing, and the next to 112 starts the scroll with
				// distance 12.
				final float distanceX = x - this.mLastX;
				final float distanceY = y - this.mLastY;
				if (this.mTriggering) {
					this.mLastX = x;
					this.mLastY = y;
					this.mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
				} else if (Math.abs(distanceX) >= this.mTriggerScrollMinimumDistance || Math.abs(distanceY) >= this.mTriggerScrollMinimumDistance) {
					this.mTriggering = true;
					this.mLastX = x;
					this.mLastY = y;
					this.mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
				}
				return true;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if (pointerID != this.mPointerID) {
					return false;
				}
				final boolean triggering = this.mTriggering;
				final float lastX = this.mLastX;
				final float lastY = this.mLastY;
				this.reset();
				if (triggering) {
					this.mScrollDetectorListener.onScrollFinished(this, pointerID, x - lastX, y - lastY);
				}
				return true;
			default:
				return false;
		}
	}

	public static interface IScrollDetectorListener {
		public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
