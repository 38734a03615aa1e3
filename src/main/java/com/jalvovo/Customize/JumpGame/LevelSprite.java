/*
 * Builds the tile from ResourceManager's shared font, lock region and vertex buffer, and keeps one
 * locked flag in step with whether the lock and the hint text are visible.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * A level-select tile with a hidden lock icon and an unlock hint. Both are shown or hidden
 * together through setLocked.
 */
public class LevelSprite extends Sprite {
	
	private Text unlock_info;
	private Sprite Lock;
	
	private boolean isLocked;
	
	public LevelSprite(float pX, float pY,
			ITextureRegion pItexture, int levelNo, int unlockNo) {
		super(pX, pY, pItexture, ResourceManager.getInstance().vbom);
		
		// The hint is centred on the tile's width at height - 13; for unlockNo 300 it reads "Reach
		// 300" over "to unlock" on two lines.
		unlock_info = new Text(getWidth()*0.5f, getHeight()-13, ResourceManager.getInstance().font,
				"Reach "+String.valueOf(unlockNo)+"\nto unlock", ResourceManager.getInstance().vbom);
		unlock_info.setHorizontalAlign(HorizontalAlign.CENTER);
		this.attachChild(unlock_info);
		// Only level 2 shifts its hint a further 33 units along y.
		if(levelNo==2)
			unlock_info.setPosition(unlock_info.getX(), unlock_info.getY()+33);
		
		Lock=new Sprite(getWidth()*0.5f, getHeight()*0.55f, ResourceManager.getInstance().LockRegion, ResourceManager.getInstance().vbom);
		Lock.setVisible(false);
		// Count -1 loops forever: the lock rocks from 4 to -4 degrees and back, 1 each way,
		// whether or not it is visible.
		Lock.registerEntityModifier(new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(new RotationModifier(1.0f, 4, -4), new RotationModifier(1.0f, -4, 4))));
		this.attachChild(Lock);
		
		// Every tile starts unlocked, with the lock and the hint hidden.
		setLocked(false);
		
	}

	public boolean isLocked() {
		return isLocked;
	}

	/**
	 * Sets the flag and the visibility of both children together, so the flag and what is drawn
	 * change in one call.
	 */
	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
		
		if(isLocked)
		{
			Lock.setVisible(true);
			unlock_info.setVisible(true);
		}
		else
		{
			Lock.setVisible(false);
			unlock_info.setVisible(false);
		}
	}

	public Text getUnlock_info() {
		return unlock_info;
	}

}
