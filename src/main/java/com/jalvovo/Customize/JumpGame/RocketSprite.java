/*
 * Makes a rocket sprite that flies 800 units in a straight eased line once activated. Each rocket
 * creates its own looping warning animation on the scene's HUD. Every Activate method moves that
 * sign to an edge position for its direction, replaces any running movement, and parks the sign at
 * (10000, 10000) when the flight ends. ActivateX flies along increasing y over 3 s, ActivateY
 * toward smaller x over 4 s, and ActivateY2 toward larger x over 4 s.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCircularIn;

public class RocketSprite extends AnimatedSprite {
	private boolean isActivated;
	private ActionGameScene mScene;
	private AnimatedSprite Sign_Ani;
	public RocketSprite(float x, float y, ITiledTextureRegion pTiled,ActionGameScene scene) {
		super(x, y, pTiled, ResourceManager.getInstance().vbom);
		this.mScene = scene;
		this.isActivated = false;
		// Created at (240, 200) and animated at 90 ms per frame on the HUD, so it stays visible
		// there until the first flight ends.
		Sign_Ani = new AnimatedSprite(240, 200, ResourceManager.getInstance().SignTiledRegion, ResourceManager.getInstance().vbom);
		Sign_Ani.animate(90,true);
		mScene.mHud.attachChild(Sign_Ani);
	}

	public AnimatedSprite getSign_Ani() {
		return Sign_Ani;
	}		

	public void ActivateX(float x, float y) {
		this.isActivated = true;
		// The sign keeps the rocket's x but takes a fixed y of 100.
		this.getSign_Ani().setPosition(x, 100);
		// Clearing first means a second activation replaces the running flight.
		this.clearEntityModifiers();
		this.registerEntityModifier(new MoveModifier(3, x , y, x, y + 800,new IEntityModifier.IEntityModifierListener(){
		    @Override 
		    public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) { 

		    }
		    @Override 
		    public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		    	// Moving the sign to (10000, 10000) takes it out of view while leaving it on the
		    	// HUD for reuse.
		    	RocketSprite.this.getSign_Ani().setPosition(10000, 10000);
		    }
		} , EaseCircularIn.getInstance()));
	}
	
	public void ActivateY(float x, float y) {
		this.isActivated = true;
		// The sign keeps the rocket's y but takes a fixed x of 470.
		this.getSign_Ani().setPosition(470, y);
		this.clearEntityModifiers();
		// Moves from (x, y) to (x - 800, y) over 4 s with a circular ease-in.
		this.registerEntityModifier(new MoveModifier(4, x , y, x - 800, y,new IEntityModifier.IEntityModifierListener(){
		    @Override 
		    public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) { 

		    }
		    @Override 
		    public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		    	RocketSprite.this.getSign_Ani().setPosition(10000, 10000);
		    }
		} , EaseCircularIn.getInstance()));
	}
	
	public void ActivateY2(float x, float y) {
		this.isActivated = true;
		// The sign keeps the rocket's y but takes a fixed x of 10.
		this.getSign_Ani().setPosition(10, y);
		this.clearEntityModifiers();
		// The mirror of ActivateY, ending at (x + 800, y).
		this.registerEntityModifier(new MoveModifier(4, x , y, x + 800, y,new IEntityModifier.IEntityModifierListener(){
		    @Override 
		    public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) { 

		    }
		    @Override 
		    public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		    	RocketSprite.this.getSign_Ani().setPosition(10000, 10000);
		    }
		} , EaseCircularIn.getInstance()));
	}
}
