/* Stand-in for AndEngine's BaseModifier (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier;

import java.util.ArrayList;

/** Listeners and the started/finished hooks shared by all modifiers. */
public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	private boolean mStarted;
	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>(2);

	public BaseModifier() {
	}

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		this.addModifierListener(pModifierListener);
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if(pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean removeModifierListener(final IModifierListener<T> pModifierListener) {
		return this.mModifierListeners.remove(pModifierListener);
	}

	/**
	 * Gate at the top of each update: false once finished; on the first update after construction
	 * or reset it calls onModifierStarted first.
	 */
	protected boolean beginUpdate(final T pItem) {
		if(this.mFinished) {
			return false;
		}
		if(!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		return true;
	}

	/** Lets the modifier run again from its start; subclasses reset their own state and call super. */
	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
	}

	/** Runs on the first update after construction or reset; tells the listeners. */
	protected void onModifierStarted(final T pItem) {
		for(final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	/** Runs once when the modifier finishes; tells the listeners. Subclasses override it and call super. */
	protected void onModifierFinished(final T pItem) {
		for(final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
