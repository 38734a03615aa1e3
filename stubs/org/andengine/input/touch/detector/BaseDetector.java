/* Stand-in for AndEngine's BaseDetector (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/** A gesture detector fed with TouchEvents; it ignores them while disabled. */
public abstract class BaseDetector implements IOnSceneTouchListener {
	private boolean mEnabled = true;

	public boolean isEnabled() {
		return this.mEnabled;
	}

	/** Disabling also forgets any gesture in progress. */
	public void setEnabled(final boolean pEnabled) {
		if (!pEnabled) {
			this.reset();
		}
		this.mEnabled = pEnabled;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		return this.onTouchEvent(pSceneTouchEvent);
	}

	public final boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		return this.mEnabled && this.onManagedTouchEvent(pSceneTouchEvent);
	}

	protected abstract boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent);

	/** Forgets the gesture in progress. */
	public abstract void reset();

	/** The pointer's position on the surface (pixels, y down) when the MotionEvent is attached, else the event's own. */
	protected static float[] getSurfacePosition(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		if (motionEvent != null) {
			final int index = motionEvent.findPointerIndex(pTouchEvent.getPointerID());
			if (index >= 0) {
				return new float[] { motionEvent.getX(index), motionEvent.getY(index) };
			}
		}
		return new float[] { pTouchEvent.getX(), pTouchEvent.getY() };
	}
}
