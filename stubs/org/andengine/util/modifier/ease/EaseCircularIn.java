/* Stand-in for AndEngine's EaseCircularIn (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier.ease;

public class EaseCircularIn implements IEaseFunction {
	private static EaseCircularIn INSTANCE;

	public static EaseCircularIn getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseCircularIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Duration 0 or less gives 1; AndEngine divides.
		final float p = (pDuration <= 0) ? 1 : pSecondsElapsed / pDuration;
		return 1 - (float) Math.sqrt(1 - p * p);
	}
}
