/* Stand-in for AndEngine's BaseSingleValueSpanModifier (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves one value from a start to an end over the duration, shaped by an ease function. */
public abstract class BaseSingleValueSpanModifier<T> extends BaseDurationModifier<T> {
	protected float mFromValue;
	protected float mValueSpan;
	protected final IEaseFunction mEaseFunction;

	public BaseSingleValueSpanModifier(final float pDuration, final float pFromValue, final float pToValue, final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pModifierListener);
		this.mFromValue = pFromValue;
		this.mValueSpan = pToValue - pFromValue;
		this.mEaseFunction = (pEaseFunction == null) ? EaseLinear.getInstance() : pEaseFunction;
	}

	/** Sets a new duration and span and starts over. */
	public void reset(final float pDuration, final float pFromValue, final float pToValue) {
		super.reset();
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mValueSpan = pToValue - pFromValue;
	}

	protected float getPercentage() {
		return this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
	}

	@Override
	protected void onManagedInitialize(final T pItem) {
		this.onSetInitialValue(pItem, this.mFromValue);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		final float percentage = this.getPercentage();
		this.onSetValue(pItem, percentage, this.mFromValue + percentage * this.mValueSpan);
	}

	protected abstract void onSetInitialValue(T pItem, float pValue);

	protected abstract void onSetValue(T pItem, float pPercentageDone, float pValue);
}
