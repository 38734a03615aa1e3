/* Stand-in for AndEngine's FixedStepPhysicsWorld (Box2D extension, GLES2-AnchorCenter): steps the libGDX World at a fixed rate with an accumulator. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private final int mMaximumStepsPerUpdate;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mTimeStep = 1.0f / pStepsPerSecond;
		this.mMaximumStepsPerUpdate = pStepsPerSecond; // at most one second of simulation per update
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(this.isDisposed()) {
			return;
		}
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while(this.mSecondsElapsedAccumulator >= this.mTimeStep && steps < this.mMaximumStepsPerUpdate) {
			this.mWorld.step(this.mTimeStep, this.mVelocityIterations, this.mPositionIterations);
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
			steps++;
		}
		if(steps == this.mMaximumStepsPerUpdate) {
			this.mSecondsElapsedAccumulator = 0;
		}
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mSecondsElapsedAccumulator = 0;
	}
}
