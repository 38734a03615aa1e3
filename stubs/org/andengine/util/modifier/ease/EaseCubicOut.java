/* Stand-in for AndEngine's EaseCubicOut (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier.ease;

public class EaseCubicOut implements IEaseFunction {
	/**
	 * Unlike AndEngine, zero duration gives 1.
	 */
	private static EaseCubicOut INSTANCE;

	public static EaseCubicOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseCubicOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = (pDuration <= 0) ? 1 : pSecondsElapsed / pDuration;
		final float t = p - 1;
		return t * t * t + 1;
	}
}
