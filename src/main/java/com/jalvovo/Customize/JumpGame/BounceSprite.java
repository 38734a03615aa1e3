/*
 * A sprite carrying a child image at its centre, drawn behind it and rotating once every 7 seconds
 * forever. It also holds an isUsed flag for callers to mark it.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BounceSprite extends Sprite
{
	private boolean isUsed = false;
	/**
	 * Field initialisers run after the Sprite constructor, so getWidth and getHeight already give
	 * this sprite's size and the child lands at its centre.
	 */
	private Sprite bounce_back = new Sprite(getWidth()*0.5f, getHeight()*0.5f,ResourceManager.getInstance().BouncebackTextureRegion,ResourceManager.getInstance().vbom);
	public BounceSprite(float x, float y, ITextureRegion pITexture) {
		super(x, y, pITexture, ResourceManager.getInstance().vbom);
		// A z-index of -1 plus the sortChildren call below makes the child draw before, and so
		// under, the parent.
		bounce_back.setZIndex(-1);
		this.attachChild(bounce_back);
		bounce_back.registerEntityModifier(new LoopEntityModifier(null,-1,null,new RotationModifier(7, 0, 360)));
		this.sortChildren();
	}
	public boolean isUsed() {
		return isUsed;
	}
	public void setUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}

}
