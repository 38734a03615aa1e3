/*
 * Runs one play session of a vertical tower-hopping game on AndEngine with Box2D. createScene
 * builds the physics world, two drawing layers, the HUD, the background, clouds, the opening level
 * segments, the player, the super sprite and its particle system, then registers one per-frame
 * handler that drives the session. That handler checks hits against enemies, rockets and bounce
 * pickups, turns the player's height into a distance score, spawns and recycles pooled objects on
 * timers, and requests new level segments as the camera climbs. A finger release fires the tower
 * holding the player. Losing all hearts, leaving the screen sideways or falling too far below the
 * camera opens the result board, except in super mode, which three bounce pickups start.
 */
package com.jalvovo.scene;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.alratec.Customize.GameTools;
import com.alratec.Customize.WorldContact;
import com.jalvovo.Customize.JumpGame.AniPool;
import com.jalvovo.Customize.JumpGame.BouncePool;
import com.jalvovo.Customize.JumpGame.BounceSprite;
import com.jalvovo.Customize.JumpGame.EnemyPool;
import com.jalvovo.Customize.JumpGame.EnemySprite;
import com.jalvovo.Customize.JumpGame.LevelEdit;
import com.jalvovo.Customize.JumpGame.PlayerSprite;
import com.jalvovo.Customize.JumpGame.RocketPool;
import com.jalvovo.Customize.JumpGame.RocketSprite;
import com.jalvovo.Customize.JumpGame.Shell;
import com.jalvovo.Customize.JumpGame.SuperSprite;
import com.jalvovo.Customize.JumpGame.TowerPool;
import com.jalvovo.Customize.JumpGame.TowerSprite;
import com.jalvovo.Customize.JumpGame.TowerSubPool;
import com.jalvovo.TiledTest.SpritePool;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ParallaxBackground2d;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.CubicBezierCurveMoveModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseStrongInOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Most state is public or shared, because the pools, LevelEdit and WorldContact are built with
 * this scene and work on it. The scene listens to its own area and scene touches.
 */
