/* Stand-in for AndEngine's Particle (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

/** One live particle: its entity, velocity (px/s), age and expiry time (seconds; negative: never). */
public class Particle<T extends IEntity> {
	private final T mEntity;
	private float mVelocityX;
	private float mVelocityY;
	private float mLifeTime;
	private float mExpireTime = -1;
	private boolean mExpired;

	public Particle(final T pEntity) {
		this.mEntity = pEntity;
	}

	public T getEntity() {
		return this.mEntity;
	}

	public float getLifeTime() {
		return this.mLifeTime;
	}

	public void setExpireTime(final float pExpireTime) {
		this.mExpireTime = pExpireTime;
	}

	public boolean isExpired() {
		return this.mExpired;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	/** Ages the particle and moves its entity by its velocity. */
	public void onUpdate(final float pSecondsElapsed) {
		this.mLifeTime += pSecondsElapsed;
		this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed, this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
		if(this.mExpireTime >= 0 && this.mLifeTime >= this.mExpireTime) {
			this.mExpired = true;
		}
	}
}
