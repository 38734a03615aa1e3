/* Stand-in for AndEngine's EaseElasticOut (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static EaseElasticOut INSTANCE;

	public static EaseElasticOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseElasticOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Unlike AndEngine, zero duration gives 1.
		final float p = (pDuration <= 0) ? 1 : pSecondsElapsed / pDuration;
		if(p <= 0) {
			return 0;
		}
		if(p >= 1) {
			return 1;
		}
		final float period = 0.3f;
		final float s = period / 4;
		return (float) (Math.pow(2, -10 * p) * Math.sin((p - s) * (2 * Math.PI) / period)) + 1;
	}
}
