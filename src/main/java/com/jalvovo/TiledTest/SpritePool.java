/*
 * A thread-synchronized pool of sprites that all use one texture region and live on the scene's
 * HUD. A new sprite is attached to the HUD once, when it is allocated at (0, 480). A recycled
 * sprite stays attached but is hidden, parked at (0, 700) and set to ignore updates. ObtainSprite
 * takes a sprite from the pool, turns updates and visibility back on, and places it at the given
 * point.
 */
package com.jalvovo.TiledTest;

import com.jalvovo.GameActivity;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite> {
	protected final GameActivity mParent;
	private ITextureRegion mTextureRegion;
	private ActionGameScene mScene;

	public SpritePool(final ITextureRegion BulletTextureRegion, final GameActivity pParent,ActionGameScene pScene) {
		this.mTextureRegion = BulletTextureRegion;
		this.mParent = pParent;
		this.mScene=pScene;
	}

	@Override
	public synchronized Sprite obtainPoolItem() {
		final Sprite mBullet = super.obtainPoolItem();
		// The sprite is reset before reuse, so a recycled sprite does not keep state from its last
		// use.
		mBullet.reset();
		return mBullet;
	}

	@Override
	public synchronized void recyclePoolItem(final Sprite mBullet) {
		mBullet.setVisible(false);
		// The sprite is parked rather than detached, so it keeps its place in the HUD for the next
		// time it is obtained.
		mBullet.setPosition(0, 700);
		mBullet.setIgnoreUpdate(true);
		super.recyclePoolItem(mBullet);
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		final Sprite mBullet = new Sprite(0, 480, mTextureRegion,
				ResourceManager.getInstance().vbom);
		// The sprite is attached to the HUD only here, which is why obtaining and recycling never
		// attach or detach it.
		mScene.mHud.attachChild(mBullet);
		mBullet.setZIndex(1);
		mBullet.setVisible(true);
		return mBullet;
	}

	public Sprite ObtainSprite(float px, float py) {
		final Sprite mBullet = obtainPoolItem();
		mBullet.setIgnoreUpdate(false);
		mBullet.setVisible(true);
		mBullet.setPosition(px, py);
		return mBullet;
	}
}
