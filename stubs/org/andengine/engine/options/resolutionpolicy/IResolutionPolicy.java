/* Stand-in for AndEngine's IResolutionPolicy (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.engine.options.resolutionpolicy;

/** How the camera is fitted to the screen; with nothing drawn, only the type is needed. */
public interface IResolutionPolicy {
}
