/*
 * Pool of BounceSprites for the action scene. Each sprite is allocated and attached to LastLayer
 * once, reset when obtained, and hidden, frozen and parked below the view when recycled.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.GameActivity;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BouncePool extends GenericPool<BounceSprite> {

	protected final GameActivity mParent;
	private ActionGameScene mScene;
	private ITextureRegion mTextureRegion;

	public BouncePool(ITextureRegion pTextureRegion, GameActivity pParent,ActionGameScene pScene) {
		if (pTextureRegion == null)
			throw new IllegalArgumentException(
					"The texture region must not be NULL");

		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = pScene;
	}

	@Override
	public synchronized BounceSprite obtainPoolItem() {
		BounceSprite bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(BounceSprite bullet) {
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		// The sprite stays attached to LastLayer and is only moved out of sight.
		bullet.setPosition(0, -700);
		bullet.setIgnoreUpdate(true);
		super.recyclePoolItem(bullet);
	}

	@Override
	protected BounceSprite onAllocatePoolItem() {
		// Created far off-screen; callers place it through obtainNinjaSprite.
		final BounceSprite bullet = new BounceSprite(0, 10000,
				mTextureRegion);
		bullet.setCullingEnabled(true);
		bullet.setAlpha(1.0f);
		bullet.setZIndex(999);
		mScene.LastLayer.attachChild(bullet);
		
		mScene.LastLayer.sortChildren();
		return bullet;
	}

	/**
	 * Returns a visible, updating sprite at (pX, pY). Its isUsed flag is not changed here, so
	 * callers manage it.
	 */
	public BounceSprite obtainNinjaSprite(final float pX, final float pY) {
		BounceSprite bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		bs.setAlpha(1.0f);
		return bs;
	}

}
