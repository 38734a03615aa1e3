/* Stand-in for AndEngine's BaseDurationModifier (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier;

/** A modifier that runs for a fixed number of seconds. */
public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
	protected float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;

	public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		this.mDuration = pDuration;
	}

	public float getDuration() {
		return this.mDuration;
	}

	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if(this.mFinished) {
			return 0;
		}
		if(!this.mStarted) {
			this.mStarted = true;
			this.onManagedInitialize(pItem);
			this.onModifierStarted(pItem);
		}
		final float used = Math.max(0, Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed));
		this.mSecondsElapsed += used;
		this.onManagedUpdate(used, pItem);
		if(this.mSecondsElapsed >= this.mDuration) {
			this.mSecondsElapsed = Math.max(0, this.mDuration);
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
		this.mSecondsElapsed = 0;
	}

	/** Called on the first update, before the started listeners. */
	protected abstract void onManagedInitialize(T pItem);

	/** Called each update after the elapsed time has advanced (getSecondsElapsed is the new total). */
	protected abstract void onManagedUpdate(float pSecondsElapsed, T pItem);
}
