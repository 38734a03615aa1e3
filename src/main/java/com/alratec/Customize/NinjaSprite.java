/*
 * An AnimatedSprite with per-object game state: a cut flag, a collision flag, an integer type and
 * a counter. The pools clear the cut flag, and one of them also clears the collision flag, on
 * reuse. Only cleanHoleClean resets the counter and only setType changes the type, so both carry
 * over when a pool reuses the sprite.
 */
package com.alratec.Customize;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NinjaSprite extends AnimatedSprite{
	public boolean iscolliesone = false;
	private boolean iscuted = false;
	private int holeclean = 0;
	private int type;
	public NinjaSprite(float pX, float pY, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager vbom) {
		super(pX, pY, pTextureRegion, vbom);
	}
	public int getHoleclean()
	{
		return holeclean;
	}
	public void addHoleclean()
	{
		holeclean++;
	}
	public void cleanHoleClean()
	{
		this.holeclean = 0;
	}
	public void setType(int t)
	{
		this.type = t ;
	}
	public void markCut()
	{
		iscuted = true;
	}
	public void clearCut()
	{
		iscuted = false;
	}
	public int getType()
	{
		return type;
	}
	public boolean getCut()
	{
		return iscuted;
	}
	public boolean isIscolliesone() {
		return iscolliesone;
	}
	public void clearIscolliesone()
	{
		iscolliesone = false;
	}
	public void setIscolliesone(boolean iscolliesone) {
		this.iscolliesone = iscolliesone;
	}
}
