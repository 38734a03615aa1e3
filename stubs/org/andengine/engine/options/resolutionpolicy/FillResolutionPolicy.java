/* Stand-in for AndEngine's FillResolutionPolicy (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.engine.options.resolutionpolicy;

/** Stretches the camera over the whole surface (the engine's touch mapping does exactly that). */
public class FillResolutionPolicy implements IResolutionPolicy {
	public FillResolutionPolicy() {
	}
}
