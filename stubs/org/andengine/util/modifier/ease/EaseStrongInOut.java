/* Stand-in for AndEngine's EaseStrongInOut (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier.ease;

public class EaseStrongInOut implements IEaseFunction {
	private static EaseStrongInOut INSTANCE;

	public static EaseStrongInOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseStrongInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Unlike AndEngine, zero duration gives 1.
		final float p = (pDuration <= 0) ? 1 : pSecondsElapsed / pDuration;
		float t = p * 2;
		if(t < 1) {
			return 0.5f * t * t * t * t * t;
		}
		t -= 2;
		return 0.5f * (t * t * t * t * t + 2);
	}
}
