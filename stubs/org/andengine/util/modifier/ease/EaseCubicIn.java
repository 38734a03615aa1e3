/* Stand-in for AndEngine's EaseCubicIn (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier.ease;

public class EaseCubicIn implements IEaseFunction {
	private static EaseCubicIn INSTANCE;

	public static EaseCubicIn getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseCubicIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Duration 0 or less gives 1; AndEngine divides.
		final float p = (pDuration <= 0) ? 1 : pSecondsElapsed / pDuration;
		return p * p * p;
	}
}
