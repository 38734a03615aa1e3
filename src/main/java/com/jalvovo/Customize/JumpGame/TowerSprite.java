/*
 * Runs one tower that holds the player and then launches them. AbsorbPlayerIn hides the player,
 * makes its body static at the tower's spot, makes this tower the scene's CurrentTower and pans
 * the camera rectangle to it. When the pan ends, type 2 fires at once, type 5 first plays its
 * timer animation, and other types set the scene's CouldTouch flag instead. Fire squeezes the
 * tower. Fire_Listener then frees the player body and pushes it along the tower's rotation, and
 * Fire_Part2_Listener hides or restarts the tower by type. InitXY must run before any patrol or
 * split, since both read TowerX/TowerY.
 */
package com.jalvovo.Customize.JumpGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseQuartIn;

public class TowerSprite extends Sprite {

	/**
	 * Picks behaviour: 2 and 5 fire by themselves and vanish after firing, 3 turns in 90 degree
	 * steps, 4 swings, and 5 also gets a timer animation.
	 */
	private int towerType;
	/**
	 * Magnitude UseForce gives to applyForce; stays 0 until setTowerForce is called.
	 */
	private float TowerForce;
	private boolean isPlayerIn;
	private Sprite PlayerInSprite;
	private ITextureRegion playerinRegion;
	/**
	 * Anchor captured by InitXY; patrols swing around it, because getX/getY change while the tower
	 * moves.
	 */
	private float TowerX, TowerY;
	/**
	 * Base angle for the type 3 and type 4 rotation loops.
	 */
	private float OriginalRotate;
	/**
	 * When true, the tower patrols after each launch and Fire_Listener re-pins the player body to
	 * wherever the tower currently is.
	 */
	private boolean isMoved;
	/**
	 * Cleared on the previous tower by AbsorbPlayerIn; nothing shown here sets it true.
	 */
	private boolean isLaunched;

	public boolean isLaunched() {
		return isLaunched;
	}

	public void setLaunched(boolean isLaunched) {
		this.isLaunched = isLaunched;
	}
	/**
	 * Lets the anonymous listeners below reach this sprite; it is the same object as
	 * TowerSprite.this.
	 */
	private TowerSprite thisTower;
	/**
	 * Selects vertical patrol (TowerMovedV) over horizontal (TowerMovedH).
	 */
	private boolean MovedUp;
	/**
	 * Seconds per patrol leg; Move_Dis is the distance either side of the anchor.
	 */
	private float Move_Time;
	private int Move_Dis;
	/**
	 * Created only for type 5, so it stays null for every other type.
	 */
	private AnimatedSprite time_Ani;
	private ActionGameScene mScene;

	public float getTowerX() {
		return TowerX;
	}

	public float getTowerY() {
		return TowerY;
	}


	public float getOriginalRotate() {
		return OriginalRotate;
	}


	public boolean isMoved() {
		return isMoved;
	}


	public boolean isMovedUp() {
		return MovedUp;
	}


	public float getMove_Time() {
		return Move_Time;
	}


	public int getMove_Dis() {
		return Move_Dis;
	}


	public void setMoved(boolean isMoved) {
		this.isMoved = isMoved;
	}


	public void setMovedUp(boolean movedUp) {
		MovedUp = movedUp;
	}


	public void setMove_Time(float move_Time) {
		Move_Time = move_Time;
	}


	public void setMove_Dis(int move_Dis) {
		Move_Dis = move_Dis;
	}


	public void setOriginalRotate(float originalRotate) {
		OriginalRotate = originalRotate;
	}

	public void setTowerType(int towerType) {
		this.towerType = towerType;
	}

