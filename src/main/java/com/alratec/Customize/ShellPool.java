/*
 * Pools plain Sprite objects from one static texture, created at (0,0) and attached to the scene
 * once on first allocation. Obtained items are reset, and obtainNinjaSprite then shows them,
 * resumes their updates and places them. Recycled ones are hidden, frozen and parked at (-50, -50)
 * without being detached.
 */
package com.alratec.Customize;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ShellPool extends GenericPool<Sprite>
{
	private ITextureRegion mTextureRegion;
	protected final BaseScene mpScene;
	
	public ShellPool(final ITextureRegion pTextureRegion, BaseScene pScene) 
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
	public synchronized Sprite obtainPoolItem() 
	{
		// reset runs for new and recycled items alike, clearing what the previous use left before
		// the caller positions the sprite.
		Sprite bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}
	
	@Override
	public synchronized void recyclePoolItem(Sprite bullet)
	{
		bullet.setVisible(false);
		bullet.setPosition(-50, -50);
		bullet.setIgnoreUpdate(true);
		
		super.recyclePoolItem(bullet);
	}
	
	@Override
	protected Sprite onAllocatePoolItem()
	{
		Sprite bullet = new Sprite(0,0,
				mTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		/**
		 * Skip drawing while outside the camera, keeps the frame rate smooth
		 */
		bullet.setCullingEnabled(true);
		mpScene.attachChild(bullet);
		return bullet;
	}
	public Sprite obtainNinjaSprite(float pX ,float pY)
	{
		Sprite bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX,pY);
		return bs;
	}

}
