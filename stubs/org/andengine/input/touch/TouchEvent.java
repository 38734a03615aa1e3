/* Stand-in for AndEngine's TouchEvent (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/** One pointer's touch, in the coordinates of whoever receives it, with the MotionEvent it came from. */
public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_CANCEL = 3;
	public static final int ACTION_OUTSIDE = 4;

	private float mX;
	private float mY;
	private int mAction;
	private int mPointerID;
	private MotionEvent mMotionEvent;

	/** Events are not pooled (receivers may keep them), so each call makes a new one. */
	public static TouchEvent obtain(final float pX, final float pY, final int pAction, final int pPointerID, final MotionEvent pMotionEvent) {
		// AndEngine's obtain takes events from a shared pool that recycle() refills; here every
		// event is new and recycle() does nothing.
		final TouchEvent touchEvent = new TouchEvent();
		touchEvent.set(pX, pY);
		touchEvent.mAction = pAction;
		touchEvent.mPointerID = pPointerID;
		touchEvent.mMotionEvent = pMotionEvent;
		return touchEvent;
	}

	/** Nothing to give back: events are not pooled. */
	public void recycle() {
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void set(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public int getAction() {
		return this.mAction;
	}

	public int getPointerID() {
		return this.mPointerID;
	}

	public MotionEvent getMotionEvent() {
		return this.mMotionEvent;
	}

	public boolean isActionDown() {
		return this.mAction == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return this.mAction == ACTION_UP;
	}

	public boolean isActionMove() {
		return this.mAction == ACTION_MOVE;
	}

	public boolean isActionCancel() {
		return this.mAction == ACTION_CANCEL;
	}

	public boolean isActionOutside() {
		return this.mAction == ACTION_OUTSIDE;
	}

	@Override
	public String toString() {
		return "TouchEvent[action=" + this.mAction + ", pointer=" + this.mPointerID + ", x=" + this.mX + ", y=" + this.mY + "]";
	}
}
