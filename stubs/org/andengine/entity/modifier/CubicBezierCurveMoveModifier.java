/* Stand-in for AndEngine's CubicBezierCurveMoveModifier (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Moves along the cubic Bezier curve through control points 1..4 (linear in time); writes through setPosition. */
public class CubicBezierCurveMoveModifier extends DurationEntityModifier {
	private final float[] mPoints;

	public CubicBezierCurveMoveModifier(final float pDuration, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final float pX4, final float pY4) {
		super(pDuration, null);
		this.mPoints = new float[] { pX1, pY1, pX2, pY2, pX3, pY3, pX4, pY4 };
	}

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		pEntity.setPosition(this.mPoints[0], this.mPoints[1]);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float t = (this.mDuration <= 0) ? 1 : this.getSecondsElapsed() / this.mDuration;
		final float u = 1 - t;
		final float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
		final float[] p = this.mPoints;
		pEntity.setPosition(a * p[0] + b * p[2] + c * p[4] + d * p[6], a * p[1] + b * p[3] + c * p[5] + d * p[7]);
	}
}
