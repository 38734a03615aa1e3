/*
 * Pools RocketSprite instances for the scene so rockets are reused rather than rebuilt. Each new
 * rocket is created off screen, drawn above the other children of the scene's LastLayer and
 * attached there once, so it stays in the scene for its whole life. Recycling hides it, stops its
 * updates and movement, and parks it at (0, -700). obtainNinjaSprite hands it back visible and
 * updating at the requested position.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.GameActivity;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class RocketPool extends GenericPool<RocketSprite>
{
	// ===========================================================
	// Fields
	// ===========================================================

	private ITiledTextureRegion mTextureRegion;
	protected final GameActivity mParent;
	private ActionGameScene mScene;

	// ===========================================================
	// Constructors
	// ===========================================================

	public RocketPool(final ITiledTextureRegion pTextureRegion, final GameActivity pParent,ActionGameScene pScene) {
		// A null region is rejected at construction rather than failing later in
		// onAllocatePoolItem.
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		}

		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		this.mScene = pScene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public synchronized RocketSprite obtainPoolItem() {
		RocketSprite bullet = super.obtainPoolItem();
		// Clears the entity state left from earlier use before the item is handed out.
		bullet.reset();

		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(RocketSprite bullet) {
		// Clearing modifiers first stops any running flight, so a recycled rocket does not keep
		// moving.
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		bullet.setPosition(0, -700);
		bullet.setIgnoreUpdate(true);

		super.recyclePoolItem(bullet);
	}

	@Override
	protected RocketSprite onAllocatePoolItem() {
		RocketSprite bullet = new RocketSprite(0, 10000,
				this.mTextureRegion,this.mScene);
		bullet.setCullingEnabled(true);
		bullet.setAlpha(1f);
		bullet.setZIndex(999);
		// Each allocation attaches the rocket to LastLayer and re-sorts it, so z-index 999 draws
		// it above the others.
		mScene.LastLayer.attachChild(bullet);
		mScene.LastLayer.sortChildren();

		return bullet;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public RocketSprite obtainNinjaSprite(final float pX, final float pY) {
		RocketSprite bs = this.obtainPoolItem();
		// Reverses what recyclePoolItem switched off, so callers get a visible, updating rocket.
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		bs.setAlpha(1f);

		return bs;
	}

}
