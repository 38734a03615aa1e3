/* Stand-in for AndEngine's BaseDurationModifier (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier;

/** A modifier that runs for a fixed number of seconds. */
public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
	protected float mDuration;
	private float mSecondsElapsed;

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
		if(!this.beginUpdate(pItem)) {
			return 0;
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
		super.reset();
		this.mSecondsElapsed = 0;
	}

	@Override
	protected void onModifierStarted(final T pItem) {
		this.onManagedInitialize(pItem);
		super.onModifierStarted(pItem);
	}

	/** Called on the first update, before the started listeners. */
	protected abstract void onManagedInitialize(T pItem);

	/** Called each update after the elapsed time has advanced (getSecondsElapsed is the new total). */
	protected abstract void onManagedUpdate(float pSecondsElapsed, T pItem);
}
