/*
 * Turns objects read from a level map into game sprites, choosing what to build by a type string.
 * addEntity handles only the "one" and "two" types, while addLevelEntity also builds five kinds of
 * tower and the "shake" enemy, reading their settings from the object's property map. Every
 * created sprite goes through gameTools.TransferPosition before it is used. Towers are attached to
 * the scene's LastLayer and added to its mTowers list, and enemies go to the same layer and to
 * mEnemys. Sprites of type "two" are also collected in the static mLevelGates list, which
 * addLevelEntity returns; nothing in this class empties that list.
 */
package com.jalvovo.TiledTest;

import android.util.Log;

import com.alratec.Customize.GameTools;
import com.jalvovo.Customize.JumpGame.EnemySprite;
import com.jalvovo.Customize.JumpGame.TowerSprite;
import com.jalvovo.GameActivity;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class Entities {

	private static Random ModifierRandom = new Random();
	private static GameTools gameTools = new GameTools();
	private static float CAMERA_HEIGHT = 480, CAMERA_WIDTH = 800;

	/**
	 * The keys are declared as Object but hold Strings, so pType.equals compares the text itself,
	 * for example "tower3".
	 */
	public final static Object LEVEL_TYPE_ONE = "one";
	public final static Object LEVEL_TYPE_TWO = "two";
	public final static Object LEVEL_TYPE_PLAYER = "player";
	public final static Object LEVEL_TYPE_WORLDMAP = "world";
	public final static Object LEVEL_TYPE_WORLDONE = "world1";
	
	public final static Object LEVEL_TYPE_TOWER1 = "tower1";
	public final static Object LEVEL_TYPE_TOWER2 = "tower2";
	public final static Object LEVEL_TYPE_TOWER3 = "tower3";
	public final static Object LEVEL_TYPE_TOWER4 = "tower4";
	public final static Object LEVEL_TYPE_TOWER5 = "tower5";
	public final static Object LEVEL_TYPE_ENEMY = "shake";


	/**
	 * Gate sprites stay in this list for as long as the class is loaded, because every call
	 * appends to it.
	 */
	public static final ArrayList<Sprite> mLevelGates = new ArrayList<Sprite>();

	/**
	 * An empty type is skipped, and any type other than "one" or "two" adds nothing; a null pType
	 * throws at the first equals call.
	 */
	public static void addEntity(GameActivity parent, BaseScene scene, int pX, int pY, int pWidth, int pHeight, String pType, HashMap<String, String> pProperties)
	{

		if (!pType.equals(""))
		{
			if (pType.equals(LEVEL_TYPE_ONE))
			{
				addOne(scene, pX, pY);

			}
			else if (pType.equals(LEVEL_TYPE_TWO))
			{
				addTwo(scene, pX, pY);
			}
	
		}
	}

	/**
	 * Returns null for an empty type. Otherwise it returns the shared gate list, even when the
	 * object just built added nothing to it, and an unknown type builds nothing.
	 */
	public static ArrayList<Sprite> addLevelEntity(GameActivity parent, final ActionGameScene scene, AnimatedSprite mPlayer, int pX, int pY, int pWidth, int pHeight, String pType, HashMap<String, String> pProperties) {
		if (pType.equals("")) {
			return null;

		}
		if (pType.equals(LEVEL_TYPE_ONE)) {
			addOne(scene, pX, pY);
		} else if (pType.equals(LEVEL_TYPE_TWO)) {
			addTwo(scene, pX, pY);
		} else if (pType.equals(LEVEL_TYPE_TOWER1)) {
			addTower1(scene, pX, pY,pProperties);

		} else if (pType.equals(LEVEL_TYPE_TOWER2)) {
			addTower2(scene, pX, pY,pProperties);

		} else if (pType.equals(LEVEL_TYPE_TOWER3)) {
			addTower3(scene, pX, pY,pProperties);

		} else if (pType.equals(LEVEL_TYPE_TOWER4)) {
			addTower4(scene, pX, pY,pProperties);

		} else if (pType.equals(LEVEL_TYPE_TOWER5)) {
			addTower5(scene, pX, pY,pProperties);

		} else if (pType.equals(LEVEL_TYPE_ENEMY)) {
			addEnemy(scene, pX, pY,pProperties);
		}

		return mLevelGates;

	}

	private static void addOne(BaseScene scene, int pX, int pY) {
		ITextureRegion pTextureRegion = ResourceManager.getInstance().LevelPartOneTextureRegion;
		Sprite mBase = new Sprite(pX, pY, pTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		gameTools.TransferPosition(mBase);
		scene.attachChild(mBase);
	}

	private static void addTwo(BaseScene scene, int pX, int pY) {
		ITextureRegion pTextureRegion = ResourceManager.getInstance().mNextTextureRegion;
		Sprite mBase = new Sprite(pX, pY, pTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		gameTools.TransferPosition(mBase);
		scene.attachChild(mBase);
		// Only type "two" sprites are recorded as gates; type "one" sprites are just attached to
		// the scene.
		mLevelGates.add(mBase);
	}
	
	private static void addTower1(final ActionGameScene mScene, int pX, int pY,final HashMap<String, String> pProperties) {
		// The object must carry the "rotate" and "isMoved" properties; a missing or non-numeric
		// value makes the parse throw and stops the build.
		float mRotate=Float.parseFloat(pProperties.get("rotate"));
		int mISMOVED=Integer.parseInt(pProperties.get("isMoved"));
		// The number passed after the scene tells the tower which kind it is, 1 through 5,
		// matching the addTowerN method that creates it.
		TowerSprite mBase = new TowerSprite(pX, pY, ResourceManager.getInstance().TowerOneTextureRegion,mScene,1,mRotate);
		gameTools.TransferPosition(mBase);
		// InitXY runs after TransferPosition, so whatever it records reflects the adjusted
		// position.
		mBase.InitXY();
		mBase.setRotation(mRotate);
		// Tower kinds differ in force: kind 1 uses -77800, kind 2 uses -86000, and kinds 3 to 5
		// use -77900.
		mBase.setTowerForce(-77800.0f);
		mBase.setPlayerIn(false);
		mScene.LastLayer.attachChild(mBase);
		mScene.mTowers.add(mBase);	
				
		// Only isMoved == 1 reads the three move properties. A moveUp of 0 then selects
		// TowerMovedH, and any other value selects TowerMovedV.
		if(mISMOVED==1){
			int MoveUp=Integer.parseInt(pProperties.get("moveUp"));
			int MoveDis=Integer.parseInt(pProperties.get("moveDis"));
			float MoveTime=Float.parseFloat(pProperties.get("moveTime"));
			mBase.setMoved(true);
			mBase.setMove_Dis(MoveDis);
			mBase.setMove_Time(MoveTime);
			if(MoveUp==0){
				mBase.setMovedUp(false);
				mBase.TowerMovedH();
			}else{			
				mBase.setMovedUp(true);			
				mBase.TowerMovedV();	
			}
		}

	}
	
	private static void addTower2(final ActionGameScene mScene, int pX, int pY,final HashMap<String, String> pProperties) {
		float mRotate=Float.parseFloat(pProperties.get("rotate"));
		TowerSprite mBase = new TowerSprite(pX, pY, ResourceManager.getInstance().TowerTwoTextureRegion,mScene,2,mRotate);
		gameTools.TransferPosition(mBase);
		mBase.InitXY();
		mBase.setRotation(mRotate);
		mBase.setTowerForce(-86000.0f);
		mBase.setPlayerIn(false);
		mScene.LastLayer.attachChild(mBase);
		mScene.mTowers.add(mBase);	
	}
	
	
	private static void addTower3(final ActionGameScene mScene, int pX, int pY,final HashMap<String, String> pProperties) {
		float mRotate=Float.parseFloat(pProperties.get("rotate"));
		TowerSprite mBase = new TowerSprite(pX, pY, ResourceManager.getInstance().TowerThreeTextureRegion,mScene,3,mRotate);
		gameTools.TransferPosition(mBase);
		mBase.InitXY();
		mBase.setRotation(mRotate);
		mBase.setTowerForce(-77900.0f);
		mBase.setPlayerIn(false);
		mScene.LastLayer.attachChild(mBase);
		mScene.mTowers.add(mBase);	
		
		mBase.clearEntityModifiers();
	    // The loop count -1 repeats the sequence without end. Each quarter turn takes 0.3 s and is
	    // followed by a 0.8 s hold, stepping through 180, 270, 360/0, 90 and back to 180, which is
	    // one full turn every 4.4 s. Because the first step starts at 180, the rotate property
	    // only sets the angle before the animation begins.
	    mBase.registerEntityModifier(      
				new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(      
				new RotationModifier(0.3f, 180, 270, EaseQuadOut.getInstance()),          	
				new DelayModifier(0.8f),
				new RotationModifier(0.3f, 270, 360, EaseQuadOut.getInstance()),
				new DelayModifier(0.8f),
				new RotationModifier(0.3f, 0, 90, EaseQuadOut.getInstance()),
				new DelayModifier(0.8f),
				new RotationModifier(0.3f, 90, 180, EaseQuadOut.getInstance()),
				new DelayModifier(0.8f)))      
				);		
	}
	
	private static void addTower4(final ActionGameScene mScene, int pX, int pY,final HashMap<String, String> pProperties) {
		float mRotate=Float.parseFloat(pProperties.get("rotate"));
		TowerSprite mBase = new TowerSprite(pX, pY, ResourceManager.getInstance().TowerFourTextureRegion,mScene,4,mRotate);
		gameTools.TransferPosition(mBase);
		mBase.InitXY();
		mBase.setRotation(mRotate);
		mBase.setTowerForce(-77900.0f);
		mBase.setPlayerIn(false);
		mScene.LastLayer.attachChild(mBase);
		mScene.mTowers.add(mBase);	
		
		mBase.clearEntityModifiers();
	    // The tower swings 35 degrees to each side of its rotate value, taking 0.8 s each way and
	    // 1.6 s per cycle; a rotate of 90 swings from 125 to 55 and back.
	    mBase.registerEntityModifier(      
				new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(      
				new RotationModifier(0.8f, mRotate+35, mRotate-35),          	
				new RotationModifier(0.8f, mRotate-35, mRotate+35)
				))      
				);		
		
	}
	
	private static void addTower5(final ActionGameScene mScene, int pX, int pY,final HashMap<String, String> pProperties) {
		float mRotate=Float.parseFloat(pProperties.get("rotate"));
		TowerSprite mBase = new TowerSprite(pX, pY, ResourceManager.getInstance().TowerFiveTextureRegion,mScene,5,mRotate);
		gameTools.TransferPosition(mBase);
		mBase.InitXY();
		mBase.setRotation(mRotate);
		mBase.setTowerForce(-77900.0f);
		mBase.setPlayerIn(false);
		mScene.LastLayer.attachChild(mBase);
		mScene.mTowers.add(mBase);			
	}
	
	
	private static void addEnemy(final ActionGameScene mScene, int pX, int pY,final HashMap<String, String> pProperties) {
		// Enemies need the "time" and "dis" properties, and both are parsed as floats before the
		// sprite is built.
		float mTime=Float.parseFloat(pProperties.get("time"));
		float mDis=Float.parseFloat(pProperties.get("dis"));
		EnemySprite mBase = new EnemySprite(pX, pY, ResourceManager.getInstance().ShakeEnemyTiledRegion);
		gameTools.TransferPosition(mBase);
		mBase.InitPosition();
		mBase.getCollidesRectangle().setVisible(false);
		mScene.LastLayer.attachChild(mBase);
		mScene.mEnemys.add(mBase);	
		// Activate is called only after the enemy is attached and added to mEnemys.
		mBase.Activate(mDis, mTime);	
		// These lines log the enemy's final position and its distance and time values under the
		// "Mira" tag.
		Log.v("Mira",mBase.getX()+"_X");
		Log.v("Mira",mBase.getY()+"_Y");
		Log.v("Mira",mBase.getDis_game()+"_dis");
		Log.v("Mira",mBase.getTime_game()+"_time");
	}
}
