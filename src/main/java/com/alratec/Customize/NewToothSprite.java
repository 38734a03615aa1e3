/*
 * A static Sprite that carries a tooth number (0 by default) and a dead flag (false by default);
 * both fields are public, so callers may use them directly or through the getters and setters.
 */
package com.alratec.Customize;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NewToothSprite extends Sprite{
	public boolean deadkey = false;

	public int toothnumber = 0;
	public NewToothSprite(float pX, float pY,
			ITextureRegion pITextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pITextureRegion, pVertexBufferObjectManager);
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
