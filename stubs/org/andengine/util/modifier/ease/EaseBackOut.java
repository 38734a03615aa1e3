/* Stand-in for AndEngine's EaseBackOut (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static EaseBackOut INSTANCE;

	public static EaseBackOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseBackOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// A duration of 0 or less gives 1 here; AndEngine just divides.
		final float p = (pDuration <= 0) ? 1 : pSecondsElapsed / pDuration;
		final float s = 1.70158f;
		final float t = p - 1;
		return t * t * ((s + 1) * t + s) + 1;
	}
}
