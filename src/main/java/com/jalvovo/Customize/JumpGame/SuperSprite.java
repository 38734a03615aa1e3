/*
 * A zero-size rectangle groups the large player animation and two fly-effect sprites so that they
 * move as one unit during the special attack. The constructor builds the children and sorts them
 * by z-index. `ShowWeapon` reveals the effect for type 1. `weaponPath` then drives the whole group
 * along a fixed curved route and, when it ends, reports the end of the attack through the scene's
 * `isSuperStatus` and `isSuperOver` fields.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.CubicBezierCurveMoveModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class SuperSprite extends Rectangle{

	private AnimatedSprite BigPlayer_Ani;
	private Sprite FlySprite;
	private Sprite FlySprite_Back;		//Drawn behind the fly effect

	private int currentWeaponType;
	private ActionGameScene mScene;

	public SuperSprite(float pX, float pY,ActionGameScene scene) {
		super(pX, pY, 0, 0, ResourceManager.getInstance().vbom);
		mScene = scene;
		Init_Ani();
		Init_Weapon();
		// Sorting applies the z-indices set in the init methods, so the back effect (-1) draws
		// under the player (9) and the front effect (99) draws over it.
		sortChildren();
	}
	
	private void Init_Ani(){		
		BigPlayer_Ani = new AnimatedSprite(0, 0,
				ResourceManager.getInstance().BigPlayerTextureRegion,
				ResourceManager.getInstance().vbom);
		BigPlayer_Ani.setZIndex(9);
		this.attachChild(BigPlayer_Ani);
	}
	
	
	private void Init_Weapon(){
		FlySprite = new Sprite(0, 0,
				ResourceManager.getInstance().FlyTextureRegion,
				ResourceManager.getInstance().vbom);
		FlySprite.setZIndex(99);
		FlySprite.setVisible(false);
		this.attachChild(FlySprite);
		
		FlySprite_Back = new Sprite(0, 0,
				ResourceManager.getInstance().FlyBackRegion,
				ResourceManager.getInstance().vbom);
		FlySprite_Back.setZIndex(-1);
		FlySprite_Back.setVisible(false);
		this.attachChild(FlySprite_Back);
	}
	
	
	/**
	 * 根据武器的类型，显示对应的武器道具
	 * @param weaponType
	 */
	public void ShowWeapon(int weaponType){
		// Only type 1 is handled; any other value leaves visibility and `currentWeaponType`
		// unchanged, and `currentWeaponType` stays 0 until type 1 is shown.
		switch (weaponType) {
		case 1:
			FlySprite.setVisible(true);
			FlySprite_Back.setVisible(true);
			currentWeaponType = 1;
			break;
		default:
			break;
		}
	}
	
	/**
	 * 大招的移动路径，结束后退出大招状态
	 */
	public void weaponPath(){
		// Clearing first stops any earlier movement from competing with this route, which sets the
		// position directly.
		this.clearEntityModifiers();
		// The route runs for 10 seconds: a 3 s cubic curve from (240,600) to (380,240), a 2 s
		// quadratic back to (240,600), a 3 s cubic to (100,240), and a 2 s quadratic back to
		// (240,600). Each segment starts where the previous one ended, so the group never jumps.
		this.registerEntityModifier(new SequenceEntityModifier(
				new CubicBezierCurveMoveModifier(3.0f, 240, 600, 240,
						50, 50, 500, 380, 240),
						new QuadraticBezierCurveMoveModifier(2.0f, 380, 240,
								240, 50, 240, 600),
									new CubicBezierCurveMoveModifier(3.0f, 240, 600, 240,
									50, 430, 500, 100, 240),
						new QuadraticBezierCurveMoveModifier(2.0f, 100, 240,
								240, 50, 240, 600),
								new DelayModifier(0.3f, new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
									}

									@Override
									public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
										// The flags are set only after the extra 0.3 s delay, so
										// the scene sees the attack end 10.3 s after `weaponPath`
										// is called.
										mScene.isSuperStatus = false;
										mScene.isSuperOver = true;						
									}
												})
						));
		
	}

	public int getCurrentWeaponType() {
		return currentWeaponType;
	}

	public Sprite getFlySprite() {
		return FlySprite;
	}

	public AnimatedSprite getBigPlayer_Ani() {
		return BigPlayer_Ani;
	}

	public Sprite getFlySprite_Back() {
		return FlySprite_Back;
	}
	
	
	
}
