/* Stand-in for AndEngine's IParticleEmitter (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.particle.emitter;

import org.andengine.engine.handler.IUpdateHandler;

/** Where new particles appear, in the particle system's local coordinates. */
public interface IParticleEmitter extends IUpdateHandler {
	/** Writes the spawn point {x, y} into pOffset. */
	void getPositionOffset(float[] pOffset);
}
