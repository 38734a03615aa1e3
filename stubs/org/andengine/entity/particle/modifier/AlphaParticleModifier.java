/* Stand-in for AndEngine's AlphaParticleModifier (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Sets Alpha pFromAlpha at spawn; between pFromTime and pToTime of the particle's life it goes linearly to pToAlpha (no change outside that window). */
public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromValue, mToValue;

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromValue = pFromAlpha;
		this.mToValue = pToAlpha;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setAlpha(this.mFromValue);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if(lifeTime >= this.mFromTime && lifeTime < this.mToTime) {
			final float percentage = (lifeTime - this.mFromTime) / (this.mToTime - this.mFromTime);
			pParticle.getEntity().setAlpha(this.mFromValue + percentage * (this.mToValue - this.mFromValue));
		}
	}
}
