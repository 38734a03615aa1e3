/*
 * Builds the title screen and sends the player on from it. createScene first initializes UserData,
 * then layers a background, cloud and player art, a logo that pulses forever, a play button and a
 * music toggle. A tap on play shrinks the button while pressed; on release it plays a click,
 * starts SceneSwitch(1) and asks the activity to load an interstitial ad. SceneSwitch runs a scale
 * modifier that changes nothing and uses its finish callback to ask SceneManager for the
 * level-select scene. Teardown is deferred to the engine's update thread.
 */
package com.jalvovo.scene;

import com.jalvovo.Customize.Button.GrowToggleButton;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class MainMenuScene extends BaseScene implements IOnAreaTouchListener {
    private Sprite BackgroundSprite;
    private Sprite mLogo, mPlay;
    /**
     * Fixed 480 by 800 layout size used to centre the background and place the cloud at seven
     * eighths of the height.
     */
    private static float CAMERA_WIDTH = 480;
    private static float CAMERA_HEIGHT = 800;

    public MainMenuScene() {
    }

    @Override
    public void createScene() {
        // Loads the saved preferences before anything in the menu or later scenes reads UserData;
        // on later visits init returns immediately.
        UserData.getInstance().init(resourceManager.context);//初始化SharedPreferences数据（整个游戏中唯一一次）
        //背景
        BackgroundSprite = new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2, resourceManager.LogoBackRegion, vbom);
        // The background is also attached first, so it lies beneath later children whatever their
        // z-index.
        BackgroundSprite.setZIndex(-5000);
        attachChild(BackgroundSprite);
        Sprite cloud=new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT*7/8,resourceManager.CloudRegion,vbom);
        attachChild(cloud);
        Sprite bigplayer=new Sprite(210,365,resourceManager.LogoPlayerRegion,vbom);
        attachChild(bigplayer);
        //左边
        mLogo = new Sprite(225, 185, resourceManager.mLogoRegion, vbom);
        attachChild(mLogo);
        // A loop count of -1 repeats forever; each cycle scales from 1.0 to 1.04 over 1.4 seconds
        // and back, so one pulse lasts 2.8 seconds.
        mLogo.registerEntityModifier(
                new LoopEntityModifier(null,-1,null,new SequenceEntityModifier(
                        new ScaleModifier(1.4f, 1.0f, 1.04f),
                        new ScaleModifier(1.4f, 1.04f, 1.0f))));
        //右边
        mPlay = new Sprite(400, 185, resourceManager.mPlayRegion, vbom) {
            //关卡选择
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // On press the button shrinks to 0.95 as feedback, and on release it returns to
                // full size before acting.
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(0.95f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1);
                    SFXManager.playClick(1,0.5f);
                   // switchType 1 leads to loadlevelScene once the modifier started in SceneSwitch
                   // finishes.
                   SceneSwitch(1);
                    ResourceManager.getInstance().activity.loadInterstitialAds();//显示广告
                }
                // Returning true consumes every touch on the button, including moves.
                return true;
            }
        };
        attachChild(mPlay);
        registerTouchArea(mPlay);
        CreateMusicAndSoundButtons();
        this.setOnAreaTouchListener(this);
        // Removes any HUD left on the shared camera by an earlier scene, such as the World Select
        // title.
        if (this.camera.getHUD() != null) {
            this.camera.setHUD(null);
        }
    }

    @Override
    public boolean onAreaTouched(final TouchEvent touchEvent, final ITouchArea touchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        // The scene-level listener handles nothing; each area reacts through its own
        // onAreaTouched.
        return false;
    }

    @Override
    public void onBackKeyPressed() {
        // Ends the whole process; UserData has already committed each value synchronously, so
        // saved data is kept.
        System.exit(0);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        // Teardown is queued on the update thread, so entities are not removed while that thread
        // is updating or drawing them.
        resourceManager.engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                detachChildren();
                clearEntityModifiers();
                clearTouchAreas();
                clearUpdateHandlers();
                dispose();
                System.gc();

            }
        });
    }

    /**
     * switchType 0 loads level 1 of chapter 1, 1 opens the level-select scene, and any other value
     * does nothing.
     */
    private void SceneSwitch(final int switchType) {
        this.setScaleCenter(0.5f, 0.5f);
        // The scale goes from 1.0 to 1.0 over 0.01 seconds, so nothing visibly changes and the
        // modifier only acts as a short timer for the listener.
        IEntityModifier MainMenuModifier = new ParallelEntityModifier(new ScaleModifier(
                0.01f, 1.0f, 1.0f));
        IEntityModifier.IEntityModifierListener MainMenuModifierListener = new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier,
                                          IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier,
                                           IEntity pItem) {
                // Runs when the timer ends, so the scene change happens on the engine's update
                // thread.
                switch (switchType) {
                    case 0:
                        //切换到游戏内容（Classic）
                        SceneManager.getInstance().LoadLevel(1, 1);
                        break;
                    case 1:
                        //切换到Select场景
                        SceneManager.getInstance().loadlevelScene(engine);
                        break;

                    default:
                        break;
                }
            }
        };
        MainMenuModifier.addModifierListener(MainMenuModifierListener);
        this.registerEntityModifier(MainMenuModifier);
    }

    private void CreateMusicAndSoundButtons() {
        // The button starts in the state read from SFXManager, and checkState reads that state
        // again; a click only toggles SFXManager.
        GrowToggleButton MusicToggle = new GrowToggleButton(50, 40, resourceManager.MusicToggleTiledTextureRegion, (!SFXManager.isMusicMuted())) {
            @Override
            public void onClick() {
                SFXManager.toggleMusicMuted();
            }

            @Override
            public boolean checkState() {
                return !SFXManager.isMusicMuted();
            }
        };
        attachChild(MusicToggle);
        registerTouchArea(MusicToggle);
    }
}
