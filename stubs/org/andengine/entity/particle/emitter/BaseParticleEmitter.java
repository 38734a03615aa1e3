/* Stand-in for AndEngine's BaseParticleEmitter (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter implements IParticleEmitter {
	protected float mCenterX;
	protected float mCenterY;

	public BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
