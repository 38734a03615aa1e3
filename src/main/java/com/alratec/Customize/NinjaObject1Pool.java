/*
 * Pools NinjaSprite objects from one tiled texture, attaching each to the scene only when first
 * allocated and afterwards just hiding and showing it. Entity.reset does not touch NinjaSprite's
 * own flags, so obtainNinjaSprite also clears the cut and collision flags, and a reused sprite
 * starts uncut and not yet collided. recyclePoolItem hides it, stops its updates and parks it at
 * (0, 700).
 */
package com.alratec.Customize;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class NinjaObject1Pool extends GenericPool<NinjaSprite>
{
	private ITiledTextureRegion mTextureRegion;
	protected final BaseScene mpScene;
	
	public NinjaObject1Pool(final ITiledTextureRegion pTextureRegion, BaseScene pScene) 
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
				mTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		/**
		 * 当物体不在摄像机内将会自动隐藏。优化流畅帧数
		 */
		bullet.setCullingEnabled(true);
		// Fresh sprites start with both flags cleared too, matching what obtainNinjaSprite later
		// does for reused ones.
		bullet.clearIscolliesone();
		bullet.clearCut();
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
		bs.clearIscolliesone();
		return bs;
	}

}
