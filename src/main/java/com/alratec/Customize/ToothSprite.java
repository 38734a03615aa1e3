/*
 * An AnimatedSprite from a tiled region that carries a tooth number (0 by default) and a dead flag
 * (false by default); both fields are public, so callers may use them directly or through the
 * getters and setters.
 */
package com.alratec.Customize;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ToothSprite extends AnimatedSprite{
	public boolean deadkey = false;

	public int toothnumber = 0;
	public ToothSprite(float pX, float pY,
			ITiledTextureRegion pITiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pITiledTextureRegion, pVertexBufferObjectManager);
	}
	public int getToothnumber() {
		return toothnumber;
	}


	public void setToothnumber(int toothnumber) {
		this.toothnumber = toothnumber;
	}


	public boolean isDeadkey() {
		return deadkey;
	}


	public void setDeadkey(boolean deadkey) {
		this.deadkey = deadkey;
	}

	
}
