/*
 * Builds each level's layout by placing towers and enemies into an ActionGameScene. Each Level_
 * method makes a fixed series of calls to the private add helpers. The helpers take sprites from
 * static pools that the setters fill, set their rotation, force and any motion or looping
 * rotation, and append them to the scene's mTowers or mEnemys list. Every y coordinate is shifted
 * down by a multiple of 1600 chosen by ScrollExtra. Because the pools are static, every LevelEdit
 * shares them, and they must be set before any level method that uses them runs.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.scene.ActionGameScene;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class LevelEdit {
	/**
	 * Scene that receives every tower and enemy the level methods place; it is set once by the
	 * constructor.
	 */
	private ActionGameScene mScene;

	/**
	 * Each helper reads exactly one pool: addEnemy reads enemy_pool and addTowerN reads
	 * towerN_pool. A pool must therefore be set before any level that calls its helper, and
	 * setting it through any instance changes it for all instances.
	 */
	private static EnemyPool enemy_pool;
	private static TowerPool tower1_pool;
	private static TowerPool tower2_pool;
	private static TowerPool tower3_pool;
	private static TowerPool tower4_pool;
	private static TowerPool tower5_pool;

	/**
	 * Only the scene is stored per instance; the pools come from the shared static fields.
	 */
	public LevelEdit(ActionGameScene mScene) {
		this.mScene = mScene;
	}

	/**
	 * Unlike the tower setters, this one is static and can be called without an instance, but both
	 * kinds write the same shared fields.
	 */
	public static void setEnemy_pool(EnemyPool enemy_pool) {
		LevelEdit.enemy_pool = enemy_pool;
	}

	public void setTower1_pool(TowerPool tower1_pool) {
		LevelEdit.tower1_pool = tower1_pool;
	}

	public void setTower2_pool(TowerPool tower2_pool) {
		LevelEdit.tower2_pool = tower2_pool;
	}

	public void setTower3_pool(TowerPool tower3_pool) {
		LevelEdit.tower3_pool = tower3_pool;
	}

	public void setTower4_pool(TowerPool tower4_pool) {
		LevelEdit.tower4_pool = tower4_pool;
	}

	public void setTower5_pool(TowerPool tower5_pool) {
		LevelEdit.tower5_pool = tower5_pool;
	}

	/**
	 * 1-0 level
	 **/
	public void Level_1_0(int ScrollExtra) {
		// Every y here and in the other level methods is offset by (ScrollExtra - 1) * 1600. With
		// ScrollExtra 1 the offset is 0 and this tower sits at y 460. With ScrollExtra 2 it
		// becomes 460 - 1600 = -1140. Each increment moves the whole layout 1600 units lower while
		// x stays fixed.
		addTower1(mScene, 240, 460 - (ScrollExtra - 1) * 1600, 175, 0, 0,
				0, 0);
		addTower1(mScene, 260, 140 - (ScrollExtra - 1) * 1600, 225, 0, 0,
				0, 0);
		addTower1(mScene, 240, -740 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);

		// Tower2 takes only position and rotation; its helper adds no motion or animation.
		addTower2(mScene, 80, -80 - (ScrollExtra - 1) * 1600, 90);
		addTower2(mScene, 380, -80 - (ScrollExtra - 1) * 1600, 220);
		addTower2(mScene, 220, -280 - (ScrollExtra - 1) * 1600, 200);
		addTower2(mScene, 120, -500 - (ScrollExtra - 1) * 1600, 110);
		addTower2(mScene, 400, -600 - (ScrollExtra - 1) * 1600, 230);
	}

	/**
	 * 1-1 level
	 **/
	public void Level_1_1(int ScrollExtra) {
		addTower1(mScene, 240, 460 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addTower2(mScene, 240, -60 - (ScrollExtra - 1) * 1600, 225);
		addTower1(mScene, 80, -210 - (ScrollExtra - 1) * 1600, 135, 0, 0,
				0, 0);
		addTower1(mScene, 240, -420 - (ScrollExtra - 1) * 1600, 135, 0, 0,
				0, 0);
		addTower1(mScene, 400, -580 - (ScrollExtra - 1) * 1600, 225, 0, 0,
				0, 0);
		addTower2(mScene, 240, -740 - (ScrollExtra - 1) * 1600, 180);
		addTower2(mScene, 240, 180 - (ScrollExtra - 1) * 1600, 180);
	}

	/**
	 * 1-2 level
	 **/
	public void Level_1_2(int ScrollExtra) {
		addTower1(mScene, 240, 460 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addTower2(mScene, 240, 80 - (ScrollExtra - 1) * 1600, 180);
		addTower1(mScene, 240, -140 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addTower2(mScene, 240, -480 - (ScrollExtra - 1) * 1600, 180);
		addTower1(mScene, 240, -740 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);

		// Enemy arguments are position, then time, then distance; addEnemy passes them to Activate
		// in the opposite order, distance first.
		addEnemy(mScene, 240, 268 - (ScrollExtra - 1) * 1600, 4.8f, 150);
		addEnemy(mScene, 240, -311 - (ScrollExtra - 1) * 1600, 3.3f, 160);
	}

	/**
	 * 1-3 level
	 **/
	public void Level_1_3(int ScrollExtra) {
		addTower1(mScene, 240, 460 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addTower2(mScene, 240, 80 - (ScrollExtra - 1) * 1600, 180);
		addTower2(mScene, 240, -120 - (ScrollExtra - 1) * 1600, 135);
		addTower1(mScene, 400, -260 - (ScrollExtra - 1) * 1600, 225, 0, 0,
				0, 0);
		addTower1(mScene, 120, -520 - (ScrollExtra - 1) * 1600, 150, 0, 0,
				0, 0);
		addTower2(mScene, 240, -740 - (ScrollExtra - 1) * 1600, 180);
		addEnemy(mScene, 240, 268 - (ScrollExtra - 1) * 1600, 4.8f, 150);
		addEnemy(mScene, 360, -411 - (ScrollExtra - 1) * 1600, 3.3f, 300);
	}

	/**
	 * 1-4 level
	 **/
	public void Level_1_4(int ScrollExtra) {
		addTower1(mScene, 240, 540 - (ScrollExtra - 1) * 1600, 225, 0, 0,
				0, 0);
		addTower2(mScene, 240, 180 - (ScrollExtra - 1) * 1600, 180);
		addTower1(mScene, 80, 360 - (ScrollExtra - 1) * 1600, 135, 0, 0, 0,
				0);
		addTower2(mScene, 240, -120 - (ScrollExtra - 1) * 1600, 225);
		// This is the first moving tower: moved 1 with moveup 1 takes the vertical branch
		// (setMovedUp(true), then TowerMovedV) over 70 units with time 1.5.
		addTower1(mScene, 80, -340 - (ScrollExtra - 1) * 1600, 130, 1, 1,
				70, 1.5f);
		addTower2(mScene, 240, -540 - (ScrollExtra - 1) * 1600, 125);
		addTower2(mScene, 420, -660 - (ScrollExtra - 1) * 1600, 240);
		addTower1(mScene, 240, -760 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
	}

	/**
	 * 1-5 level
	 **/
	public void Level_1_5(int ScrollExtra) {
		addTower1(mScene, 240, 540 - (ScrollExtra - 1) * 1600, 135, 0, 0,
				0, 0);
		addTower2(mScene, 240, 180 - (ScrollExtra - 1) * 1600, 180);
		addTower1(mScene, 400, 360 - (ScrollExtra - 1) * 1600, 247, 1, 1,
				120, 1.8f);
		addTower1(mScene, 240, -40 - (ScrollExtra - 1) * 1600, 240, 1, 1,
				70, 1.5f);
		addTower1(mScene, 80, -280 - (ScrollExtra - 1) * 1600, 136, 1, 1,
				85, 1.4f);
		addTower2(mScene, 240, -500 - (ScrollExtra - 1) * 1600, 180);
		addTower2(mScene, 240, -740 - (ScrollExtra - 1) * 1600, 180);
	}

	/**
	 * 4-3 level
	 **/
	public void Level_4_3(int ScrollExtra) {
		addTower1(mScene, 240, 540 - (ScrollExtra - 1) * 1600, 215, 0, 0,
				0, 0);
		addTower1(mScene, 380, 300 - (ScrollExtra - 1) * 1600, 225, 1, 1,
				200, 2.0f);
		// Tower5 is placed like Tower2 but reads tower5_pool and gets force -76800 instead of
		// -83000.
		addTower5(mScene, 100, 300 - (ScrollExtra - 1) * 1600, 90);
		addTower5(mScene, 240, 40 - (ScrollExtra - 1) * 1600, 180);
		// Here moved is 1 and moveup is 0, so this is a horizontal mover with distance 150 and time
		// 2.
		addTower1(mScene, 240, -320 - (ScrollExtra - 1) * 1600, 180, 1, 0,
				150, 2);
		addTower4(mScene, 240, -740 - (ScrollExtra - 1) * 1600, 180);
	}

	/**
	 * 4-4 level
	 **/
	public void Level_4_4(int ScrollExtra) {
		// Tower4 swings 40 degrees either side of the given rotation, starting after a random
		// delay.
		addTower4(mScene, 240, 520 - (ScrollExtra - 1) * 1600, 180);
		addTower1(mScene, 100, 300 - (ScrollExtra - 1) * 1600, 90, 1, 1,
				180, 3);
		addTower1(mScene, 380, 200 - (ScrollExtra - 1) * 1600, 270, 1, 1,
				250, 5f);
		addTower5(mScene, 240, 0 - (ScrollExtra - 1) * 1600, 160);
		addTower1(mScene, 240, -280 - (ScrollExtra - 1) * 1600, 215, 1, 0,
				200, 3f);
		addTower5(mScene, 100, -520 - (ScrollExtra - 1) * 1600, 135);
		addTower1(mScene, 240, -740 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
	}

	/**
	 * 2-1 level
	 **/
	public void Level_2_1(int ScrollExtra) {
		addTower1(mScene, 240, 540 - (ScrollExtra - 1) * 1600, 135, 0, 0,
				0, 0);
		addTower1(mScene, 400, 340 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addTower2(mScene, 400, -40 - (ScrollExtra - 1) * 1600, 270);
		addTower2(mScene, 200, -40 - (ScrollExtra - 1) * 1600, 190);
		addTower2(mScene, 140, -280 - (ScrollExtra - 1) * 1600, 98);
		addTower1(mScene, 400, -320 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addTower1(mScene, 400, -620 - (ScrollExtra - 1) * 1600, 240, 0, 0,
				0, 0);
		addTower1(mScene, 240, -740 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addEnemy(mScene, 254, 148 - (ScrollExtra - 1) * 1600, 1.8f, 170);
		addEnemy(mScene, 294, -471 - (ScrollExtra - 1) * 1600, 3.0f, 200);
	}

	/**
	 * 2-2 level
	 **/
	public void Level_2_2(int ScrollExtra) {
		addTower1(mScene, 240, 540 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addTower4(mScene, 240, 220 - (ScrollExtra - 1) * 1600, 180);
		addTower1(mScene, 240, -60 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addTower4(mScene, 240, -420 - (ScrollExtra - 1) * 1600, 180);
		addTower1(mScene, 240, -740 - (ScrollExtra - 1) * 1600, 180, 1, 0,
				100, 2f);
		addEnemy(mScene, 94, -191 - (ScrollExtra - 1) * 1600, 3.6f, 210);
		addEnemy(mScene, 354, -291 - (ScrollExtra - 1) * 1600, 4.5f, 180);
	}

	/**
	 * 2-3 level
	 **/
	public void Level_2_3(int ScrollExtra) {
		addTower1(mScene, 240, 540 - (ScrollExtra - 1) * 1600, 180, 1, 0,
				120, 2f);
		addTower1(mScene, 240, -740 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addTower2(mScene, 240, 240 - (ScrollExtra - 1) * 1600, 180);
		// Tower3 keeps turning in quarter turns, starting from rotation 270.
		addTower3(mScene, 240, -60 - (ScrollExtra - 1) * 1600, 270);
		addTower2(mScene, 80, -100 - (ScrollExtra - 1) * 1600, 155);
		addTower2(mScene, 400, -100 - (ScrollExtra - 1) * 1600, 200);
		addTower2(mScene, 280, -360 - (ScrollExtra - 1) * 1600, 260);
		addTower2(mScene, 80, -480 - (ScrollExtra - 1) * 1600, 145);
		addEnemy(mScene, 94, -231 - (ScrollExtra - 1) * 1600, 1.5f, 90);
	}

	/**
	 * 2-4 level
	 **/
	public void Level_2_4(int ScrollExtra) {
		addTower1(mScene, 240, 540 - (ScrollExtra - 1) * 1600, 230, 0, 0,
				0, 0);
		addTower2(mScene, 380, 120 - (ScrollExtra - 1) * 1600, 350);
		addTower3(mScene, 140, 100 - (ScrollExtra - 1) * 1600, 270);
		addTower2(mScene, 140, -140 - (ScrollExtra - 1) * 1600, 90);
		addTower2(mScene, 340, 380 - (ScrollExtra - 1) * 1600, 212);
		addTower1(mScene, 80, 340 - (ScrollExtra - 1) * 1600, 130, 0, 0, 0,
				0);
		addTower1(mScene, 380, -140 - (ScrollExtra - 1) * 1600, 190, 0, 0,
				0, 0);
		addTower1(mScene, 240, -740 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addTower1(mScene, 300, -460 - (ScrollExtra - 1) * 1600, 190, 0, 0,
				0, 0);
		addEnemy(mScene, 374, -311 - (ScrollExtra - 1) * 1600, 3.0f, 200);
		addEnemy(mScene, 214, -311 - (ScrollExtra - 1) * 1600, 3.0f, 200);
		addEnemy(mScene, 94, -611 - (ScrollExtra - 1) * 1600, 5.0f, 400);
		addEnemy(mScene, 254, -611 - (ScrollExtra - 1) * 1600, 5.0f, 400);
	}

	/**
	 * 2-5 level
	 **/
	public void Level_2_5(int ScrollExtra) {
		addTower1(mScene, 240, 540 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addTower3(mScene, 240, -340 - (ScrollExtra - 1) * 1600, 270);
		addTower2(mScene, 80, -740 - (ScrollExtra - 1) * 1600, 90);
		addTower2(mScene, 240, 280 - (ScrollExtra - 1) * 1600, 135);
		addTower1(mScene, 400, 140 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		addTower2(mScene, 400, -120 - (ScrollExtra - 1) * 1600, 270);
		addTower2(mScene, 240, -120 - (ScrollExtra - 1) * 1600, 180);
		addTower3(mScene, 80, -520 - (ScrollExtra - 1) * 1600, 0);
		addTower3(mScene, 80, -340 - (ScrollExtra - 1) * 1600, 90);
		addTower1(mScene, 240, 740 - (ScrollExtra - 1) * 1600, 180, 0, 0,
				0, 0);
		// The enemy's base y is the float 8.5f; pY is a float, so it is not rounded.
		addEnemy(mScene, 354, 8.5f - (ScrollExtra - 1) * 1600, 2.7f, 180);
	}

	/**
	 * 3-1 level
	 **/
	public void Level_3_1(int ScrollExtra) {
		addTower1(mScene, 240, 540 - (ScrollExtra - 1) * 1600, 220, 0, 0,
				0, 0);
		addTower3(mScene, 400, -340 - (ScrollExtra - 1) * 1600, 270);
		addTower2(mScene, 80, -580 - (ScrollExtra - 1) * 1600, 135);
		addTower2(mScene, 400, 380 - (ScrollExtra - 1) * 1600, 180);
		addTower1(mScene, 80, 320 - (ScrollExtra - 1) * 1600, 90, 0, 0, 0,
				0);
		addTower2(mScene, 400, 120 - (ScrollExtra - 1) * 1600, 230);
		addTower2(mScene, 240, -80 - (ScrollExtra - 1) * 1600, 100);
		addTower3(mScene, 380, -600 - (ScrollExtra - 1) * 1600, 180);
		addTower2(mScene, 400, -160 - (ScrollExtra - 1) * 1600, 180);
		addTower4(mScene, 240, -740 - (ScrollExtra - 1) * 1600, 180);
		addEnemy(mScene, 374, -471 - (ScrollExtra - 1) * 1600, 2.3f, 190);
	}

	/**
	 * Takes a sprite from enemy_pool at (pX, pY), starts it with Activate(dis, time), hides its
	 * collision rectangle from view and appends it to mScene.mEnemys. The mScene parameter shadows
	 * the field because this helper is static.
	 */
	private static void addEnemy(ActionGameScene mScene, final float pX,
			final float pY, float time, int dis) {
		EnemySprite enemySprite = enemy_pool.obtainNinjaSprite(pX, pY);
		enemySprite.Activate(dis, time);
		enemySprite.getCollidesRectangle().setVisible(false);
		mScene.mEnemys.add(enemySprite);
	}

	/**
	 * Sets up a type-1 tower: after InitXY it sets rotation, force -76800 and player-in false,
	 * then adds the tower to mTowers before any motion is set. Motion starts only when moved is
	 * exactly 1; any other value leaves the tower still and ignores moveup, dis and time. Inside
	 * the motion branch, moveup 0 picks TowerMovedH and any other value picks TowerMovedV.
	 */
	private static void addTower1(ActionGameScene mScene, final float pX,
			final float pY, float rotation, int moved, int moveup, int dis,
			float time) {
		TowerSprite towerSprite = tower1_pool.obtainNinjaSprite(pX, pY, 1,
				rotation);
		towerSprite.InitXY();
		towerSprite.setRotation(rotation);
		towerSprite.setTowerForce(-76800);
		towerSprite.setPlayerIn(false);
		mScene.mTowers.add(towerSprite);

		if (moved == 1) {
			towerSprite.setMoved(true);
			// Distance, time and direction are all stored before TowerMovedH or TowerMovedV runs;
			// keep that order when editing.
			towerSprite.setMove_Dis(dis);
			towerSprite.setMove_Time(time);
			if (moveup == 0) {
				towerSprite.setMovedUp(false);
				towerSprite.TowerMovedH();
			} else {
				towerSprite.setMovedUp(true);
				towerSprite.TowerMovedV();
			}

		}

	}

	/**
	 * Same setup as the other towers, but with force -83000, the only tower type here not using
	 * -76800.
	 */
	private static void addTower2(ActionGameScene mScene, final float pX,
			final float pY, float rotation) {

		TowerSprite towerSprite = tower2_pool.obtainNinjaSprite(pX, pY, 2,
				rotation);
		towerSprite.InitXY();
		towerSprite.setRotation(rotation);
		towerSprite.setTowerForce(-83000);
		towerSprite.setPlayerIn(false);
		mScene.mTowers.add(towerSprite);

	}

	/**
	 * Places a type-3 tower and replaces its modifiers with an endless quarter-turn loop.
	 */
	private static void addTower3(ActionGameScene mScene, final float pX,
			final float pY, float rotation) {
		TowerSprite towerSprite = tower3_pool.obtainNinjaSprite(pX, pY, 3,
				rotation);
		towerSprite.InitXY();
		towerSprite.setRotation(rotation);
		towerSprite.setTowerForce(-76800);
		towerSprite.setPlayerIn(false);
		mScene.mTowers.add(towerSprite);

		// --------------------------------------
		// 每次转90度并停顿，循环不止
		towerSprite.clearEntityModifiers();
		// The clear call above removes modifiers already registered on this sprite, so this loop
		// is the only one. Each step turns 90 degrees in 0.3 with ease-out and then waits 0.8, so
		// one full turn takes 4 × 1.1 = 4.4. The last step ends at rotation + 360, the same
		// heading as the start, so each restart of the loop (count -1, no listener) shows no jump.
		// For example, rotation 270 runs 270, 360, 450, 540, 630.
		towerSprite.registerEntityModifier(new LoopEntityModifier(null, -1,
				null, new SequenceEntityModifier(new RotationModifier(0.3f,
						rotation, 90 + rotation, EaseQuadOut.getInstance()),
						new DelayModifier(0.8f), new RotationModifier(0.3f,
								90 + rotation, 180 + rotation,
								EaseQuadOut.getInstance()), new DelayModifier(
								0.8f), new RotationModifier(0.3f,
								180 + rotation, 270 + rotation,
								EaseQuadOut.getInstance()), new DelayModifier(
								0.8f), new RotationModifier(0.3f,
								270 + rotation, 360 + rotation,
								EaseQuadOut.getInstance()), new DelayModifier(
								0.8f))));

	}

	/**
	 * Places a type-4 tower that, after its modifiers are cleared, swings around its rotation
	 * forever.
	 */
	private static void addTower4(ActionGameScene mScene, final float pX,
			final float pY, float rotation) {

		TowerSprite towerSprite = tower4_pool.obtainNinjaSprite(pX, pY, 4,
				rotation);
		towerSprite.InitXY();
		towerSprite.setRotation(rotation);
		towerSprite.setTowerForce(-76800);
		towerSprite.setPlayerIn(false);
		mScene.mTowers.add(towerSprite);

		// --------------------------------------
		// 摇摆

		towerSprite.clearEntityModifiers();
		// The start delay is drawn between 0.1 and 1.2 for each tower, so several such towers
		// swing out of step. After the delay the sprite jumps to rotation + 40, then sweeps to
		// rotation - 40 and back, 0.5 each way, for a period of 1. For rotation 180 that is 220,
		// then 140, then 220. No easing function is passed to these two modifiers.
		towerSprite.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(MathUtils.random(0.1f, 1.2f)),
				new LoopEntityModifier(
						null,
						-1,
						null,
						new SequenceEntityModifier(
								new RotationModifier(0.5f, 40 + rotation,
										rotation - 40),
								new RotationModifier(0.5f, rotation - 40,
										rotation + 40)))));

	}

	/**
	 * Places a type-5 tower with only the common setup; unlike types 3 and 4, it gets no modifiers
	 * here.
	 */
	private static void addTower5(ActionGameScene mScene, final float pX,
			final float pY, float rotation) {

		TowerSprite towerSprite = tower5_pool.obtainNinjaSprite(pX, pY, 5,
				rotation);
		towerSprite.InitXY();
		towerSprite.setRotation(rotation);
		towerSprite.setTowerForce(-76800);
		towerSprite.setPlayerIn(false);
		mScene.mTowers.add(towerSprite);

	}

}
