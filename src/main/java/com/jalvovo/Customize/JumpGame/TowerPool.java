/*
 * Reuses `TowerSprite` instances so that the scene does not build and attach a new sprite for each
 * tower. `obtainNinjaSprite` stores the requested type and rotation in fields before taking an
 * item, because `onAllocatePoolItem` reads those fields when the pool is empty. Each item is
 * attached to the scene's `LastLayer` once, at allocation, and stays attached. Recycling only
 * hides the item and parks it off-screen.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.GameActivity;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class TowerPool extends GenericPool<TowerSprite> {


	private float rotateO;
	private int type;

	private ITextureRegion mTextureRegion;
	protected final GameActivity mParent;
	private ActionGameScene mScene;

	public TowerPool(ITextureRegion pTextureRegion, GameActivity pParent,
			ActionGameScene pScene) {
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		}
		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		this.mScene = pScene;
	}

	@Override
	public synchronized TowerSprite obtainPoolItem() {
		TowerSprite bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(TowerSprite bullet) {
		// Clearing modifiers and ignoring updates stops a parked sprite from moving or running
		// logic while it sits hidden at y -700.
		bullet.clearEntityModifiers();

		bullet.setVisible(false);
		bullet.setPosition(0, -700);
		bullet.setIgnoreUpdate(true);
		super.recyclePoolItem(bullet);
	}

	@Override
	protected TowerSprite onAllocatePoolItem() {
		TowerSprite bullet = new TowerSprite(0, 10000,
				this.mTextureRegion, mScene, type, rotateO);
		bullet.setCullingEnabled(true);
		bullet.setAlpha(1);
		bullet.setZIndex(999);
		bullet.setOriginalRotate(rotateO);
		bullet.setTowerType(type);
		
		mScene.LastLayer.attachChild(bullet);
		// Sorting after each attach applies z-index 999, so towers draw above lower-index children
		// of the layer.
		mScene.LastLayer.sortChildren();
		return bullet;
	}

	public TowerSprite obtainNinjaSprite(float pX, float pY, int towerType,
			float rotate) {
		type = towerType;
		rotateO = rotate;

		TowerSprite bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		bs.setAlpha(1);
		// Type and rotation are applied again here because a recycled item keeps the values from
		// its earlier use; only a newly allocated item got them from the fields.
		bs.setOriginalRotate(rotate);
		bs.setTowerType(towerType);
		return bs;
	}

}
