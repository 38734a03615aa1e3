/*
 * A sprite that drags a Box2D body through a mouse joint whenever its position is set. setBody and
 * setJoint must be called first; until a joint is set, setPosition only stores the coordinates.
 * Because the body is used whenever the joint is set, both must be given together.
 */
package com.jalvovo.TiledTest;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LinkedSprite extends Sprite {
	public LinkedSprite(final float pX, final float pY, final ITextureRegion pTextureRegion,final VertexBufferObjectManager vbom) {
		super(pX, pY, pTextureRegion, vbom);
	}
	private Body mBody;
	private MouseJoint mJoint = null;
	
	@Override
	public void setPosition(float pX, float pY) {
		this.mX = pX;
		this.mY = pY;
		if(mJoint!=null){
			// The target is the sprite's centre divided by 32 to get physics units; a 64-wide
			// sprite at x = 100 gives (100 + 32) / 32 = 4.125.
			Vector2 TempVector = Vector2Pool.obtain((this.mX + this.mWidth / 2) / 32,(this.mY + this.mHeight / 2) / 32);
			this.mJoint.setTarget(TempVector);	
			// The body is moved straight to the target with angle 0, and its linear and angular
			// velocity are then zeroed, so it does not carry momentum from before the move.
			mBody.setTransform(TempVector, 0);
			Vector2Pool.recycle(TempVector);	
			TempVector = Vector2Pool.obtain(0,0);
			mBody.setLinearVelocity(TempVector);
			Vector2Pool.recycle(TempVector);	
			mBody.setAngularVelocity(0);
		}
	}
	
	public void setBody(Body pbody){
		this.mBody=pbody;
	}
	
	public void setJoint(MouseJoint pJoint){
		this.mJoint=pJoint;
	}
	
}
