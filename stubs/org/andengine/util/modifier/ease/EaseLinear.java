/* Stand-in for AndEngine's EaseLinear (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {
	private static EaseLinear INSTANCE;

	public static EaseLinear getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseLinear();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Unlike AndEngine, zero duration gives 1.
		final float p = (pDuration <= 0) ? 1 : pSecondsElapsed / pDuration;
		return p;
	}
}
