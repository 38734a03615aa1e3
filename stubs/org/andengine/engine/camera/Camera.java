/* Stand-in for AndEngine's Camera (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * The part of the scene shown on the screen: a rectangle in scene coordinates (y up). getWidth/getHeight
 * are the camera's own (unzoomed) size; getXMin..getYMax are the scene bounds of the view, zoom included.
 */
public class Camera implements IUpdateHandler {
	private final float mWidth;
	private final float mHeight;
	private float mCenterX;
	private float mCenterY;
	private HUD mHUD;
	private IEntity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth * 0.5f;
		this.mCenterY = pY + pHeight * 0.5f;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/** How many times the view is magnified; 1 for a plain camera. */
	protected float getViewScale() {
		return 1;
	}

	public float getXMin() {
		return this.mCenterX - this.mWidth * 0.5f / this.getViewScale();
	}

	public float getXMax() {
		return this.mCenterX + this.mWidth * 0.5f / this.getViewScale();
	}

	public float getYMin() {
		return this.mCenterY - this.mHeight * 0.5f / this.getViewScale();
	}

	public float getYMax() {
		return this.mCenterY + this.mHeight * 0.5f / this.getViewScale();
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public void offsetCenter(final float pX, final float pY) {
		this.setCenter(this.getCenterX() + pX, this.getCenterY() + pY);
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public IEntity getChaseEntity() {
		return this.mChaseEntity;
	}

	public void setChaseEntity(final IEntity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	/** Moves the centre onto the chase entity's centre in scene coordinates. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// The HUD is updated by the engine here, whereas AndEngine's Camera.onUpdate updates its
		// own HUD.
		if (this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.convertLocalCoordinatesToSceneCoordinates(this.mChaseEntity.getWidth() * 0.5f, this.mChaseEntity.getHeight() * 0.5f);
			this.setCenter(center[0], center[1]);
		}
	}

	@Override
	public void reset() {
	}
}