public class ActionGameScene extends BaseScene implements
        IOnAreaTouchListener, IOnSceneTouchListener {
    // ---------------------------------------
    // CONSTANTS
    // ---------------------------------------
    public static final boolean DEBUG = false;
    // ---------------------------------------
    // REFERENCES
    // ---------------------------------------
    public static GameTools gameTools;
    /**
     * Read from UserData in createScene. Level 1 plays the boat intro. Levels 2 and 3 add 1600 and
     * 9800 to the distance score. CreateLevel picks a different segment table for levels up to 2
     * than for level 3. Menu_Reset reloads this same level.
     */
    private static int levelNumber;
    /**
     * Read from UserData in createScene, next to levelNumber.
     */
    private static int chapterNumber;
    /**
     * splitOneNinjaSprite replaces this with a new map on each call and attaches that one map to
     * all four piece bodies. Every put writes the same "type" to "object" entry.
     */
    private static HashMap<String, String> userData;
    /**
     * WorldContact is given the activity and this scene, and receives the Box2D contact callbacks
     * of mPhysicsWorld.
     */
    private ContactListener mContactListener;
    /**
     * Set to null once torn down. disposeScene and both result-board buttons check for null first,
     * so a second teardown skips the physics part.
     */
    public FixedStepPhysicsWorld mPhysicsWorld;
    private TMXTiledMap mTMXTiledMap;
    /**
     * Attached to the scene before LastLayer, so everything here draws beneath it: the camera
     * rectangle, the player, the clouds and the intro backdrop.
     */
    public Entity FirstLayer;
    /**
     * Draws above FirstLayer. It holds the explosion sprite, the high-score marker, the intro
     * tower, the water splash and the big player once it leaves the boat.
     */
    public Entity LastLayer;
    /**
     * Set on the camera, so its children keep their screen position while the camera chases
     * CameraRectangle. It holds the score board, result board, grass, super sprite and Ready/Go
     * icons.
     */
    public HUD mHud;
    private int mLevel = 0;
    private int mChapter = 0;
    /**
     * Only ShowResultMenu uses this, for its interstitial-ad roll; launchBomb declares its own
     * local Random with the same name.
     */
    private Random mRandom;
    /**
     * WALL, OBJECT, BOX and NULLWALL are the single bits 1, 2, 4 and 8, so they combine with OR
     * into collision masks.
     */
    public final static short WALL = 0x0001;
    public final static short OBJECT = 0x0002;
    public final static short BOX = 0x0004;
    /**
     * 7 is 1 | 2 | 4. A fixture with this mask accepts WALL, OBJECT and BOX fixtures but not
     * NULLWALL.
     */
    public final static short MASK = 7;
    /**
     * In this class NULLWALL appears only inside WALLMASK, which is 2 | 4 | 8 = 14.
     */
    public final static short NULLWALL = 8;
    // for wall
    public final static short WALLMASK = 2 | 4 | 8;
    // ---------------------------------------
    // FIXTUREDEF VARIABLE
    // ---------------------------------------
    public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
            .createFixtureDef(1f, 0f, 0.5f, false, WALL, WALL, (short) 0);
    /**
     * Box2D lets two fixtures collide only when each one's category bit is in the other's mask.
     * The static def above has WALL as both category and mask, so it meets only other WALL
     * fixtures. This ball def (category OBJECT, mask MASK) meets WALL, OBJECT and BOX fixtures
     * whose own masks include OBJECT. The arguments are density, elasticity, friction, sensor
     * flag, category, mask and group.
     */
    public static final FixtureDef OBJECT_LEVEL_BALL_FIXTURE_DEF = PhysicsFactory
            .createFixtureDef(1f, 0f, 0.1f, false, OBJECT, MASK, (short) 0);
    /**
     * Heavier than the ball def (density 1.5) with friction 0.5, and in the BOX category.
     */
    public static final FixtureDef OBJECT_LEVEL_BOX_DEF = PhysicsFactory
            .createFixtureDef(1.5f, 0f, 0.5f, false, BOX, MASK, (short) 0);
    /**
     * Used for the flying shell pieces. Its mask WALLMASK (14) leaves out WALL, and the static
     * wall def's mask holds only WALL, so the pieces and static walls pass through each other. The
     * pieces still meet OBJECT and BOX fixtures that accept them.
     */
    public static final FixtureDef OBJECT_NINJA_FIXTURE_DEF = PhysicsFactory
            .createFixtureDef(0.3f, 0.2f, 0.5f, false, OBJECT, WALLMASK,
                    (short) 0);
    /**
     * The four-argument overload sets only density, elasticity, friction and the sensor flag, so
     * the player's filter keeps the FixtureDef defaults.
     */
    public static final FixtureDef OBJECT_PLAYER_FIXTURE_DEF = PhysicsFactory
            .createFixtureDef(3f, 0f, 0.1f, false);
    // ---------------------------------------
    // VARIABLES
    // ---------------------------------------
    private static TowerSubPool NINJASUBOBJECT1a_POOL;
    /**
     * With the pools next to it, one static pool per shell-piece texture. Each InitPart call
     * builds new ones, and updateNinjaSprite returns each piece to the pool it came from.
     */
    private static TowerSubPool NINJASUBOBJECT1b_POOL;
    private static TowerSubPool NINJASUBOBJECT1c_POOL;
    private static TowerSubPool NINJASUBOBJECT1d_POOL;
    // ====================================================
    // 爆炸信息
    private AnimatedSprite bomb_ani;
    // ====================================================
    // Animation Package
    public AniPool water_Pool;
    /**
     * Water sprites taken from water_Pool. cleanWaters returns any whose Y is above 9000.
     */
    public ArrayList<AnimatedSprite> mWaters;
    /**
     * Checked before the update handler asks CreateLevel for the next segment. This class sets it
     * true in InitPart and again at the end of each CreateLevel run.
     */
    private boolean CouldCreate;
    /**
     * Splash animation on LastLayer, created only by BeginItem, so only on level 1. It stays
     * hidden until the intro's rotation step ends, then plays once and hides again.
     */
    private AnimatedSprite WaterFlower;
    // ====================================================
    public ArrayList<RocketSprite> mRockets;
    /**
     * Pool for rockets. CreateRocket obtains from it and updateRockets returns rockets to it.
     */
    public RocketPool rocketPool;
    /**
     * Bounce pickups now crossing the screen. checkCollisions scans them, and updateBounces
     * returns to the pool those past the side cutoffs.
     */
    public ArrayList<BounceSprite> mBounces;
    /**
     * The three HUD icons built in createHud, indexes 0 to 2. They are shown one by one as pickups
     * are collected.
     */
    public ArrayList<BounceSprite> mCurrentBounces;
    public BouncePool bouncePool;
    /**
     * While true, the update handler spawns a rocket each time its counter passes 23 seconds.
     */
    public boolean CreateRocket;
    /**
     * While true, the update handler spawns a bounce pickup each time its counter reaches 7.8
     * seconds.
     */
    public boolean CreateBounceCloud;
    /**
     * Set by ShowResultMenu. Once set, it stops distance updates, level requests, tower firing and
     * further calls to ShowResultMenu from the update handler and collisions.
     */
    private boolean isOver;
    /**
     * Pickups collected toward super mode. It runs from 0 up to 3 and returns to 0 on the third.
     */
    public int CurrentBounces;
    /**
     * True while the result board is shown. The back key opens the board only when this is false,
     * and HideResultMenu clears it.
     */
    private boolean isMenued;
    /**
     * HUD strip at y 100 that holds the distance text, the three hearts and the three bounce
     * icons.
     */
    public Sprite HudBoard;
    public Text ResultText;
    /**
     * Loaded from UserData in InitPart. ShowResultMenu compares the final distance with it, and
     * AbsorbPlayerInFirstTower uses it to place highScoreSprite.
     */
    public int highScore;
    // ====================================================
    private Sprite boat;
    /**
     * Starts as a child of the boat at scale 0. Big_Player_Mod grows it, moves it onto LastLayer
     * and drops it toward the first tower.
     */
    private Sprite BigPlayerShow;
    /**
     * False until the Go icon's sequence ends, or until the intro ends on level 1. It gates the
     * whole per-frame game logic, tower firing and cloud drift.
     */
    private boolean isGameStart;
    /**
     * Marks the height of the stored high score. It stays parked at y 10000 when the high score is
     * 0.
     */
    public Sprite highScoreSprite;
    /**
     * Set true once AbsorbPlayerInFirstTower has run.
     */
    public boolean FirstAbsorb;
    /**
     * True from the third bounce pickup until SuperStatusChecks handles the end of super mode.
     * While true, the distance counts up by time instead of height, and the fall check is skipped.
     */
    public boolean notadd_super;
    // ====================================================
    // SUPER NINJA CRAZY SPRITES
    private ArrayList<Shell> mSubSpritea;
    /**
     * With the list above and the two below, these hold the live pieces from the four shell pools,
     * so each piece can go back to the pool it came from.
     */
    private ArrayList<Shell> mSubSpriteb;
    private ArrayList<Shell> mSubSpritec;
    private ArrayList<Shell> mSubSprited;
    // ====================================================
    // POOL MANAGER
    public ArrayList<TowerSprite> mTowers;
    /**
     * One pool per tower type 1 to 5. LevelEdit receives them in InitPart, and updateTowers
     * returns a tower to the pool matching getTowerType.
     */
    public TowerPool tower1_pool;
    public TowerPool tower2_pool;
    public TowerPool tower3_pool;
    public TowerPool tower4_pool;
    public TowerPool tower5_pool;
    // ====================================================
    // TOUCH AREA
    public boolean CouldTouch;
    /**
     * The tower that a finger release fires. showSuper releases the player from it and sets it to
     * null.
     */
    public TowerSprite CurrentTower;
    private Sprite Menu_Reset;
    private Sprite Menu_Exit;
    /**
     * Created at y 1200, off the visible HUD. ShowResultMenu slides it in to y 515.
     */
    public Sprite ResultBoard;
    /**
     * The twelve drifting clouds built by CreateCloud.
     */
    private AnimatedSprite[] CloudSprites;
    // ====================================================
    // Heart
    private ArrayList<Sprite> mHearts;
    /**
     * Number of hearts. createHud builds this many sprites, so it must be set in InitPart first.
     */
    private int MaxHeart;
    /**
     * Hearts left. After each hit it is decremented, and the new value is the index of the heart
     * sprite to hide.
     */
    private int CurrentHeart;
    // ====================================================
    // ENEMY MANAGER
    private EnemyPool enemy_Pool;
    /**
     * Enemies scanned every frame by checkCollisions, which compares each enemy's collision
     * rectangle with the player sprite.
     */
    public ArrayList<EnemySprite> mEnemys;
    // ====================================================
    // LEVEL DESIGN MANAGER
    private LevelEdit levelEdit;
    /**
     * Number of the last level segment requested. InitPart sets 4, LoadLevel replaces it with 15,
     * and each CreateLevel run adds one. The update handler compares it with 3 plus the camera
     * height divided by 1600.
     */
    public int LevelN;
    // ====================================================
    // BACKGROUND VARIABLES
    public ParallaxBackground2d mBackground;
    // ====================================================
    // PLAYER VARIABLES
    public PlayerSprite mPlayer;
    /**
     * An invisible 5×5 rectangle that the camera chases. SuperStatusChecks moves it upward in
     * super mode. Its Y is also the reference for the fall check, new bounces and the level
     * trigger.
     */
    public Rectangle CameraRectangle;
    /**
     * Set by showSuper and cleared at the end of super mode. While set, the fall check cannot end
     * the game.
     */
    private boolean isSuper;
    /**
     * Seconds since the last bubble was spawned; the update handler spawns one after each full
     * second.
     */
    public float bubblesCreateTime = 0;
    /**
     * Seconds since the last bubble cleanup; cleanBubbles runs once this passes 2.
     */
    public float bubblesCleanTime = 0;
    // super ninja status
    public boolean isSuperStatus;
    // super ninja status over
    public boolean isSuperOver;
    // Game Distance Variables
    public int disDead;
    /**
     * HUD distance readout on HudBoard. It holds at most 7 characters.
     */
    public Text DisText;
    /**
     * Distance score. It is set from height in normal play, counted up over time in super mode,
     * and saved by ShowResultMenu when it beats highScore.
     */
    public int disNumber;
    /**
     * Y of the first tower when the player is first absorbed. Distance is measured from here:
     * every 10 pixels of lower Y adds one point.
     */
    private float Begin_Y;
    // Game Super
    private SuperSprite superSprite;
    // Game Bubbles
    public SpritePool bubbles_pool;
    /**
     * Bubbles now on screen. cleanBubbles returns those past y 810 to bubbles_pool.
     */
    public ArrayList<Sprite> mbubbles;
    /**
     * Four separate generators, one each for bubble scale, X, Y and alpha in CreateBubbles.
     */
    public Random bScale;
    public Random bx;
    public Random by;
    public Random bAl;
    private float mudTime = 0.01f;

    // Floating score text that fades out and returns itself to the pool
    GenericPool<Text> MoneyTextPool = new GenericPool<Text>() {
        // Each new text is created at (1000, -1000), away from the view, with room for 20
        // characters; whoever obtains it sets its text and position.
        @Override
        protected Text onAllocatePoolItem() {
            return new Text(1000, -1000, resourceManager.font, "", 20, vbom) {
                // Holds the Text itself so the Runnable below can detach and recycle it; inside
                // the Runnable, `this` refers to the Runnable.
                Text thisText = this;

                // Runs on every attach, so a recycled text starts fresh each time: visible, fully
                // opaque, scale 1.5 and a random tilt between -15 and 15 degrees.
                @Override
                public void onAttached() {
                    setVisible(true);
                    setAlpha(1f);
                    setScale(1.5f);
                    setRotation(MathUtils.random(-15f, 15f));
                }

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    // Alpha and scale each drop by the elapsed seconds, so alpha goes from 1 to
                    // 0.1 in about 0.9 s while scale goes from 1.5 to about 0.6. Each frame the
                    // rotation also shrinks by that frame's share of a second, easing the tilt
                    // back toward 0.
                    setAlpha(getAlpha() - pSecondsElapsed);
                    setScale(getScaleX() - pSecondsElapsed);
                    setRotation(getRotation() - getRotation() * pSecondsElapsed);
                    // Once nearly transparent, the text is hidden at once. Detaching and recycling
                    // are queued with runOnUpdateThread, so the child list is not changed while
                    // this entity is being updated inside it.
                    if (getAlpha() <= 0.1f) {
                        setVisible(false);
                        engine.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                thisText.detachSelf();
                                MoneyTextPool.recyclePoolItem(thisText);
                            }
                        });
                    }
                }
            };
        }
    };

    /**
     * createScene builds the whole session and registers the per-frame handler that runs it.
     */
    @Override
    public void createScene() {
        mRandom = new Random();
        // Centres the camera at (240, 400) before createHud makes it chase CameraRectangle at that
        // same point. CreateCloud reads this centre to place the first clouds.
        camera.setCenter(240, 400);
        // UserData must be initialised with the context before the level, chapter and high score
        // are read from it.
        UserData.getInstance().init(this.resourceManager.context);
        levelNumber = UserData.getInstance().getCurrentLevel();
        chapterNumber = UserData.getInstance().getCurrentChapter();
        // Steps the world at 60 steps per second, with 8 velocity and 3 position iterations, and
        // sleeping off. Gravity pulls toward larger Y, which this class treats as down: the score
        // grows as Y shrinks, and towers with a large enough Y are recycled.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 49.03325f),
                false, 8, 3);
        // The contact listener is set before the world is registered, so WorldContact receives
        // contacts from the first step.
        mContactListener = new WorldContact(
                this.resourceManager.activity, this);
        mPhysicsWorld.setContactListener(mContactListener);
        // Registered on the scene, so the world steps with the scene's updates. Teardown must
        // unregister it here as well.
        registerUpdateHandler(mPhysicsWorld);
        // FirstLayer is attached before LastLayer, and that order decides which layer draws on
        // top.
        FirstLayer = new Entity();
        this.attachChild(FirstLayer);

        LastLayer = new Entity();
        this.attachChild(LastLayer);

        // The order matters. InitPart creates the lists and pools used by createHud. LoadLevel
        // must fill mTowers before AbsorbPlayerInFirstTower reads mTowers.get(0). InitSuperSprite
        // must run before initMUDPSystem, which attaches to the super sprite's back layer.
        InitPart();
        createHud();
        InitBackGround();

        CreateCloud();

        LoadLevel();
        InitPlayer();

        InitSuperSprite();

        InitHighScore();

        initMUDPSystem();
        // 搞定爆炸效果
        bomb_ani = new AnimatedSprite(10000, 100000, resourceManager.Bomb_Effect_Region ,vbom);
        // Z index 9999, applied by the sort below, puts the explosion above every other LastLayer
        // child.
        bomb_ani.setZIndex(9999);
        LastLayer.attachChild(bomb_ani);
        LastLayer.sortChildren();
        // Level 1 plays the boat intro, whose final modifier calls AbsorbPlayerInFirstTower, starts
        // the game and shows the grass. Other levels do all of that immediately.
        if (levelNumber == 1) {
            BeginItem();
        } else {
            AbsorbPlayerInFirstTower();
            BeginGame();
            this.GrassRight.setVisible(true);
            this.GrassLeft.setVisible(true);
        }
        // Applies the Z indexes of the scene's direct children after setup.
        this.sortChildren();
        // Registers this scene for both kinds of touch. onAreaTouched consumes nothing, and
        // onSceneTouchEvent handles the finger release.
        setOnAreaTouchListener(this);
        setOnSceneTouchListener(this);
        // The counters are fields of this anonymous handler, so they add up across frames. Each
        // one resets to 0 when its action fires, which drops any time past the threshold.
        this.registerUpdateHandler(new IUpdateHandler() {
            // Thresholds: towers recycled after 1 s, the super-mode score step after 0.5 s,
            // bounces every 7.8 s, rockets every 23 s, the rocket cleanup after 15 s, the other
            // cleanups after 2 s, the damage flash after 1 s and the tower check every 0.07 s.
            float UpdateTowerTime = 0.0f;
            float addtime = 0.0f;
            float createBounceTime = 0.0f;
            float createRocket = 0.0f;
            float mCleanUp2 = 0;
            float mCleanupTimeElapsed = 0;
            float paddingTime = 0;
            float towerChecktime = 0;
            @Override
            public void onUpdate(float pSecond) {
                /**
                 * BackGroundLocation Set
                 */
                mBackground.setParallaxValue(camera.getCenterX(),
                        camera.getCenterY());

                // Only the parallax update above runs during the intro and the Ready/Go countdown.
                // Everything below waits for isGameStart.
                if (isGameStart) {
                    // Super mode cannot fall out of the screen
                    if ((isSuperStatus || isSuperOver) && disDead != 100000) {
                        // With the limit at 100000, the fall check below would need a gap of over
                        // 100000 pixels between player and camera rectangle.
                        disDead = 100000;
                    }

                    // 判定碰撞
                    checkCollisions();

                    // When no tower is current but some tower still reports holding the player,
                    // that tower absorbs the player again; this runs every frame.
                    FixShortDisBug();

                    // Moves the camera rectangle up in super mode, and handles the single frame on
                    // which super mode ends.
                    SuperStatusChecks(pSecond);
                    // While isPS is set, spawning is switched on every frame and psdistime counts
                    // seconds. Past 36 s, spawning is switched off and the count starts over.
                    if (isPS) {
                    	psdistime += pSecond;
                    	showMUDParticle();
                    	if (psdistime > 36) {
                    		particleSystem.setParticlesSpawnEnabled(false);
                    		psdistime = 0;
                    	}
                    }
                    // 判定是否受伤
                    if (mPlayer.isDamaged()) {
                        paddingTime += pSecond;
                        if (paddingTime > 1) {
                            mPlayer.setDamaged(false);
                            paddingTime = 0;
                        }
                    }

                    // 判定游戏是否Over
                    if (mPlayer.getX() > 490
                            || mPlayer.getX() < -10) {
                        if (!isOver) {
                            ShowResultMenu();
                        }
                    }

                    // Super模式下永远不会Over掉
                    if (!isSuperStatus && !notadd_super) {
                        if (!isOver) {
                            if (!isSuperOver) {
                                if (Math.abs(mPlayer.getY()
                                        - CameraRectangle.getY()) > disDead
                                        && CameraRectangle.getY() < Begin_Y
                                        && isSuper == false) {
                                    ShowResultMenu();
                                }
                            }
                        }
                    }

                    // Bubbles Items Creater
                    bubblesCreateTime += pSecond;
                    // One bubble a second. The counter resets to 0, so a long frame still yields
                    // only one bubble.
                    if (bubblesCreateTime > 1) {
                        CreateBubbles();
                        bubblesCreateTime = 0;
                    }
                    // bubble Items Clean
                    bubblesCleanTime += pSecond;
                    if (bubblesCleanTime > 2) {
                        cleanBubbles();
                        bubblesCleanTime = 0;
                    }

                    towerChecktime += pSecond;

                    // Absorption is tested every 0.07 s, not every frame. A tower already holding
                    // the player is skipped, and absorbing also hides the player's damage effect.
                    if (towerChecktime >= 0.07f) {
                        if (mTowers.size() > 0) {
                            for (int i = 0; i < mTowers.size(); i++) {
                                if (!mTowers.get(i).isPlayerIn()) {
                                    TowerSprite tower = mTowers.get(i);
                                    if (tower
                                            .collidesWith(mPlayer
                                                    .getPlayerCollideRectangle())) {
                                        tower.AbsorbPlayerIn();
                                        mPlayer.HideDamage();
                                    }
                                }
                            }
                        }

                        towerChecktime = 0f;
                    }

                    // 正常模式下Y轴距离改变信息
                    if (mPlayer != null) {
                        if (!isOver) {
                            if (!notadd_super) {
                                if (levelNumber == 2) {
                                    disNumber = ((int) ((Begin_Y - mPlayer
                                            .getY()) * 0.1f)) + 1600;
                                } else if (levelNumber == 3) {
                                    disNumber = ((int) ((Begin_Y - mPlayer
                                            .getY()) * 0.1f)) + 9800;
                                } else {
                                    disNumber = (int) ((Begin_Y - mPlayer
                                            .getY()) * 0.1f);
                                }

                                DisText.setText(String.valueOf(disNumber));
                            }
                        }
                    }

                    // 算分数
                    if (notadd_super) {
                        addtime += pSecond;
                        if (addtime > 0.5f) {
                            disNumber += 1;
                            DisText.setText(String.valueOf(disNumber));
                            addtime = 0;
                        }
                    }

                    // LevelLoadCheck
                    if (mPlayer != null && !isOver) {
                        if ((3 + (int) (0.000625f * (Math.abs(CameraRectangle
                                .getY())))) == LevelN) {
                            if (CouldCreate) {
                                CreateLevel(LevelN + 1);
                            }
                        }
                    }

                    // Rockets Control
                    if (CreateRocket) {
                        createRocket += pSecond;
                        if (createRocket > 23) {
                            CreateRocket();
                            createRocket = 0;
                        }
                    }

                    // BounceCloud Create and clean
                    if (CreateBounceCloud) {
                        // Counts seconds while bounce clouds are enabled and spawns a pickup each
                        // time the count reaches 7.8.
                        createBounceTime += pSecond;
                        if (createBounceTime >= 7.8f) {
                            CreateBounce();
                            createBounceTime = 0;
                        }
                    }

                    // Every 2 seconds, stray shell pieces, bounces and water sprites are returned
                    // to their pools in one pass.
                    mCleanupTimeElapsed += pSecond;
                    if (mCleanupTimeElapsed > 2) {
                        updateNinjaSprite();
                        updateBounces();
                        cleanWaters();
                        mCleanupTimeElapsed = 0;
                    }
                    // Towers below the camera are recycled once a second.
                    UpdateTowerTime += pSecond;
                    if (UpdateTowerTime > 1) {
                        updateTowers();
                        UpdateTowerTime = 0.0f;
                    }

                    // 关卡内火箭清楚
                    mCleanUp2 += pSecond;
                    // Off-screen rockets are returned to the pool only every 15 seconds.
                    if (mCleanUp2 > 15) {
                        updateRockets();
                        mCleanUp2 = 0;
                    }
                }
            }

            @Override
            public void reset() {

            }
        });

        // Asks the VM for a garbage collection after building the scene.
        System.gc();
    }

    @Override
    public void disposeScene() {
        // Teardown is queued to the update thread so the physics world and children are not
        // removed in the middle of a frame. The world is unregistered from both the engine and
        // this scene, and its connectors are cleared before it is disposed. Both result-board
        // buttons repeat this sequence.
        resourceManager.engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                if (mPhysicsWorld != null) {
                    resourceManager.engine
                            .unregisterUpdateHandler(mPhysicsWorld);
                    unregisterUpdateHandler(mPhysicsWorld);
                    mPhysicsWorld.clearPhysicsConnectors();
                    mPhysicsWorld.dispose();
                    mPhysicsWorld = null;
                }
                detachChildren();
                clearEntityModifiers();
                clearTouchAreas();
                clearUpdateHandlers();
                dispose();
                System.gc();
            }
        });
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        // Tells SceneManager which scene type this is.
        return SceneManager.SceneType.SCENE_ACTIONGAME;
    }

    @Override
    public void onBackKeyPressed() {
        // The back key opens the result board once. While the board is up it does nothing.
        // ShowResultMenu itself does nothing in super mode, and isMenued then stays false.
        if (!isMenued) {
            ShowResultMenu();
        }
    }

    // ===========================================================
    // On Touch Event
    // ===========================================================
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                 final ITouchArea pTouchArea, final float pTouchAreaLocalX,
                                 final float pTouchAreaLocalY) {
        // Returns false for every area, so nothing is consumed here. The result-board buttons
        // handle their own touches through their overridden onAreaTouched.
        return false;
    }
    @Override
    public boolean onSceneTouchEvent(final Scene pScene,
                                     final TouchEvent pSceneTouchEvent) {
        // Only a finger release does anything, and every release is reported as handled. Down and
        // move events return false.
        boolean handled = false;

        if (pSceneTouchEvent.isActionUp()) {
            // A release fires the current tower only when touching is allowed, super mode is off,
            // the game has started and is not over.
            if (CurrentTower != null && CouldTouch&& !isSuperStatus) {
                if (isGameStart) {
                    if (!isOver) {
                        CurrentTower.Fire();
                        CurrentTower.setLaunched(true);
                        // Cleared after firing, so further releases are ignored until CouldTouch
                        // is set true again.
                        CouldTouch = false;
                    }
                }
            }
            handled = true;
        }
        return handled;
    }

    // ===========================================================
    // Method
    // ===========================================================
    public void checkCollisions() {
        // Each enemy is tested with its own collision rectangle against the player sprite. The
        // enemy's damaged flag lets it cost at most one heart while that flag stays set, and in
        // super mode hits are ignored entirely.
        if (mEnemys.size() > 0) {
            for (int i = 0; i < mEnemys.size(); i++) {
                Rectangle enemyRectangle = mEnemys.get(i)
                        .getCollidesRectangle();
                final EnemySprite enemy = mEnemys.get(i);
                if (enemyRectangle.collidesWith(mPlayer)) {
                    if (!enemy.isDamaged() && !isSuperStatus) {
                        enemy.setDamaged(true);
                        // Flash FX
                        mPlayer.setDamaged(true);

                        if (CurrentHeart > 0) {
                            CurrentHeart = CurrentHeart - 1;
                            // The heart is moved away rather than detached. Example: going from 3
                            // to 2 hides index 2, the heart at x 440, so hearts disappear from
                            // right to left.
                            mHearts.get(CurrentHeart).setPosition(1000, 10000);
                            SFXManager.playDamage(1, 1);

                            // Reaching zero hearts ends the game unless it is already over.
                            if (CurrentHeart == 0 && !isOver) {
                                ShowResultMenu();
                            }
                        }
                    }
                }
            }
        }

        // Rockets are tested against the player's collision rectangle. A rocket that hits is
        // stopped and parked at (10000, 10000) with its sign, so it cannot hit again until
        // updateRockets returns it to the pool.
        if (mRockets.size() > 0) {
            for (int i = 0; i < mRockets.size(); i++) {
                final RocketSprite enemy = mRockets.get(i);
                if (enemy.collidesWith(mPlayer.getPlayerCollideRectangle())) {

                    if (!isSuperStatus) {
                        // Flash FX
                        enemy.clearEntityModifiers();
                        enemy.setPosition(10000, 10000);
                        enemy.getSign_Ani().setPosition(10000, 10000);

                        mPlayer.setDamaged(true);

						// Plays the explosion once at 100 ms per frame. It moves to the player's
						// position when the animation starts and is parked again when it finishes.
						bomb_ani.animate(100, false, new AnimatedSprite.IAnimationListener() {
							
							@Override
							public void onAnimationStarted(AnimatedSprite animatedSprite,
									int pInitialLoopCount) {
								bomb_ani.setPosition(mPlayer.getX(), mPlayer.getY());
							}
							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite animatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {

							}
							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite animatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
								
							}
							@Override
							public void onAnimationFinished(
									AnimatedSprite animatedSprite) {
								bomb_ani.setPosition(10000, 10000);
							}
						});
                        if (CurrentHeart > 0) {
                            CurrentHeart = CurrentHeart - 1;
                            mHearts.get(CurrentHeart).setPosition(1000, 10000);
                            SFXManager.playDamage(1, 1);

                            if (CurrentHeart == 0 && !isOver) {
                                ShowResultMenu();
                            }
                        }
                    }
                }
            }
        }

        // A pickup counts once, thanks to its used flag. It then flies to (400, camera Y − 200)
        // while shrinking to 0 over 0.5 s, and jumps to x 10000, where updateBounces returns it to
        // the pool.
        if (mBounces.size() > 0) {
            for (int i = 0; i < mBounces.size(); i++) {
                BounceSprite bounces = mBounces.get(i);
                if (bounces.collidesWith(mPlayer)) {
                    if (!bounces.isUsed()) {
                        bounces.setUsed(true);
                        bounces.clearEntityModifiers();
                        bounces.registerEntityModifier(new SequenceEntityModifier(
                                new ParallelEntityModifier(new MoveModifier(0.5f,
                                        bounces.getX(), bounces.getY(), 400,
                                        this.CameraRectangle.getY() - 200),
                                        new ScaleModifier(0.5f, 1, 0)),
                                new MoveModifier(0.01f, 10000, 10000, 10000,
                                        10000)));

                        // CurrentBounces runs 1 to 3 and lights HUD icon CurrentBounces − 1. The
                        // third pickup resets the counter and all three icons, and enters super
                        // mode unless the game is already over.
                        CurrentBounces += 1;
                        mCurrentBounces.get(CurrentBounces - 1).setVisible(
                                true);
                        SFXManager.playPower1(1, 1);
                        if (CurrentBounces == 3) {
                            if (!isOver) {
                                // notadd_super is set before showSuper so the score switches to
                                // time-based counting on the same frame.
                                notadd_super = true;
                                this.showSuper();
                            }
                            // The counter and all three icons reset whether or not super mode
                            // starts.
                            CurrentBounces = 0;
                            for (int jk = 0; jk < 3; jk++) {
                                mCurrentBounces.get(jk).setVisible(false);
                            }
                        }
                    }
                }
            }
        }
    }

    // ===========================================================
    // GAME METHODS
    // ===========================================================
    private void InitPart() {
        // The static GameTools instance that launchBomb uses to measure distances.
        gameTools = new GameTools();
        mTowers = new ArrayList<TowerSprite>();
        // Touch firing starts disabled. CouldTouch must be set true again before a finger release
        // can fire a tower.
        CouldTouch = false;
        CouldCreate = true;
        isMenued = false;
        isSuperStatus = false;
        isSuperOver = false;

        // Rockets Manager
        mRockets = new ArrayList<RocketSprite>();
        this.rocketPool = new RocketPool(resourceManager.RocketTiledRegion,
                this.resourceManager.activity, this);
        // Bounce Manager
        this.bouncePool = new BouncePool(resourceManager.BounceTextureRegion,
                this.resourceManager.activity, this);
        this.mBounces = new ArrayList<BounceSprite>();
        this.water_Pool = new AniPool(resourceManager.WaterLineRegion,
                this.resourceManager.activity, this);
        this.mWaters = new ArrayList<AnimatedSprite>();

        // Rocket and bounce spawning are enabled from the start; their timers only run once
        // isGameStart is true.
        CreateRocket = true;
        CreateBounceCloud = true;
        CurrentBounces = 0;
        isOver = false;
        mCurrentBounces = new ArrayList<BounceSprite>();
        highScore = UserData.getInstance().getHighScore();
        isGameStart = false;
        FirstAbsorb = false;
        notadd_super = false;

        mSubSpritea = new ArrayList<Shell>();
        mSubSpriteb = new ArrayList<Shell>();
        mSubSpritec = new ArrayList<Shell>();
        mSubSprited = new ArrayList<Shell>();
        // SubObject

        NINJASUBOBJECT1a_POOL = new TowerSubPool(
                resourceManager.Tower2Sub1Region,
                this.resourceManager.activity, this);
        NINJASUBOBJECT1b_POOL = new TowerSubPool(
                resourceManager.Tower2Sub2Region,
                this.resourceManager.activity, this);
        NINJASUBOBJECT1c_POOL = new TowerSubPool(
                resourceManager.Tower2Sub3Region,
                this.resourceManager.activity, this);
        NINJASUBOBJECT1d_POOL = new TowerSubPool(
                resourceManager.Tower2Sub4Region,
                this.resourceManager.activity, this);

        // Manager Tower Pool
        tower1_pool = new TowerPool(resourceManager.TowerOneTextureRegion,
                this.resourceManager.activity, this);
        tower2_pool = new TowerPool(resourceManager.TowerTwoTextureRegion,
                this.resourceManager.activity, this);
        tower3_pool = new TowerPool(resourceManager.TowerThreeTextureRegion,
                this.resourceManager.activity, this);
        tower4_pool = new TowerPool(resourceManager.TowerFourTextureRegion,
                this.resourceManager.activity, this);
        tower5_pool = new TowerPool(resourceManager.TowerFiveTextureRegion,
                this.resourceManager.activity, this);
        // Heart System
        MaxHeart = 3;
        CurrentHeart = MaxHeart;
        mHearts = new ArrayList<Sprite>();
        // Enemy System
        enemy_Pool = new EnemyPool(resourceManager.ShakeEnemyTiledRegion,
                this.resourceManager.activity, this);
        mEnemys = new ArrayList<EnemySprite>();
        // Level Design
        levelEdit = new LevelEdit(this);
        LevelEdit.setEnemy_pool(enemy_Pool);
        levelEdit.setTower1_pool(tower1_pool);
        levelEdit.setTower2_pool(tower2_pool);
        levelEdit.setTower3_pool(tower3_pool);
        levelEdit.setTower4_pool(tower4_pool);
        levelEdit.setTower5_pool(tower5_pool);
        // LoadLevel overwrites this with 15 before any update runs.
        LevelN = 4;
    }

    /**
     * Three backdrop sprites at y 500, -298 and -1096, 798 pixels apart. They share identical
     * parallax arguments, so they shift as one column as the update handler feeds in the camera
     * centre each frame.
     */
    private void InitBackGround() {
        // First Executed Background
        Sprite firstBack = new Sprite(
                240,
                500,
                resourceManager.Chapter1BackTextureRegion,
                vbom);

        mBackground = new ParallaxBackground2d(0, 0, 0);

        mBackground
                .attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0,
                        -0.03f, firstBack, false, false));
        mBackground
                .attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0,
                        -0.03f, new Sprite(
                        240,
                        -298,
                        resourceManager.ChapterBack2TextureRegion,
                        vbom),
                        false, false));
        mBackground
                .attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0,
                        -0.03f, new Sprite(
                        240,
                        -1096,
                        resourceManager.ChapterBack3TextureRegion,
                        vbom),
                        false, false));

        this.setBackground(mBackground);
    }

    /**
     * Created in createHud and kept hidden until play begins: immediately for levels other than 1,
     * after the boat intro for level 1.
     */
    private AnimatedSprite GrassLeft;
    private AnimatedSprite GrassRight;

    /**
     * Level 1 intro. It builds a still backdrop, a tower rotated 180 degrees, a sun and a boat.
     * The boat rocks twice by ±2 degrees (2.8 s) while following a 2.8 s Bezier curve from (-10,
     * 200) through (80, 214) and (130, 200) to (240, 208). When both parts end, Big_Player_Mod
     * starts, and the boat then rocks ±4 degrees forever.
     */
    private void BeginItem() {
        this.WaterFlower = new AnimatedSprite(240, 550,
                resourceManager.WaterFlowerRegion, vbom);
        WaterFlower.setVisible(false);
        WaterFlower.animate(80, true);
        this.WaterFlower.setZIndex(999);
        this.LastLayer.attachChild(WaterFlower);
        
        Sprite Cloud = new Sprite(
                240,
                700,
                resourceManager.CloudRegion,
                vbom);
        this.FirstLayer.attachChild(Cloud);
        Sprite first_tower = new Sprite(
                240,
                140,
                resourceManager.TowerOneTextureRegion,
                vbom);
        first_tower.setRotation(180);
        this.LastLayer.attachChild(first_tower);
        Sprite first_back_Back = new Sprite(
                240,
                390,
                resourceManager.Back_backTextureRegion,
                vbom);
        Sprite first_font_back = new Sprite(
                240,
                332,
                resourceManager.Back_fontTextureRegion,
                vbom);
        FirstLayer.attachChild(first_back_Back);
        FirstLayer.attachChild(first_font_back);

        this.boat = new Sprite(
                240,
                214,
                resourceManager.Back_ShopRegion,
                vbom);
        first_back_Back.attachChild(boat);
        boat.registerEntityModifier(new SequenceEntityModifier(
                new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {

                    @Override
                    public void onModifierStarted(
                            IModifier<IEntity> pModifier, IEntity pItem) {
                    }

                    @Override
                    public void onModifierFinished(
                            IModifier<IEntity> pModifier, IEntity pItem) {
                        Big_Player_Mod();

                    }
                },
                        new LoopEntityModifier(
                                null,
                                2,
                                null,
                                new SequenceEntityModifier(
                                        new RotationModifier(0.7f,
                                                2, -2),
                                        new RotationModifier(0.7f,
                                                -2, 2))),
                        new CubicBezierCurveMoveModifier(2.8f, -10,
                                200, 80,
                                214, 130, 200, 240,
                                208)),
                new LoopEntityModifier(null, -1, null,
                        new SequenceEntityModifier(
                                new RotationModifier(1f, 4, -4),
                                new RotationModifier(1f, -4, 4)))));

        // Placed at the boat's centre at scale 0, so it is invisible, and behind the boat (Z -1).
        // It stays flipped until Big_Player_Mod moves it to LastLayer.
        this.BigPlayerShow = new Sprite(
                boat.getWidth() * 0.5f,
                boat.getHeight() * 0.5f,
                resourceManager.BigPlayerTextureRegion,
                vbom);
        this.BigPlayerShow.setScale(0);
        this.BigPlayerShow.setZIndex(-1);
        this.BigPlayerShow.setFlippedVertical(true);
        boat.attachChild(BigPlayerShow);
        // Child of the back backdrop, turning a full circle every 8.5 s forever.
        Sprite Sun = new Sprite(
                240 + 195, 220,
                resourceManager.SunRegion,
                vbom);
        Sun.setZIndex(-1);
        first_back_Back.attachChild(Sun);
        Sun.registerEntityModifier(new LoopEntityModifier(
                null, -1, null, new RotationModifier(8.5f, 0,
                360))

        );
        // Each parent is sorted so the Z indexes set above take effect.
        boat.sortChildren();
        first_font_back.sortChildren();
        first_back_Back.sortChildren();

    }

    /**
     * Builds the HUD and everything the session reads from it. It must run after InitPart, which
     * creates mHearts, mCurrentBounces and MaxHeart.
     */
    private void createHud() {
        mHud = new HUD();
        isSuper = false;
        // Default fall limit: the player may drop 450 pixels below the camera rectangle before the
        // game ends.
        disDead = 450;

        // Rectangle
        CameraRectangle = new Rectangle(240, 400, 5, 5, vbom);
        CameraRectangle.setVisible(false);
        FirstLayer.attachChild(CameraRectangle);

        this.camera.setChaseEntity(CameraRectangle);

        // HudBoard=========================
        HudBoard = new Sprite(
                240,
                100,
                resourceManager.HudBoardRegion,
                vbom);
        HudBoard.setZIndex(999);
        mHud.attachChild(HudBoard);
        bScale = new Random();
        bx = new Random();
        by = new Random();
        bAl = new Random();
        // Pool item
        this.bubbles_pool = new SpritePool(
                resourceManager.mMenuBubbles,
                this.resourceManager.activity, this);
        this.mbubbles = new ArrayList<Sprite>();

        // Same starting offsets that the update handler adds for levels 2 and 3.
        if (levelNumber == 2) {
            disNumber = 1600;
        } else if (levelNumber == 3) {
            disNumber = 9800;
        } else {
            disNumber = 0;
        }

        // 显示Number了
        DisText = new Text(120, 40, resourceManager.font, String.valueOf(disNumber), 7, this.vbom);
        DisText.setHorizontalAlign(HorizontalAlign.CENTER);
        this.HudBoard.attachChild(DisText);
        // Shows "0" until the started game's first frame writes the real distance.
        DisText.setText("0");

        // Hearts
        float xx = 280;
        // Three hearts sit at x 280, 360 and 440, and their list index matches the heart count
        // used in checkCollisions.
        for (int i = 0; i < MaxHeart; i++) {
            Sprite heart = new Sprite(
                    xx,
                    40,
                    resourceManager.HeartTextureRegion,
                    vbom);
            HudBoard.attachChild(heart);
            mHearts.add(heart);
            xx += 80;
        }

        // Bounces bottom
        float xxx = 350;
        // Bounce icons at x 350, 400 and 450, y 100 on the board, hidden until collected.
        for (int j = 0; j < 3; j++) {
            BounceSprite bounces = new BounceSprite(xxx, 100,
                    resourceManager.BounceTextureRegion);
            HudBoard.attachChild(bounces);
            bounces.setVisible(false);
            mCurrentBounces.add(bounces);
            xxx += 50;
        }

        // ================================================================//
        // Result Menu

        this.ResultBoard = new Sprite(
                240,
                1200,
                resourceManager.ResultBoardRegion,
                vbom);
        this.ResultBoard.setZIndex(9999);
        mHud.attachChild(this.ResultBoard);

        // The exit button sits at 30% of the board's width and 18% of its height. It shrinks to
        // 0.95 while pressed. On release it runs the same teardown as disposeScene on the update
        // thread, then asks SceneManager for the menu.
        this.Menu_Exit = new Sprite(0.3f * this.ResultBoard.getWidth(),
                0.18f * this.ResultBoard.getHeight(),
                resourceManager.menu_exitRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(0.95f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    resourceManager.engine
                            .runOnUpdateThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (mPhysicsWorld != null) {
                                        resourceManager.engine
                                                .unregisterUpdateHandler(mPhysicsWorld);
                                        ActionGameScene.this.unregisterUpdateHandler(mPhysicsWorld);
                                        mPhysicsWorld
                                                .clearPhysicsConnectors();
                                        mPhysicsWorld.dispose();
                                        mPhysicsWorld = null;
                                    }
                                    ActionGameScene.this.detachChildren();
                                    ActionGameScene.this.clearEntityModifiers();
                                    ActionGameScene.this.clearTouchAreas();
                                    ActionGameScene.this.clearUpdateHandlers();
                                    ActionGameScene.this.dispose();
                                    System.gc();
                                    SceneManager.getInstance()
                                            .createMenuFromGameScene(
                                                    engine);
                                }
                            });
                }
                // Passes the event on to Sprite's default handler and returns its result.
                return super
                        .onAreaTouched(pSceneTouchEvent,
                                pTouchAreaLocalX,
                                pTouchAreaLocalY);
            }
        };
        this.ResultBoard.attachChild(Menu_Exit);
        this.mHud.registerTouchArea(this.Menu_Exit);

        // The restart button sits at 70% of the board's width, mirroring exit. After the same
        // teardown it reloads the same level through SceneManager.
        this.Menu_Reset = new Sprite(0.7f * this.ResultBoard.getWidth(),
                0.18f * this.ResultBoard.getHeight(),
                resourceManager.menu_resetRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(0.95f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    resourceManager.engine
                            .runOnUpdateThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (mPhysicsWorld != null) {
                                        resourceManager.engine
                                                .unregisterUpdateHandler(mPhysicsWorld);
                                        ActionGameScene.this.unregisterUpdateHandler(mPhysicsWorld);
                                        mPhysicsWorld
                                                .clearPhysicsConnectors();
                                        mPhysicsWorld.dispose();
                                        mPhysicsWorld = null;
                                    }
                                    ActionGameScene.this.detachChildren();
                                    ActionGameScene.this.clearEntityModifiers();
                                    ActionGameScene.this.clearTouchAreas();
                                    ActionGameScene.this.clearUpdateHandlers();
                                    ActionGameScene.this.dispose();
                                    System.gc();
                                    SceneManager.getInstance().LoadLevel(
                                            levelNumber, 1);
                                }
                            });
                }
                return super
                        .onAreaTouched(pSceneTouchEvent,
                                pTouchAreaLocalX,
                                pTouchAreaLocalY);
            }
        };
        this.ResultBoard.attachChild(Menu_Reset);
        this.mHud.registerTouchArea(this.Menu_Reset);

        // Score line centred at 43% of the board height. ShowResultMenu replaces the text.
        ResultText = new Text(this.ResultBoard.getWidth() * 0.5f,
                this.ResultBoard.getHeight() * 0.43f,
                resourceManager.font, "Score: 000000", vbom);
        this.ResultBoard.attachChild(ResultText);
        ResultText.setHorizontalAlign(HorizontalAlign.CENTER);


        // ^_^ Result Menu End

        this.GrassLeft = new AnimatedSprite(0, 400,
                resourceManager.GrassLeftTextureRegion,
                vbom);
        // The centre sits 4 pixels left of half the width, so the left grass overlaps the left
        // edge by 4 pixels. The right grass below is flush with CAMERA_WIDTH. Both loop at 190 ms
        // per frame.
        this.GrassLeft.setPosition(
                this.GrassLeft.getWidth() * 0.5f - 4, 425);
        this.GrassLeft.setVisible(false);
        this.GrassLeft
                .animate(190, true);
        mHud.attachChild(this.GrassLeft);

        this.GrassRight = new AnimatedSprite(0, 400,
                resourceManager.GrassRightTextureRegion,
                vbom);
        this.GrassRight.setPosition(GameTools.CAMERA_WIDTH
                - (this.GrassRight.getWidth() * 0.5f), 425);
        this.GrassRight.setVisible(false);
        this.GrassRight
                .animate(190, true);
        
        mHud.attachChild(this.GrassRight);
        
        // Sorts the HUD by Z index and attaches it to the camera.
        mHud.sortChildren();
        camera.setHUD(mHud);
    }

    /**
     * Does nothing in super mode. Otherwise it ends the game, writes the score, slides the board
     * in, saves a new high score and, 0.8 s later, may show an ad.
     */
    public void ShowResultMenu() {
        if (!isSuperOver && !isSuperStatus) {
            isOver = true;
            SFXManager.playOver(1, 1);
            ResultText.setText("Score: " + String.valueOf(disNumber));

            ResultBoard.clearEntityModifiers();
            // The slide starts at y 900, not the board's starting 1200, and ends at 515 over 0.8 s
            // with an elastic ease.
            ResultBoard.registerEntityModifier(new MoveModifier(0.800f,
                    240, 900, 240, 515, EaseElasticOut
                    .getInstance()));

            if (disNumber > highScore) {
                UserData.getInstance().setHighScore(disNumber);
            }
            isMenued = true;
            resourceManager.engine.registerUpdateHandler(new TimerHandler(
                    0.800f, new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    // nextInt(10) returns 0 to 9, and 0 to 3 pass, so the ad shows on 4 of 10
                    // outcomes. The timer unregisters itself so it fires once.
                    if (mRandom.nextInt(10) < 4) {
                        ResourceManager.getInstance().activity
                                .showInterstitialAds();
                    }

                    resourceManager.engine
                            .unregisterUpdateHandler(pTimerHandler);
                }
            }));
        }
    }

    /**
     * Slides the board from y 515 to 1100 over 0.8 s and lets the back key open it again.
     */
    public void HideResultMenu() {
        ResultBoard.clearEntityModifiers();
        ResultBoard.registerEntityModifier(new MoveModifier(0.800f,
                240, 515, 240, 1100, EaseStrongOut.getInstance()));

        isMenued = false;
    }

    /**
     * Builds twelve translucent clouds on FirstLayer. Each one's X comes from a range based on the
     * scene's scaled width, shifted right by 480. Each one's Y runs from 280 below the camera
     * centre's value up to 1150 plus half the scene's scaled height above it.
     */
    private void CreateCloud() {
        CloudSprites = new AnimatedSprite[12];
        for (int i = 0; i < CloudSprites.length; i++) {
            float cloudX = MathUtils.random(520
                            - (this.getWidth() * this.getScaleX()) / 2, (this.getWidth() * this
                            .getScaleX()) / 2 + 480) + 480;
            float cloudY = MathUtils
                    .random(resourceManager.camera.getCenterY() - 280,
                            resourceManager.camera.getCenterY() + 1150
                                    + ((this.getHeight() * this.getScaleY()) / 2));

            AnimatedSprite cloudSprite = new AnimatedSprite(cloudX, cloudY,
                    resourceManager.CloudTextureRegion, vbom) {
                // XSpeed, between 0.2 and 1, sets the cloud's speed, scale and depth at once. Z is
                // round(XSpeed × 1000) − 4000, so 0.5 gives -3500 and 0.2 gives -3800, putting
                // bigger, faster clouds in front.
                private float XSpeed = MathUtils.random(0.2f, 1);
                private boolean initialized = false;

                @Override
                protected void onManagedUpdate(final float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    if (isGameStart) {
                        // On the first frame after the game starts, the cloud's scale and Z are
                        // applied and the scene is re-sorted.
                        if (!initialized) {
                            initialized = true;
                            this.setScale(XSpeed);
                            this.setZIndex(Math.round(XSpeed * 1000) - 4000);
                            ActionGameScene.this.sortChildren();
                        }
                        // Off the left edge: respawn on the right
                        if (getX() < -(getWidth() * getScaleX() / 2)) {
                            XSpeed = MathUtils.random(0.2f, 1);

                            this.setScale(XSpeed);
                            this.setPosition(
                                    GameTools.CAMERA_WIDTH + ((getWidth() * getScaleX()) / 2),
                                    MathUtils
                                            .random(resourceManager.camera
                                                            .getCenterY() - 1080,
                                                    resourceManager.camera
                                                            .getCenterY()
                                                            + 350
                                                            + ((getHeight() * getScaleY()) / 2)));
                            this.setZIndex(Math.round(XSpeed * 1000) - 4000);
                            ActionGameScene.this.sortChildren();
                            // Values 0 to 4 map to tiles 4 down to 0, so each of the five cloud
                            // frames is equally likely.
                            int randomCloud = MathUtils.random(0, 4);
                            switch (randomCloud) {
                                case 0:
                                    this.setCurrentTileIndex(4);
                                    break;
                                case 1:
                                    this.setCurrentTileIndex(3);
                                    break;
                                case 2:
                                    this.setCurrentTileIndex(2);
                                    break;
                                case 3:
                                    this.setCurrentTileIndex(1);
                                    break;
                                case 4:
                                    this.setCurrentTileIndex(0);
                                    break;
                            }
                        }

                        // Elapsed time divided by 0.016666 counts 60 fps frames, so a cloud moves
                        // XSpeed pixels per frame at any frame rate. XSpeed 0.5 gives 30 pixels a
                        // second.
                        this.setPosition(
                                this.getX()
                                        - (XSpeed * (pSecondsElapsed / 0.016666f)),
                                this.getY());

                    }

                }
            };
            int randomCloud2 = MathUtils.random(0, 4);
            switch (randomCloud2) {
                case 0:
                    cloudSprite.setCurrentTileIndex(4);
                    break;
                case 1:
                    cloudSprite.setCurrentTileIndex(3);
                    break;
                case 2:
                    cloudSprite.setCurrentTileIndex(2);
                    break;
                case 3:
                    cloudSprite.setCurrentTileIndex(1);
                    break;
                case 4:
                    cloudSprite.setCurrentTileIndex(0);
                    break;
            }
            // Alpha 0.46 makes every cloud partly see-through. Z -1 is replaced by the speed-based
            // depth once the game starts.
            cloudSprite.setBlendFunction(770, 771);
            cloudSprite.setAlpha(0.46f);
            cloudSprite.setZIndex(-1);
            FirstLayer.attachChild(cloudSprite);
            FirstLayer.sortChildren();
        }
    }

    /**
     * Breaks the player into four spinning shell pieces with dynamic bodies and blasts nearby
     * bodies outward. The work is queued on the update thread because Box2D cannot create bodies
     * during a world step.
     */
    public void splitOneNinjaSprite(final float x, final float y) {
        resourceManager.engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {

                userData = new HashMap<String, String>();
                Body body;
                // The pieces sit around (x, y): a at (x − 10, y − 10), b at (x, y + a's height), c
                // at (x + a's width, y) and d at (x + 1.5 × a's width, y + c's height).
                final Shell subspritea = NINJASUBOBJECT1a_POOL
                        .obtainNinjaSprite(x - 10, y - 10);
                subspritea.setRotationCenter(0.5f, 0.8f);
                subspritea.registerEntityModifier(new LoopEntityModifier(
                        null, -1, null, new RotationModifier(1, 0, 360)));

                body = PhysicsFactory.createBoxBody(mPhysicsWorld,
                        subspritea, BodyDef.BodyType.DynamicBody,
                        OBJECT_NINJA_FIXTURE_DEF);
                // Every piece gets the same -1 angular velocity and an endless one-second spin
                // modifier.
                body.setAngularVelocity(-1);
                userData.put("type", "object");
                body.setUserData(userData);
                mSubSpritea.add(subspritea);
                // The connector copies the body's position and rotation onto the sprite every
                // update, until updateNinjaSprite removes it.
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                        subspritea, body, true, true));

                final Shell subspriteb = NINJASUBOBJECT1b_POOL
                        .obtainNinjaSprite(x, y
                                + subspritea.getHeight());
                subspriteb.setRotationCenter(0.5f, 0.3f);
                subspriteb.registerEntityModifier(new LoopEntityModifier(
                        null, -1, null, new RotationModifier(1, 0, 360)));

                body = PhysicsFactory.createBoxBody(mPhysicsWorld,
                        subspriteb, BodyDef.BodyType.DynamicBody,
                        OBJECT_NINJA_FIXTURE_DEF);
                body.setAngularVelocity(-1);
                userData.put("type", "object");
                body.setUserData(userData);
                mSubSpriteb.add(subspriteb);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                        subspriteb, body, true, true));
                // ==============================
                final Shell subspritec = NINJASUBOBJECT1c_POOL
                        .obtainNinjaSprite(x
                                        + subspritea.getWidth(),
                                y);
                subspritec.setRotationCenter(0.5f, 0.8f);
                subspritec.registerEntityModifier(new LoopEntityModifier(
                        null, -1, null, new RotationModifier(1, 0, 360)));

                body = PhysicsFactory.createBoxBody(mPhysicsWorld,
                        subspritec, BodyDef.BodyType.DynamicBody,
                        OBJECT_NINJA_FIXTURE_DEF);
                body.setAngularVelocity(-1);
                userData.put("type", "object");
                body.setUserData(userData);
                mSubSpritec.add(subspritec);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                        subspritec, body, true, true));
                // ==============================
                final Shell subsprited = NINJASUBOBJECT1d_POOL
                        .obtainNinjaSprite(x
                                        + (subspritea.getWidth() * 1.5f),
                                y + subspritec.getHeight());
                subsprited.setRotationCenter(0.5f, 0.5f);
                subsprited.registerEntityModifier(new LoopEntityModifier(
                        null, -1, null, new RotationModifier(1, 0, 360)));

                body = PhysicsFactory.createBoxBody(mPhysicsWorld,
                        subsprited, BodyDef.BodyType.DynamicBody,
                        OBJECT_NINJA_FIXTURE_DEF);
                body.setAngularVelocity(-1);
                userData.put("type", "object");
                body.setUserData(userData);
                mSubSprited.add(subsprited);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                        subsprited, body, true, true));

                // The blast starts 35% of a piece's height below y, with force up to 18 and reach
                // 25 world units, and it hits every body in the world, not only the pieces.
                launchBomb(x, y + (subspritea.getHeight() * 0.35f), 18f, 25f);
            }
        });
    }

    /**
     * Four identical passes, one per piece list. Each walks backward so removing an entry does not
     * skip the next one, and runs on the update thread so destroying bodies stays outside the
     * world step.
     */
    private void updateNinjaSprite() {
        this.resourceManager.engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {

                for (int i = mSubSpritea.size() - 1; i >= 0; i--) {
                    // A piece counts as gone once its X leaves the 0–480 screen width. Its physics
                    // connector is removed and its body destroyed before the sprite goes back to
                    // its pool, so no body drives the recycled sprite or stays in the world.
                    if (mSubSpritea.get(i).getX() < 0
                            || mSubSpritea.get(i).getX() > GameTools.CAMERA_WIDTH) {
                        Shell sprite = mSubSpritea.get(i);

                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        sprite);

                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        }
                        mSubSpritea.remove(sprite);
                        NINJASUBOBJECT1a_POOL
                                .recyclePoolItem(sprite);
                    }
                }

                for (int i = mSubSpriteb.size() - 1; i >= 0; i--) {
                    if (mSubSpriteb.get(i).getX() < 0
                            || mSubSpriteb.get(i).getX() > GameTools.CAMERA_WIDTH) {
                        Shell sprite = mSubSpriteb.get(i);

                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        sprite);

                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        }
                        mSubSpriteb.remove(sprite);
                        NINJASUBOBJECT1b_POOL
                                .recyclePoolItem(sprite);
                    }
                }

                for (int i = mSubSpritec.size() - 1; i >= 0; i--) {
                    if (mSubSpritec.get(i).getX() < 0
                            || mSubSpritec.get(i).getX() > GameTools.CAMERA_WIDTH) {
                        Shell sprite = mSubSpritec.get(i);

                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        sprite);

                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        }
                        mSubSpritec.remove(sprite);
                        NINJASUBOBJECT1c_POOL
                                .recyclePoolItem(sprite);
                    }
                }
                // ===================
                for (int i = mSubSprited.size() - 1; i >= 0; i--) {
                    if (mSubSprited.get(i).getX() < 0
                            || mSubSprited.get(i).getX() > GameTools.CAMERA_WIDTH) {
                        Shell sprite = mSubSprited.get(i);

                        final PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(
                                        sprite);

                        if (facePhysicsConnector != null) {
                            mPhysicsWorld
                                    .unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        }
                        mSubSprited.remove(sprite);
                        NINJASUBOBJECT1d_POOL
                                .recyclePoolItem(sprite);
                    }
                }

            }
        });
    }

    public void launchBomb(float x, float y, float maxForce, float maxDistance) {

        // Visits every body in the world. The pixel origin is turned into world units by dividing
        // by 32, the same factor used when moving the player body.
        Iterator<Body> iterator1 = mPhysicsWorld.getBodies();

        while (iterator1.hasNext()) {
            Body body = iterator1.next();
            Log.d("removeAll()", "While body: " + body);
            final float worldX = x / 32;
            final float worldY = y / 32;

            try {


                final Vector2 b2TouchPosition = Vector2Pool.obtain(worldX, worldY);
                final Vector2 b2BodyPosition = Vector2Pool.obtain(body.getPosition().x, body.getPosition().y);
                Random mRandom = new Random();

                float distance = gameTools.getDistance(b2BodyPosition,
                        b2TouchPosition);

                // The push falls off linearly with distance. Example: distance 5 with reach 25
                // gives strength 0.8, so 0.8 × 18 = 14.4. Bodies at or beyond the reach are
                // untouched.
                if (distance < maxDistance) {
                    float strength = ((maxDistance - distance) / maxDistance);
                    float force = (strength * maxForce);

                    // atan2 gives the angle from the body toward the blast origin. Dividing the
                    // cosine and sine by -1 turns the impulse around, so the body is pushed away.
                    float angle = (float) Math.atan2(b2TouchPosition.y
                                    - b2BodyPosition.y,
                            b2TouchPosition.x - b2BodyPosition.x);

                    // nextInt(20) − 10 gives a random spin impulse from -10 to 9.
                    body.applyAngularImpulse(mRandom.nextInt(20) - 10, true);

                    body.applyLinearImpulse(new Vector2((float) Math.cos(angle)
                            * force / -1, (float) Math.sin(angle) * force / -1), body.getPosition(), true);
                }

                // Both temporary vectors go back to Vector2Pool once the body is handled.
                Vector2Pool.recycle(b2TouchPosition);
                Vector2Pool.recycle(b2BodyPosition);

            } catch (Exception e) {
                Log.d("removeAll()", "Exception: " + e.getMessage() + "\t" + body);
                e.printStackTrace();
            }
        }

    }

    /**
     * The player starts far off-screen at y 10000. Its body is made static so gravity cannot move
     * it while it waits for the first tower.
     */
    private void InitPlayer() {
        mPlayer = new PlayerSprite(
                240,
                10000,
                resourceManager.PlayerTextureRegion, ActionGameScene.this);
        this.FirstLayer.attachChild(mPlayer);
        mPlayer.getPlayerBody().setType(BodyDef.BodyType.StaticBody);

    }

    /**
     * mTowers must not be empty here, because get(0) is read. LoadLevel fills it during
     * createScene.
     */
    public void AbsorbPlayerInFirstTower() {
        this.FirstAbsorb = true;
        mTowers.get(0).AbsorbPlayerIn();
        Begin_Y = mTowers.get(0).getY();
        // The marker goes where the distance formula would read highScore, which is Y = Begin_Y −
        // 10 × score, plus 10 times the level offset. Example: level 2 with highScore 1650 gives
        // Begin_Y − 16500 + 16000 = Begin_Y − 500, and 500 pixels up reads 1600 + 50 = 1650.
        if (!(highScore == 0)) {
            if (levelNumber == 2) {
                this.highScoreSprite
                        .setPosition(
                                240,
                                Begin_Y - (highScore * 10) + 16000);
            } else if (levelNumber == 3) {
                this.highScoreSprite
                        .setPosition(
                                240,
                                Begin_Y - (highScore * 10) + 98000);
            } else {
                this.highScoreSprite
                        .setPosition(
                                240,
                                Begin_Y - (highScore * 10));
            }
        }

    }

    public void FixShortDisBug() {
        // Acts only when no tower is current but some tower still says it holds the player. Every
        // such tower absorbs the player again unless its type is 2.
        if (CurrentTower == null && mTowers.size()!=0) {
            for (int i = 0; i < mTowers.size(); i++) {
                if (mTowers.get(i).isPlayerIn()) {
                    if (!(mTowers.get(i).getTowerType() == 2)) {
                        mTowers.get(i).AbsorbPlayerIn();
                    }
                }
            }
        }
    }

    /**
     * Chooses one of three opening sequences of four segments, passing 12 to 15 to the LevelEdit
     * builders. LevelN ends at 15, so the update handler next asks for 16.
     */
    public void LoadLevel() {
        int RandomLevel = MathUtils.random(0, 2);
        switch (RandomLevel) {
            case 0:
                levelEdit.Level_1_0(12);
                levelEdit.Level_1_1(13);
                levelEdit.Level_1_2(14);
                levelEdit.Level_1_3(15);
                break;
            case 1:
                levelEdit.Level_1_2(12);
                levelEdit.Level_1_4(13);
                levelEdit.Level_1_5(14);
                levelEdit.Level_1_1(15);
                break;
            case 2:
                levelEdit.Level_1_1(12);
                levelEdit.Level_1_3(13);
                levelEdit.Level_1_5(14);
                levelEdit.Level_1_2(15);
                break;
        }
        LevelN = 15;
    }

    public void CreateLevel(final int n) {
        // Queued on the update thread. LevelN is raised only when the Runnable runs, after the
        // segment is built.
        resourceManager.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (levelNumber <= 2) {
                    // For levels up to 2, one of ten builders is chosen with equal chance.
                    int RandomLevel = MathUtils.random(1, 10);

                    switch (RandomLevel) {
                        case 1:
                            levelEdit.Level_2_1(n);
                            break;
                        case 2:
                            levelEdit.Level_2_2(n);
                            break;
                        case 3:
                            levelEdit.Level_2_3(n);
                            break;
                        case 4:
                            levelEdit.Level_2_4(n);
                            break;
                        case 5:
                            levelEdit.Level_2_5(n);
                            break;
                        case 6:
                            levelEdit.Level_3_1(n);
                            break;
                        case 7:
                            levelEdit.Level_1_5(n);
                            break;
                        case 8:
                            levelEdit.Level_4_3(n);
                            break;
                        case 9:
                            levelEdit.Level_1_4(n);
                            break;
                        case 10:
                            levelEdit.Level_1_2(n);
                            break;
                    }
                }

                if (levelNumber == 3) {

                    // For level 3, one of seven cases is chosen. Level_4_3 fills two of them, so
                    // its chance is 2 in 7.
                    int RandomLevel = MathUtils.random(1, 7);

                    switch (RandomLevel) {
                        case 1:
                            levelEdit.Level_4_3(n);
                            break;
                        case 2:
                            levelEdit.Level_2_2(n);
                            break;
                        case 3:
                            levelEdit.Level_4_4(n);
                            break;
                        case 4:
                            levelEdit.Level_2_4(n);
                            break;
                        case 5:
                            levelEdit.Level_2_5(n);
                            break;
                        case 6:
                            levelEdit.Level_3_1(n);
                            break;
                        case 7:
                            levelEdit.Level_4_3(n);
                            break;
                    }

                }
                // Runs for every level, so LevelN goes up even when no table applies. Example:
                // after segment 16, the next request comes once |camera Y| reaches 20800, where 3
                // + 13 = 16.
                LevelN += 1;
                CouldCreate = true;
            }
        });
    }

    /**
     * Towers whose Y is more than 500 below the camera centre go back to the pool of their type.
     * Types outside 1 to 5 stay in the list.
     */
    private void updateTowers() {
        engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {

                // Recycle towers that fell below the camera; counting down, so removing one
                // does not skip the next
                for (int i = mTowers.size() - 1; i >= 0; i--) {
                    // The loop counts down, so removing a tower does not skip the next one.
                    if (mTowers.get(i).getY() > resourceManager.camera
                            .getCenterY() + 500) {
                        switch (mTowers.get(i).getTowerType()) {
                            case 1:
                                TowerSprite sprite = mTowers.get(i);
                                mTowers.remove(sprite);
                                tower1_pool.recyclePoolItem(sprite);
                                break;
                            case 2:
                                TowerSprite sprite2 = mTowers.get(i);
                                mTowers.remove(sprite2);
                                tower2_pool.recyclePoolItem(sprite2);
                                break;
                            case 3:
                                TowerSprite sprite3 = mTowers.get(i);
                                mTowers.remove(sprite3);
                                tower3_pool.recyclePoolItem(sprite3);
                                break;
                            case 4:
                                TowerSprite sprite4 = mTowers.get(i);
                                mTowers.remove(sprite4);
                                tower4_pool.recyclePoolItem(sprite4);
                                break;
                            case 5:
                                TowerSprite sprite5 = mTowers.get(i);
                                mTowers.remove(sprite5);
                                tower5_pool.recyclePoolItem(sprite5);
                                break;
                        }

                    }
                }

            }
        });
    }

    // ==========================================================
    // SUPER
    // ==========================================================
    public void InitSuperSprite() {
        // Created at (240, 1200), outside the visible HUD, with weapon 1, the only weapon type
        // that showSuper handles.
        superSprite = new SuperSprite(
                240,
                1200,
                this);
        superSprite.setZIndex(999);
        superSprite.ShowWeapon(1);
        this.mHud.attachChild(superSprite);
    }

    /**
     * Starts super mode. It raises the fall limit and moves the player's body, made static, to
     * pixel (240, 10000) off the play area. For weapon 1, the super sprite then drops in and the
     * fly sprites slide into place.
     */
    public void showSuper() {
        this.isSuperStatus = true;
        this.isSuper = true;
        this.disDead = 100000;
        Body playerBody = mPlayer.getPlayerBody();
        playerBody.setType(BodyDef.BodyType.StaticBody);
        Vector2 vector1 = Vector2Pool.obtain(240 / 32f, 10000 / 32f);
        playerBody.setTransform(vector1, 0);
        Vector2Pool.recycle(vector1);

        // Weapon types other than 1 only get the flag and player changes above.
        switch (this.superSprite.getCurrentWeaponType()) {
            case 1:
                this.superSprite.getFlySprite().setPosition(10000, 10000);
                this.superSprite.getFlySprite_Back().setPosition(10000, 10000);
                this.superSprite.getBigPlayer_Ani().setPosition(0, 0);

                this.superSprite.clearEntityModifiers();
                // The drop runs from (240, 980) to (240, 600) over 1.2 s with an elastic ease.
                // After a 0.1 s pause, both fly sprites slide from x 300 to 0 over 0.8 s.
                this.superSprite
                        .registerEntityModifier(new SequenceEntityModifier(
                                new MoveModifier(1.2f,
                                        240, 1200 - 220, 240, 800 - 200,
                                        EaseElasticOut.getInstance()),

                                new DelayModifier(0.1f,
                                        new IEntityModifier.IEntityModifierListener() {

                                            @Override
                                            public void onModifierStarted(
                                                    IModifier<IEntity> pModifier,
                                                    IEntity pItem) {
                                            }

                                            @Override
                                            public void onModifierFinished(
                                                    IModifier<IEntity> pModifier,
                                                    IEntity pItem) {

                                                superSprite.getFlySprite()
                                                        .clearEntityModifiers();
                                                superSprite
                                                        .getFlySprite()
                                                        .registerEntityModifier(
                                                                new MoveModifier(
                                                                        0.8f,
                                                                        300,
                                                                        0,
                                                                        0,
                                                                        0,
                                                                        new IEntityModifier.IEntityModifierListener() {

                                                                            @Override
                                                                            public void onModifierStarted(
                                                                                    IModifier<IEntity> pModifier,
                                                                                    IEntity pItem) {
                                                                            }

                                                                            @Override
                                                                            public void onModifierFinished(
                                                                                    IModifier<IEntity> pModifier,
                                                                                    IEntity pItem) {
                                                                                // When the front fly sprite lands, the weapon path
                                                                                // starts, the particle flag isPS is set and the
                                                                                // player is released from the current tower.
                                                                                superSprite
                                                                                        .weaponPath();

                                                                                isPS = true;
                                                                                if (CurrentTower != null) {
                                                                                    CurrentTower
                                                                                            .setPlayerIn(false);
                                                                                    CurrentTower = null;
                                                                                }

                                                                            }

                                                                        },
                                                                        EaseStrongOut
                                                                                .getInstance()));

                                                superSprite
                                                        .getFlySprite_Back()
                                                        .clearEntityModifiers();
                                                superSprite
                                                        .getFlySprite_Back()
                                                        .registerEntityModifier(
                                                                new MoveModifier(
                                                                        0.8f,
                                                                        300,
                                                                        0,
                                                                        0,
                                                                        0,
                                                                        EaseStrongOut
                                                                                .getInstance()));

                                            }
                                        }

                                ))

                        );
                break;

        }
    }

    /**
     * Runs every frame. In super mode it lifts the camera rectangle 440 pixels a second; at 60 fps
     * that is about 7.3 pixels a frame.
     */
    public void SuperStatusChecks(float pSecondsElapsed) {
        if (isSuperStatus) {
            CameraRectangle.setPosition(CameraRectangle.getX(),
                    CameraRectangle.getY() - (440 * pSecondsElapsed));
        }

        // Runs on the one frame after isSuperOver is set, because it clears that flag at the end.
        // It puts the player 200 pixels below the camera rectangle and sends the super parts
        // spinning away. It then makes the body dynamic with zero velocity and applies a force of
        // 0, -77700 (−120 × 647.5) at its centre.
        if (isSuperOver) {
            Body playerBody = mPlayer.getPlayerBody();
            playerBody.setType(BodyDef.BodyType.StaticBody);
            Vector2 vector1 = Vector2Pool.obtain(CameraRectangle.getX() / 32f,
                    (CameraRectangle.getY() + 200) / 32f);
            playerBody.setTransform(vector1, 0);
            Vector2Pool.recycle(vector1);
            notadd_super = false;
            mPlayer.setVisible(true);
            superSprite.clearEntityModifiers();
            superSprite.getFlySprite().registerEntityModifier(
                    new ParallelEntityModifier(new RotationModifier(0.6f, 0,
                            360), new MoveModifier(0.8f, 0, 0, 400, 200,
                            EaseCubicOut.getInstance())));
            superSprite.getFlySprite_Back().registerEntityModifier(
                    new ParallelEntityModifier(new RotationModifier(0.6f, 0,
                            360), new MoveModifier(0.8f, 0, 0, -400, 100,
                            EaseCubicOut.getInstance())));
            superSprite.getBigPlayer_Ani().registerEntityModifier(
                    new ParallelEntityModifier(new RotationModifier(0.6f, 0,
                            360), new MoveModifier(0.8f, 0, 0, 400, 100,
                            EaseCubicOut.getInstance())));

            playerBody.setType(BodyDef.BodyType.DynamicBody);
            playerBody.setLinearVelocity(0, 0);
            playerBody.applyForce(0, -120 * 647.5f, playerBody.getPosition().x,
                    playerBody.getPosition().y, true);

            isSuperOver = false;
            isSuper = false;

        }
    }

    public void CreateRocket() {
        // Either side with equal chance. A rocket starts parked, then activates with the player's
        // current Y: from x -30 on the left, or from x 520 on the right, turned 180 degrees.
        int randomRocket = MathUtils.random(1, 2);
        switch (randomRocket) {
            case 1:
                //// Left 1
                RocketSprite rocket = rocketPool
                        .obtainNinjaSprite(10000, 10000);
                rocket.animate(80, true);
                mRockets.add(rocket);
                rocket.ActivateY2(-30, mPlayer.getY());

                break;
            case 2:
                //// Right 1
                RocketSprite rocket2 = rocketPool
                        .obtainNinjaSprite(10000, 10000);
                rocket2.animate(80, true);
                rocket2.setRotation(-180);
                mRockets.add(rocket2);
                rocket2.ActivateY(520, mPlayer.getY());

                break;
        }
    }

    private void updateRockets() {
        engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                // Recycle rockets that left the screen
                for (int i = mRockets.size() - 1; i >= 0; i--) {
                    // The cutoffs are x beyond CAMERA_WIDTH + 120 or below -100. The loop counts
                    // down so removals do not skip entries.
                    if (mRockets.get(i).getX() > GameTools.CAMERA_WIDTH + 120
                            || mRockets.get(i).getX() < -100) {
                        RocketSprite sprite = mRockets.get(i);
                        sprite.clearEntityModifiers();
                        sprite.setPosition(10000, 10000);
                        mRockets.remove(sprite);
                        rocketPool.recyclePoolItem(sprite);
                    }
                }
            }
        });
    }

    // ==========================================================
    // BOUNCES
    // ==========================================================
    public void CreateBounce() {
        // New pickups cross 100 pixels above the camera rectangle.
        float y = CameraRectangle.getY() - 100;
        int randomBounce = MathUtils.random(1, 2);
        switch (randomBounce) {
            case 1:
                // on Right
                final BounceSprite bounce = bouncePool.obtainNinjaSprite(
                        10000, 10000);
                mBounces.add(bounce);
                // Right-to-left from x 510 to -100 over 4.5 s, pulsing once from scale 1 to 1.4
                // and back over 2 s. It ends beyond the -90 cutoff in updateBounces.
                bounce.registerEntityModifier(new ParallelEntityModifier(
                        new MoveModifier(4.5f, 510, y, -100, y, EaseSineIn
                                .getInstance()), new SequenceEntityModifier(
                        new ScaleModifier(1.0f, 1, 1.4f),
                        new ScaleModifier(1.0f, 1.4f, 1))));
                break;
            case 2:
                final BounceSprite bounce2 = bouncePool.obtainNinjaSprite(
                        10000, 10000);
                mBounces.add(bounce2);
                // Left-to-right from x -20 to 610 over 4.5 s, with a quicker one-second pulse.
                bounce2.registerEntityModifier(new ParallelEntityModifier(
                        new MoveModifier(4.5f, -20, y, 610, y, EaseSineIn
                                .getInstance()), new SequenceEntityModifier(
                        new ScaleModifier(0.5f, 1, 1.4f),
                        new ScaleModifier(0.5f, 1.4f, 1))));

                break;
        }
    }

    private void updateBounces() {
        engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {

                // Recycle bounces that left the screen
                for (int i = mBounces.size() - 1; i >= 0; i--) {

                    // The used flag is cleared so a recycled pickup can be collected again.
                    // Counting down keeps the removals from skipping entries.
                    if (mBounces.get(i).getX() > GameTools.CAMERA_WIDTH + 120
                            || mBounces.get(i).getX() < -90) {
                        BounceSprite sprite = mBounces.get(i);
                        sprite.clearEntityModifiers();
                        sprite.setPosition(10000, 10000);
                        sprite.setUsed(false);
                        mBounces.remove(sprite);
                        bouncePool.recyclePoolItem(sprite);
                    }
                }
            }
        });
    }

    /**
     * Called from the update handler, so it changes the list directly, counting down to keep
     * removals safe.
     */
    private void cleanWaters() {
        if (mWaters.size() != 0) {

            for (int i = mWaters.size() - 1; i >= 0; i--) {
                if (mWaters.get(i).getY() > 9000) {
                    AnimatedSprite water = mWaters.get(i);
                    mWaters.remove(water);
                    water_Pool.recyclePoolItem(water);
                }
            }
        }
    }

    /**
     * Countdown for levels other than 1. Ready waits 0.5 s, slides from x -240 to 240 over 0.7 s,
     * holds 0.4 s and jumps away at 1.61 s. Go appears at the centre at that same moment.
     */
    private void BeginGame() {
        Sprite ReadyIcon = new Sprite(
                -250,
                10000,
                resourceManager.ReadyTextureRegion,
                vbom);
        ReadyIcon.setZIndex(999);
        mHud.attachChild(ReadyIcon);

        IEntityModifier ReadyModifier = new SequenceEntityModifier(
                new DelayModifier(0.5f),
                new MoveModifier(0.7f, -240, 400, 240, 400,
                        EaseStrongOut.getInstance()),
                new DelayModifier(0.4f),
                new MoveModifier(0.01f, 1000, 10000, 1000, 10000));
        ReadyIcon.registerEntityModifier(ReadyModifier);

        Sprite GoIcon = new Sprite(
                1000,
                10000,
                resourceManager.GoTextureRegion,
                vbom);
        GoIcon.setZIndex(999);
        mHud.attachChild(GoIcon);
        GoIcon.setBlendFunction(770, 771);

        // Go grows from 0.8 to 1.5 over 0.6 s while fading to 0.45, then jumps away. The listener
        // fires when this whole sequence ends, about 2.23 s in, and starts the game.
        IEntityModifier GoModifier = new SequenceEntityModifier(
                new DelayModifier(1.61f),
                new MoveModifier(0.01f, 240, 400, 240, 400),
                new ParallelEntityModifier(
                        new ScaleModifier(0.6f, 0.8f, 1.5f,
                                EaseStrongOut.getInstance()),
                        new AlphaModifier(0.5f, 1, 0.45f)),
                new MoveModifier(0.01f, 1000, 10000, 1000, 10000));

        IEntityModifier.IEntityModifierListener GoListener = new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(
                    IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(
                    IModifier<IEntity> pModifier, IEntity pItem) {
                isGameStart = true;
                SFXManager.playGo(1, 1);
            }
        };
        GoModifier.addModifierListener(GoListener);
        GoIcon.registerEntityModifier(GoModifier);

    }

    // ==========================================================
    public void Big_Player_Mod() {
        BigPlayerShow
                .registerEntityModifier(new SequenceEntityModifier(
                        new ParallelEntityModifier(
                                new ScaleModifier(0.8f, 0.2f, 0.8f,
                                        EaseCubicIn.getInstance()),
                                new MoveModifier(0.8f, BigPlayerShow
                                        .getX(), BigPlayerShow.getY(),
                                        BigPlayerShow.getX(),
                                        BigPlayerShow.getY() + 180,
                                        EaseCubicIn.getInstance())),
                        new ParallelEntityModifier(
                                new IEntityModifier.IEntityModifierListener() {

                                    @Override
                                    public void onModifierStarted(
                                            IModifier<IEntity> pModifier,
                                            IEntity pItem) {
                                        // Re-attaching puts the sprite in LastLayer's coordinates,
                                        // which is why the move that follows gives explicit start
                                        // and end points.
                                        BigPlayerShow.detachSelf();
                                        BigPlayerShow.setZIndex(99);
                                        LastLayer
                                                .attachChild(BigPlayerShow);
                                        BigPlayerShow
                                                .setFlippedVertical(false);
                                    }

                                    @Override
                                    public void onModifierFinished(
                                            IModifier<IEntity> pModifier,
                                            IEntity pItem) {
                                        // Fires when the longest child, the 1.5 s move, ends. It
                                        // parks the sprite, absorbs the player into the first
                                        // tower, starts the game and shows the grass, the steps
                                        // that other levels take in createScene.
                                        BigPlayerShow.setPosition(
                                                10000,
                                                10000);
                                        AbsorbPlayerInFirstTower();
                                        isGameStart = true;

                                        GrassLeft.setVisible(true);
                                        GrassRight.setVisible(true);
                                    }
                                },
                                new ScaleModifier(1.3f, 0.8f, 0.5f),
                                new MoveModifier(1.5f, 240, 600, 240,
                                        130, EaseStrongInOut
                                        .getInstance()),
                                new RotationModifier(0.7f, 0, 0,
                                        new IEntityModifier.IEntityModifierListener() {

                                            @Override
                                            public void onModifierStarted(
                                                    IModifier<IEntity> pModifier,
                                                    IEntity pItem) {
                                            }

                                            @Override
                                            public void onModifierFinished(
                                                    IModifier<IEntity> pModifier,
                                                    IEntity pItem) {
                                                WaterFlower
                                                        .setVisible(true);
                                                WaterFlower
                                                        .animate(
                                                                100,
                                                                false,
                                                                new AnimatedSprite.IAnimationListener() {

                                                                    @Override
                                                                    public void onAnimationStarted(
                                                                            AnimatedSprite pAnimatedSprite,
                                                                            int pInitialLoopCount) {
                                                                    }

                                                                    @Override
                                                                    public void onAnimationLoopFinished(
                                                                            AnimatedSprite pAnimatedSprite,
                                                                            int pRemainingLoopCount,
                                                                            int pInitialLoopCount) {
                                                                    }

                                                                    @Override
                                                                    public void onAnimationFrameChanged(
                                                                            AnimatedSprite pAnimatedSprite,
                                                                            int pOldFrameIndex,
                                                                            int pNewFrameIndex) {
                                                                    }

                                                                    @Override
                                                                    public void onAnimationFinished(
                                                                            AnimatedSprite pAnimatedSprite) {
                                                                        WaterFlower
                                                                                .setVisible(false);

                                                                    }
                                                                });

                                            }
                                        })

                        )));
    }

    // ==========================================================
    // Creating Bubbles
    // ==========================================================
    public void CreateBubbles() {
        // X runs from 15 to 464 and Y from -20 to -17. Scale is 0.5 to 0.8 and alpha 0.6 to 0.9,
        // each in steps of 0.1.
        float bubblesX = bx.nextInt(450) + 15;
        float bubblesY = by.nextInt(4) - 20;
        float bubblesScale = (bScale.nextInt(4) + 5) * 0.1f;
        float bubblesAlpha = (bAl.nextInt(4) + 6) * 0.1f;

        Sprite bubbles = bubbles_pool.ObtainSprite(bubblesX,
                bubblesY);
        bubbles.setScale(bubblesScale);
        bubbles.setAlpha(bubblesAlpha);
        mbubbles.add(bubbles);
        // Each bubble drifts to y 830 over 12 s. cleanBubbles takes it back once it passes 810.
        bubbles.registerEntityModifier(new ParallelEntityModifier(
                new MoveModifier(12f, bubbles.getX(), bubbles.getY(),
                        bubbles.getX(), 830, EaseCubicInOut
                        .getInstance())));

        this.sortChildren();
    }

    /**
     * Called from the update handler every 2 seconds, counting down so removals do not skip
     * entries.
     */
    public void cleanBubbles() {

        if (mbubbles.size() != 0) {
            for (int i = mbubbles.size() - 1; i >= 0; i--) {
                if (mbubbles.get(i).getY() > 810) {
                    Sprite sp = mbubbles.get(i);
                    mbubbles.remove(sp);
                    bubbles_pool.recyclePoolItem(sp);
                }
            }
        }

    }

    /**
     * Parked at y 10000 until AbsorbPlayerInFirstTower places it. createScene builds it before
     * that call on every level.
     */
    public void InitHighScore() {
        this.highScoreSprite = new Sprite(
                240,
                10000,
                resourceManager.HighScoreIconRegion, vbom);
        this.highScoreSprite.setZIndex(9999);
        this.LastLayer.attachChild(this.highScoreSprite);
        this.sortChildren();
    }
    // ===========================================================
    // MUD POTATO
    // ===========================================================

    private float psX = -100;
    private float psY = -100;

    /**
     * Emitter and system for the super-mode bubble trail. showMUDParticle and the update handler
     * toggle spawning.
     */
    private PointParticleEmitter ppe;
    private SpriteParticleSystem particleSystem;

    private boolean isPS = false;

    /**
     * 30 to 35 particles a second, at most 100 alive, using the menu bubble texture. Each has a
     * random X speed of ±85 and a Y speed of 80 to 170, a random angle and a life of 1.5 to 1.9 s.
     * It is attached to the back fly sprite so the trail moves with it.
     */
    private void initMUDPSystem() {
        ppe = new PointParticleEmitter(240, 400);
        particleSystem = new SpriteParticleSystem(ppe, 30, 35, 100,
                resourceManager.mMenuBubbles, this.vbom);
        particleSystem
                .addParticleInitializer(new VelocityParticleInitializer<Sprite>(
                        -85, 85, 80, 170));
        particleSystem
                .addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
        particleSystem
                .addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.5f,
                        1.9f));
        particleSystem
                .addParticleModifier(new AlphaParticleModifier<Sprite>(1.4f, 0f,
                        0.9f, 0.7f));
        particleSystem
                .addParticleModifier(new ScaleParticleModifier<Sprite>(1.1f, 0.8f,
                        0.8f, 0f));
        particleSystem.setZIndex(-1);
        this.superSprite.getFlySprite_Back().attachChild(particleSystem);
        // Emitter centre in the back fly sprite's local space: (-137 + 240, -32 + 240) = (103,
        // 208).
        this.ppe.setCenter(-137 + 240, -32 + 240);
        this.superSprite.getFlySprite_Back().sortChildren();
    }

    /**
     * Seconds counted while isPS is set. Past 36 the update handler stops spawning and resets it.
     */
    private float psdistime = 0;
    private float pstime = 0;

    /**
     * Called every frame while isPS is set, so spawning is switched back on each frame.
     */
    private void showMUDParticle() {
        mudTime = 0.2f;
        particleSystem.setParticlesSpawnEnabled(true);
    }
}
