/*
 * Recycles AnimatedSprites for the action scene instead of creating and detaching them. Each
 * sprite is attached to the scene's LastLayer once, when first allocated. On recycle it is only
 * hidden, frozen and parked far off-screen. obtainNinjaSprite wakes one up at the given position.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.GameActivity;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class AniPool extends GenericPool<AnimatedSprite> {

	protected final GameActivity mParent;
	private ActionGameScene mScene;
	private ITiledTextureRegion mTextureRegion;

	public AniPool(ITiledTextureRegion pTextureRegion, GameActivity pParent,ActionGameScene pScene) {
		if (pTextureRegion == null)
			throw new IllegalArgumentException(
					"The texture region must not be NULL");

		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = pScene;
	}

	@Override
	public synchronized AnimatedSprite obtainPoolItem() {
		AnimatedSprite bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(AnimatedSprite bullet) {
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		// Parked far outside the view as well as hidden.
		bullet.setPosition(-10000, -700);
		bullet.setIgnoreUpdate(true);
		super.recyclePoolItem(bullet);
	}

	@Override
	protected AnimatedSprite onAllocatePoolItem() {
		final AnimatedSprite bullet = new AnimatedSprite(0, 10000,
				mTextureRegion, ResourceManager.getInstance().vbom);
		bullet.setCullingEnabled(true);
		bullet.setAlpha(1.0f);
		bullet.setZIndex(999);
		// Attached here and never detached by the pool, so the layer keeps every sprite ever
		// allocated. Sorting applies the 999 z-index, so these sprites draw after children with a
		// lower z-index.
		mScene.LastLayer.attachChild(bullet);
		
		mScene.LastLayer.sortChildren();
		return bullet;
	}

	/**
	 * Use this rather than obtainPoolItem alone: it undoes the hidden, frozen state left by
	 * recyclePoolItem and places the sprite.
	 */
	public AnimatedSprite obtainNinjaSprite(final float pX, final float pY) {
		AnimatedSprite bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		bs.setAlpha(1.0f);
		return bs;
	}

}