	/**
	 * getWidth/getHeight are valid only after super, so the child sprites are centred from the
	 * texture size.
	 */
	public TowerSprite(float pX, float pY, ITextureRegion pTextureRegion, ActionGameScene scene, int TowerType,float Orotate){
		super(pX, pY,pTextureRegion, ResourceManager.getInstance().vbom);

		towerType=TowerType;
		isPlayerIn=false;
		mScene=scene;
		OriginalRotate=Orotate;
		isMoved=false;
		isLaunched=false;

		InitPlayerInSprite(TowerType);

		thisTower=this;


		switch(TowerType){
		case 5:
			time_Ani=new AnimatedSprite(this.getWidth()*0.5f, this.getHeight()*0.5f,ResourceManager.getInstance().Tower5TimeTiledRegion,ResourceManager.getInstance().vbom);
			// Holds the timer on frame 0 until cameraMoved_Listener starts it.
			time_Ani.stopAnimation(0);
			this.attachChild(time_Ani);
		}


	}


	private float getThisTowerRotation() {
		
		return this.getRotation();
	}

	/**
	 * Call after the tower is placed and before it starts patrolling or firing.
	 */
	public void InitXY(){
		TowerX=this.getX();
		TowerY=this.getY();
	}

	/**
	 * Every type currently falls to the default branch and gets the same hidden icon.
	 */
	public void InitPlayerInSprite(int towerType){
		//根据木塞的不同类型,初始化player在木塞中的图标
		switch(towerType){
		case 1:
		default:
			//add in sprite 
			playerinRegion = ResourceManager.getInstance().PlayerInRegion;
			PlayerInSprite = new Sprite(this.getWidth()*0.5f, this.getHeight()*0.5f,playerinRegion,
					ResourceManager.getInstance().vbom );
			this.attachChild(PlayerInSprite);
			PlayerInSprite.setVisible(false);
			break;
		}
	}


	public float getTowerForce() {
		return TowerForce;
	}


	public void setTowerForce(float towerForce) {
		TowerForce = towerForce;
	}


	public boolean isPlayerIn() {
		return isPlayerIn;
	}


	public void setPlayerIn(boolean isPlayerIn) {
		this.isPlayerIn = isPlayerIn;
		if(isPlayerIn){
			PlayerInSprite.setVisible(true);
		}else{
			PlayerInSprite.setVisible(false);
		}
	}


	/**
	 * Runs with the squeeze started by Fire.
	 */
	private IEntityModifier.IEntityModifierListener Fire_Listener=new IEntityModifier.IEntityModifierListener(){

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			final Body playerBody = mScene.mPlayer.getPlayerBody();
			// A patrolling tower may have moved since absorption, so the body is re-pinned at 32
			// pixels per physics unit.
			if(isMoved){
				Vector2 pos = Vector2Pool.obtain(thisTower.getX() / 32.0f, thisTower.getY() / 32.0f);
				playerBody.setTransform(pos, 0.0f);
				Vector2Pool.recycle(pos);
			}
		}

		// Runs when the 0.12s squeeze ends.
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			final Body playerBody = mScene.mPlayer.getPlayerBody();

			// Dynamic first and velocity zeroed so only the new force sets the launch direction.
			playerBody.setType(BodyDef.BodyType.DynamicBody);

			playerBody.setLinearVelocity(0, 0);

			UseForce(playerBody,getThisTowerRotation());

			//make the player rotate as the Tower dose
			mScene.mPlayer.setRotation(thisTower.getRotation()-180);

			mScene.mPlayer.clearEntityModifiers();

			// Player grows from 0.8 to 1.0 in x and 0.5 to 1.0 in y over 1s around its centre.
			mScene.mPlayer.registerEntityModifier(new ScaleAtModifier(1f, 0.8f, 1.0f, 0.5f, 1.0f, 0.5f,0.5f,
					EaseElasticOut.getInstance()));

			mScene.mPlayer.setVisible(true);

			PlayerInSprite.setVisible(false);

			// Splash comes from the scene's pool and is moved under the tower with z -1 so it
			// draws behind it. Both layers are re-sorted so the z order takes effect.
			AnimatedSprite water = mScene.water_Pool.obtainNinjaSprite(thisTower.getWidth()*0.5f,thisTower.getHeight()*0.5f+90);

			water.setZIndex(-1);
	
			water.detachSelf();
			thisTower.attachChild(water);
			mScene.mWaters.add(water);
			mScene.LastLayer.sortChildren();
			thisTower.sortChildren();

