/*
 * Pools NinjaSprite objects built from one tiled texture, so each is attached to the scene once
 * and afterwards only hidden and shown. An obtained sprite is reset, then obtainNinjaSprite makes
 * it visible, updating and uncut at the given point. recyclePoolItem hides it, stops its updates
 * and parks it at (0, 700) without detaching it.
 */
package com.alratec.Customize;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BombObject1Pool extends GenericPool<NinjaSprite>
{
	private ITiledTextureRegion mTextureRegion;
	protected final BaseScene mpScene;
	
	public BombObject1Pool(final ITiledTextureRegion pTextureRegion, BaseScene pScene) 
	{
		if (pTextureRegion == null)
		{
			throw new IllegalArgumentException
			("The texture region must not be NULL");
		}
		
		mTextureRegion = pTextureRegion;
		mpScene = pScene;
	}
	@Override
	public synchronized NinjaSprite obtainPoolItem() 
	{
		NinjaSprite bullet = super.obtainPoolItem();
		// reset runs for new and recycled items alike, so state left by an earlier use is cleared
		// before the caller sets it up.
		bullet.reset();
		
		return bullet;
	}
	
	@Override
	public synchronized void recyclePoolItem(NinjaSprite bullet)
	{
		bullet.setVisible(false);
		bullet.setPosition(0, 700);
		bullet.setIgnoreUpdate(true);
		
		super.recyclePoolItem(bullet);
	}
	
	@Override
	protected NinjaSprite onAllocatePoolItem()
	{
		NinjaSprite bullet = new NinjaSprite(0,480,
				mTextureRegion, ResourceManager.getInstance().vbom);
		bullet.setCullingEnabled(true);

		// Attached only here, at first allocation; recycling never detaches, so the scene keeps
		// every sprite this pool ever created.
		mpScene.attachChild(bullet);
		return bullet;
	}
	public NinjaSprite obtainNinjaSprite(float pX ,float pY)
	{
		NinjaSprite bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX,pY);
		bs.clearCut();
		return bs;
	}

}
