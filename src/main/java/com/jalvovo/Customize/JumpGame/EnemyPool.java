/*
 * Pool of EnemySprites. Each is attached to the scene's LastLayer on first allocation, reset when
 * obtained, and hidden, frozen and parked on recycle. obtainNinjaSprite also records the spawn
 * point as the enemy's patrol origin, so callers should call Activate after it.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.GameActivity;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class EnemyPool extends GenericPool<EnemySprite> {

	protected final GameActivity mParent;
	private ActionGameScene mScene;
	private ITiledTextureRegion mTextureRegion;

	public EnemyPool(ITiledTextureRegion pTextureRegion, GameActivity pParent,ActionGameScene pScene) {
		if (pTextureRegion == null)
			throw new IllegalArgumentException(
					"The texture region must not be NULL");

		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = pScene;
	}

	@Override
	public synchronized EnemySprite obtainPoolItem() {
		EnemySprite bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(EnemySprite bullet) {
		// Clearing modifiers also stops the endless patrol loop registered by Activate.
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		bullet.setPosition(0, -700);
		bullet.setIgnoreUpdate(true);
		super.recyclePoolItem(bullet);
	}

	@Override
	protected EnemySprite onAllocatePoolItem() {
		final EnemySprite bullet = new EnemySprite(0, 10000,
				mTextureRegion);
		bullet.setCullingEnabled(true);
		bullet.setAlpha(1.0f);
		bullet.setZIndex(999);
		mScene.LastLayer.attachChild(bullet);
		
		mScene.LastLayer.sortChildren();
		return bullet;
	}

	public EnemySprite obtainNinjaSprite(final float pX, final float pY) {
		EnemySprite bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		// Must follow setPosition, because Activate patrols around the point stored here;
		// otherwise the patrol would centre on an earlier or zero origin.
		bs.InitPosition();
		bs.setAlpha(1.0f);
		return bs;
	}

}
