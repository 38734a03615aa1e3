/*
 * Pools Shell sprites. Each is created once on the scene's FirstLayer with z 999 and reused by
 * hiding and parking rather than detaching. obtainNinjaSprite takes one, resets it, shows it,
 * places it and renews its time. recyclePoolItem clears modifiers, hides it, parks it at (0,
 * -700), stops its updates and resets its dead state.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.GameActivity;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class TowerSubPool extends GenericPool<Shell> {

	private ITextureRegion mTextureRegion;
	protected final GameActivity mParent;
	private ActionGameScene mScene;

	public TowerSubPool(final ITextureRegion pTextureRegion,GameActivity pParent,ActionGameScene pScene) {
		// Rejected up front because every allocated Shell uses this region.
		if(pTextureRegion == null) {
			throw new IllegalArgumentException("The texture region must not be NULL");
		}

		mTextureRegion = pTextureRegion;
		mParent=pParent;
		mScene=pScene;

	}

	@Override
	public synchronized Shell obtainPoolItem() {
		final Shell bullet = super.obtainPoolItem();
		bullet.reset();

		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(final Shell bullet) {
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		bullet.setPosition(0, -700);
		bullet.setIgnoreUpdate(true);
		bullet.resetDead();
		super.recyclePoolItem(bullet);

	}

	@Override
	protected Shell onAllocatePoolItem() {
		final Shell bullet = new Shell(0, -580, mTextureRegion, ResourceManager.getInstance().vbom);
		bullet.setCullingEnabled(true);
		bullet.setAlpha(1f);
		bullet.setZIndex(999);		
		mScene.FirstLayer.attachChild(bullet);
		// Sorting applies the new child's z index at once.
		mScene.FirstLayer.sortChildren();
		return bullet;

	}
	
	
	public Shell obtainNinjaSprite(float pX, float pY) {
		final Shell bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		bs.renewTime();
		bs.setAlpha(1f);
		return bs;
	}





}
