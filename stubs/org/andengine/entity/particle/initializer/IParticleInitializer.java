/* Stand-in for AndEngine's IParticleInitializer (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Sets up a particle when it is spawned. */
public interface IParticleInitializer<T extends IEntity> {
	void onInitializeParticle(Particle<T> pParticle);
}
