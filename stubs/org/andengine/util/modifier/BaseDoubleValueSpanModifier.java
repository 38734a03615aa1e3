/* Stand-in for AndEngine's BaseDoubleValueSpanModifier (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves two values (A and B) from their starts to their ends together, shaped by one ease function. */
public abstract class BaseDoubleValueSpanModifier<T> extends BaseSingleValueSpanModifier<T> {
	protected float mFromValueB;
	protected float mValueSpanB;

	public BaseDoubleValueSpanModifier(final float pDuration, final float pFromValueA, final float pToValueA, final float pFromValueB, final float pToValueB, final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromValueA, pToValueA, pModifierListener, pEaseFunction);
		this.mFromValueB = pFromValueB;
		this.mValueSpanB = pToValueB - pFromValueB;
	}

	@Override
	protected void onManagedInitialize(final T pItem) {
		this.onSetInitialValues(pItem, this.mFromValue, this.mFromValueB);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		final float percentage = this.getPercentage();
		this.onSetValues(pItem, percentage, this.mFromValue + percentage * this.mValueSpan, this.mFromValueB + percentage * this.mValueSpanB);
	}

	@Override
	protected final void onSetInitialValue(final T pItem, final float pValue) {
	}

	@Override
	protected final void onSetValue(final T pItem, final float pPercentageDone, final float pValue) {
	}

	protected abstract void onSetInitialValues(T pItem, float pValueA, float pValueB);

	protected abstract void onSetValues(T pItem, float pPercentageDone, float pValueA, float pValueB);
}
