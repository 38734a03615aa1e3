/* Stand-in for AndEngine's ZoomCamera (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.engine.camera;

/** A camera that magnifies: at zoom factor z the view covers 1/z of the camera's width and height around the centre. */
public class ZoomCamera extends BoundCamera {
	private float mZoomFactor = 1;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
	}

	@Override
	protected float getViewScale() {
		return this.mZoomFactor;
	}
}
