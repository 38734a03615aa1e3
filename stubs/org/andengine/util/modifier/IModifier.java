/* Stand-in for AndEngine's IModifier (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier;

/** Something that changes an item over time; the item's owner calls onUpdate each frame until isFinished. */
public interface IModifier<T> {
	/** Starts it over: elapsed time 0, not finished (a started modifier starts again on its next update). */
	void reset();

	boolean isFinished();

	/** Advances by up to pSecondsElapsed and returns the seconds it used (less when it finished on the way). */
	float onUpdate(float pSecondsElapsed, T pItem);

	void addModifierListener(IModifierListener<T> pModifierListener);

	boolean removeModifierListener(IModifierListener<T> pModifierListener);

	public static interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
