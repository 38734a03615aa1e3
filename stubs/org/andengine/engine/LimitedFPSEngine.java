/* Stand-in for AndEngine's LimitedFPSEngine (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** An Engine whose frame loop runs the given number of frames per second. */
public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions, pFramesPerSecond);
	}
}