			water.animate(45, false,new AnimatedSprite.IAnimationListener(){

				@Override
				public void onAnimationFinished(
						AnimatedSprite pAnimatedSprite) {
					// Parks the splash off screen instead of detaching it; mScene.mWaters still
					// holds it.
					pAnimatedSprite.setPosition(-10000, 10000);
				}

				@Override
				public void onAnimationFrameChanged(
						AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
						int pNewFrameIndex) {


				}

				@Override
				public void onAnimationLoopFinished(
						AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
						int pInitialLoopCount) {

				}

				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
						int pInitialLoopCount) {

				}

			});
		}

	};

	public void AbsorbPlayerIn(){
		setPlayerIn(true);
		mScene.disDead=450;
		mScene.mPlayer.setVisible(false);
		final Body playerBody = mScene.mPlayer.getPlayerBody();
		// Static keeps gravity and collisions from moving the hidden body while it waits in the
		// tower.
		playerBody.setType(BodyDef.BodyType.StaticBody);
		Vector2 pos = Vector2Pool.obtain(thisTower.getX() / 32.0f, thisTower.getY() / 32.0f);
		playerBody.setTransform(pos, 0.0f);
		Vector2Pool.recycle(pos);
		// Only one tower is current; the one before loses its launched flag.
		if(mScene.CurrentTower!=null){
			mScene.CurrentTower.setLaunched(false);	
		}	
		mScene.CurrentTower=thisTower;
		
		float cy=mScene.CameraRectangle.getY();
		
		
		// Type 2 never opens touch because it fires itself once the camera arrives.
		if(towerType!=2)
		mScene.CouldTouch=true;
		
		mScene.CameraRectangle.clearEntityModifiers();
		// Clears any earlier pan, then moves x 240, y from the current camera y to tower y minus
		// 175 in 0.22s. Example: tower at y 600 sends the camera to 425.
		mScene.CameraRectangle.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.22f, 240, cy,240, this.getY()-175, cameraMoved_Listener,EaseQuadOut.getInstance())));

	}

	private IEntityModifier.IEntityModifierListener cameraMoved_Listener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			
			if(towerType==2){
				Fire();
			}else if(towerType==5){
				// 850 ms per frame, no loop; tower5_Ani_Time_Listener then calls Fire.
				time_Ani.animate(850,false,tower5_Ani_Time_Listener);
			}
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

	};


	/**
	 * Does nothing unless the player is inside, so a second call after launch is ignored.
	 */
	public void Fire(){
		if(isPlayerIn){
			this.clearEntityModifiers();
			// Squeeze to 0.85 by 0.66 over 0.12s, then a 0.12s delay whose end runs
			// Fire_Part2_Listener.
			this.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.12f, 1.0f, 0.85f, 1.0f,0.66f, 0.5f,0.5f, 
					Fire_Listener,EaseQuartIn.getInstance()),new DelayModifier(0.12f, Fire_Part2_Listener)));

			// Bounds are inclusive, so each of the three launch sounds can play.
			switch(MathUtils.random(1, 3)){
			case 1:
				SFXManager.getInstance().playLaunch1(1f, 1f);
				break;
			case 2:
				SFXManager.getInstance().playLaunch2(1f, 1f);
				break;
			case 3:
				SFXManager.getInstance().playLaunch3(1f, 1f);
				break;
			}

		}

	}


	private IEntityModifier.IEntityModifierListener Fire_Part2_Listener=new IEntityModifier.IEntityModifierListener(){

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			PlayerInSprite.setVisible(false);

			// Patrol restarts here; its clearEntityModifiers drops the finished launch sequence.
			if(thisTower.isMoved){
				if(MovedUp){
					TowerMovedV();
				}else{
					TowerMovedH();
				}
			}
			
			if(towerType==2||towerType==5){
				thisTower.setVisible(false);		
				// Split effect is placed at the anchor, not at the tower's current spot.
				mScene.splitOneNinjaSprite(TowerX,TowerY);
				// Parks the hidden tower far off screen.
				thisTower.setPosition(1000, 10000);
			}

			if(towerType==3){
				final float duration=0.3f;
				final float keep_time=0.8f;
				thisTower.clearEntityModifiers();
				// Loops four 90 degree steps, each followed by a 0.8s pause, so one loop takes 4 x
				// (0.3 + 0.8) = 4.4s and ends at OriginalRotate+360, which looks the same as the
				// start.
				thisTower.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new RotationModifier(duration, OriginalRotate, OriginalRotate+90, EaseQuadOut.getInstance()),
								new DelayModifier(keep_time),
								new RotationModifier(duration, OriginalRotate+90, OriginalRotate+180, EaseQuadOut.getInstance()),
								new DelayModifier(keep_time),
								new RotationModifier(duration, OriginalRotate+180, OriginalRotate+270, EaseQuadOut.getInstance()),
								new DelayModifier(keep_time),
								new RotationModifier(duration, OriginalRotate+270, OriginalRotate+360, EaseQuadOut.getInstance()),
								new DelayModifier(keep_time)
								)));
			}

			if(towerType==4){
				final float duration=0.5f;
				thisTower.clearEntityModifiers();
				// Swings between OriginalRotate+40 and OriginalRotate-40, taking 0.5s each way.
				thisTower.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new RotationModifier(duration, OriginalRotate+40, OriginalRotate-40),
								new RotationModifier(duration, OriginalRotate-40, OriginalRotate+40)
								)));
			}

			// The spring-back is registered after the follow-up, whose clears above would drop it.
			thisTower.registerEntityModifier(new ScaleAtModifier(0.3f, 0.85f, 1.0f,0.66f, 1.0f, 0.5f,0.5f,EaseElasticOut.getInstance()));

			setPlayerIn(false);
			// Clearing CurrentTower marks that no tower holds the player.
			mScene.CurrentTower=null;
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

	};



	/**
	 * First leg starts at TowerX-Move_Dis, so the tower jumps there. Example: TowerX 240, Move_Dis
	 * 100, Move_Time 2 swings 140 to 340 and back, 4s per cycle.
	 */
	public void TowerMovedH(){
		this.clearEntityModifiers();//clear 起来
		this.registerEntityModifier(new LoopEntityModifier(
				null, -1, null, new SequenceEntityModifier(
						new MoveModifier(Move_Time, TowerX-Move_Dis, TowerY, TowerX+Move_Dis, TowerY,EaseLinear.getInstance()),
						new MoveModifier(Move_Time, TowerX+Move_Dis, TowerY, TowerX-Move_Dis, TowerY,EaseLinear.getInstance())
						)));	
	}

	/**
	 * Same as TowerMovedH on the y axis around TowerY.
	 */
	public void TowerMovedV(){
		this.clearEntityModifiers();//clear 起来
		this.registerEntityModifier(new LoopEntityModifier(
				null, -1, null, new SequenceEntityModifier(
						new MoveModifier(Move_Time, TowerX, TowerY-Move_Dis, TowerX, TowerY+Move_Dis,EaseLinear.getInstance()),
						new MoveModifier(Move_Time, TowerX, TowerY+Move_Dis, TowerX, TowerY-Move_Dis,EaseLinear.getInstance())
						)));
	}

	public int getTowerType() {
		return towerType;
	}

	/**
	 * beta is in degrees. Example: beta 0 gives (0, -TowerForce), beta 90 gives (-TowerForce, 0).
	 * The force acts at the body's centre, so it adds no spin, and true wakes the body.
	 */
	public void UseForce(final Body playerBody,  float beta){
		float fx=-(float) Math.sin(Math.toRadians(beta))*TowerForce;
		float fy=-(float) Math.cos(Math.toRadians(beta))*TowerForce;
		//直接给玩家施加一个力
		playerBody.applyForce(fx,fy,playerBody.getPosition().x,playerBody.getPosition().y, true);
	}

	private AnimatedSprite.IAnimationListener tower5_Ani_Time_Listener= new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			Fire();
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {

		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {

		}
	};





}
