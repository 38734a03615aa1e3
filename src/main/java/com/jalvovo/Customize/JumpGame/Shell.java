/*
 * A projectile sprite that expires after a random lifetime and holds a velocity derived from an
 * angle. The constructor records the start time and lifetime, and `update`, called by the owner
 * each frame, only marks the shell dead once that much wall-clock time has passed. `setAngle` must
 * run before any speed exists, and a later `setSpeed` takes effect only on the next `setAngle`.
 */
package com.jalvovo.Customize.JumpGame;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Shell extends Sprite{

	private Random random = new Random();
	private boolean dead = false;
	private float Speed = 5.0f;
	private float ySpeed;
	private float xSpeed;
	private Double angle;
	private boolean CouldMove = false;
	private float BulletPower = 5.0f;
	private long creationTime ;
	private long lifeTime ;
	
	public Shell(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pRegionOfTextureResource) {
		super(pX, pY, pTextureRegion, pRegionOfTextureResource);
		// Gives 1500 to 4500 ms in 500 ms steps; `nextInt(7)` returning 2 gives (3+2)*500 = 2500
		// ms.
		lifeTime = (3 + random.nextInt(7)) * 500;
		creationTime = System.currentTimeMillis();
	}
	
	public void update(){
		
		if(System.currentTimeMillis()-creationTime >= lifeTime){
			dead = true;
		}
		
	}
	
	
	public float getBulletPower() {
		return BulletPower;
	}

	public void setBulletPower(float bulletPower) {
		BulletPower = bulletPower;
	}

	public float getSpeed() {
		return Speed;
	}

	public void setSpeed(float speed) {
		Speed = speed;
	}

	/**
	 * `angle` stays null until this runs, so calling `CalXSpeed` or `CalYSpeed` first fails when
	 * the null `Double` is unboxed.
	 */
	public void setAngle(Double ag,boolean isRight){
		this.angle = ag;
		CalXSpeed(isRight);
		CalYSpeed(isRight);
		CouldMove = true;
	}

	
	public void CalXSpeed(boolean isRight){
		// `Math.cos` takes radians; an angle of 0 at `Speed` 5 gives `xSpeed` 5 facing right and
		// -5 facing left.
		this.xSpeed = (float)Math.cos(angle)*Speed;
		if(!isRight){
			xSpeed = -xSpeed;
		}
	}
	
	
	public void CalYSpeed(boolean isRight){
		// The sign rule is the reverse of the x case: an angle of pi/2 at `Speed` 5 gives `ySpeed`
		// -5 facing right and 5 facing left.
		this.ySpeed = (float) Math.sin(angle)*Speed;
		if(isRight){
			ySpeed = -ySpeed;
		}
	}
	
	
	/**
	 * resetDead clears only dead; CouldMove stays false until setAngle is called again.
	 */
	public void setDead(){
		dead = true;
		CouldMove = false;
	}
	
	public boolean isDead(){
		return dead;
	}
	
	public void resetDead(){
		dead = false;
	}
	
	public void renewTime(){
		creationTime = System.currentTimeMillis();
	}

	public void setLifeTime(int time){
		lifeTime = time;
	}
	
}
