/* Stand-in for AndEngine's BoundCamera (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.engine.camera;

/** The game never sets camera bounds, so this only sits between Camera and ZoomCamera. */
public class BoundCamera extends Camera {
	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
