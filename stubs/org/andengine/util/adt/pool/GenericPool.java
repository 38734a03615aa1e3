/* Stand-in for AndEngine's GenericPool (GLES2-AnchorCenter): a plain stack of recycled items, written from the game's calls. */
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	public GenericPool() {
	}

	protected abstract T onAllocatePoolItem();

	/** Returns a recycled item, or a newly allocated one when none is available. */
	public synchronized T obtainPoolItem() {
		final int size = this.mAvailableItems.size();
		if(size > 0) {
			return this.mAvailableItems.remove(size - 1);
		}
		return this.onAllocatePoolItem();
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if(pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		// No recycle hook runs here; AndEngine calls onHandleRecycleItem first.
		this.mAvailableItems.add(pItem);
	}

	public synchronized int getAvailableItemCount() {
		return this.mAvailableItems.size();
	}
}
