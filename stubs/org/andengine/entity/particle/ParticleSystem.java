/* Stand-in for AndEngine's ParticleSystem (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;

/**
 * Spawns particles at its emitter (rateMinimum..rateMaximum per second, at most particlesMaximum alive) while
 * spawning is enabled. Each particle's entity is attached as a child of this system (size 0, so the system's
 * local coordinates are its parent's shifted by its position), moves with its velocity and is detached when it expires.
 */
public abstract class ParticleSystem<T extends IEntity> extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueToSpawn;
	private final ArrayList<Particle<T>> mParticles = new ArrayList<Particle<T>>();
	private final ArrayList<IParticleInitializer<T>> mParticleInitializers = new ArrayList<IParticleInitializer<T>>();
	private final ArrayList<IParticleModifier<T>> mParticleModifiers = new ArrayList<IParticleModifier<T>>();
	private final float[] mSpawnPosition = new float[2];

	public ParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
		super(0, 0);
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
	}

	/** Makes the entity for a new particle at (pX, pY). */
	protected abstract T onCreateParticleEntity(float pX, float pY);

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	public int getParticleCount() {
		return this.mParticles.size();
	}

	public void addParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<T> pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		this.mParticleEmitter.onUpdate(pSecondsElapsed);
		for(int i = this.mParticles.size() - 1; i >= 0; i--) {
			final Particle<T> particle = this.mParticles.get(i);
			particle.onUpdate(pSecondsElapsed);
			for(final IParticleModifier<T> modifier : this.mParticleModifiers) {
				modifier.onUpdateParticle(particle);
			}
			if(particle.isExpired()) {
				this.mParticles.remove(i);
				particle.getEntity().detachSelf();
			}
		}
		if(this.mParticlesSpawnEnabled) {
			final float rate = this.mRateMinimum + (float) Math.random() * (this.mRateMaximum - this.mRateMinimum);
			this.mParticlesDueToSpawn += rate * pSecondsElapsed;
			final int count = (int) this.mParticlesDueToSpawn;
			this.mParticlesDueToSpawn -= count;
			for(int i = 0; i < count && this.mParticles.size() < this.mParticlesMaximum; i++) {
				this.spawnParticle();
			}
		}
	}

	private void spawnParticle() {
		this.mParticleEmitter.getPositionOffset(this.mSpawnPosition);
		final Particle<T> particle = new Particle<T>(this.onCreateParticleEntity(this.mSpawnPosition[0], this.mSpawnPosition[1]));
		for(final IParticleInitializer<T> initializer : this.mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for(final IParticleModifier<T> modifier : this.mParticleModifiers) {
			modifier.onInitializeParticle(particle);
		}
		this.mParticles.add(particle);
		this.attachChild(particle.getEntity());
	}

	/** Removes every live particle. */
	@Override
	public void reset() {
		super.reset();
		for(final Particle<T> particle : this.mParticles) {
			particle.getEntity().detachSelf();
		}
		this.mParticles.clear();
		this.mParticlesDueToSpawn = 0;
	}
}
