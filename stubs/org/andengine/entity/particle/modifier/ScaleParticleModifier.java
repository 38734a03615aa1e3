/* Stand-in for AndEngine's ScaleParticleModifier (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Sets Scale pFromScale at spawn; between pFromTime and pToTime of the particle's life it goes linearly to pToScale (no change outside that window). */
public class ScaleParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromValue, mToValue;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromValue = pFromScale;
		this.mToValue = pToScale;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setScale(this.mFromValue);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if(lifeTime >= this.mFromTime && lifeTime < this.mToTime) {
			final float percentage = (lifeTime - this.mFromTime) / (this.mToTime - this.mFromTime);
			pParticle.getEntity().setScale(this.mFromValue + percentage * (this.mToValue - this.mFromValue));
		}
	}
}
