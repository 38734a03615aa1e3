/* Stand-in for AndEngine's EaseBounceInOut (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier.ease;

public class EaseBounceInOut implements IEaseFunction {
	private static EaseBounceInOut INSTANCE;

	public static EaseBounceInOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseBounceInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// A duration of zero or below gives 1 here; AndEngine divides by the duration regardless.
		final float p = (pDuration <= 0) ? 1 : pSecondsElapsed / pDuration;
		if(p < 0.5f) {
			return 0.5f * (1 - bounceOut(1 - p * 2));
		}
		return 0.5f * bounceOut(p * 2 - 1) + 0.5f;
	}

	private static float bounceOut(float p) {
		if(p < 1 / 2.75f) {
			return 7.5625f * p * p;
		} else if(p < 2 / 2.75f) {
			p -= 1.5f / 2.75f;
			return 7.5625f * p * p + 0.75f;
		} else if(p < 2.5f / 2.75f) {
			p -= 2.25f / 2.75f;
			return 7.5625f * p * p + 0.9375f;
		}
		p -= 2.625f / 2.75f;
		return 7.5625f * p * p + 0.984375f;
	}
}
