/*
 * Builds the level-select screen: a HUD play button, a looping three-item scroll menu of world-map
 * icons, drifting parallax clouds and a rocking high-score card. createScene fixes the camera,
 * builds each piece and wires touch handling. The stored high score decides which icons are
 * unlocked and sets unlockedlevel. The menu's settle and release callbacks update CurrentLevel,
 * and a release starts a level only when unlockedlevel allows it. Each cloud moves itself in its
 * own update and respawns at the right edge once it leaves on the left.
 */
package com.jalvovo.scene;

import com.jalvovo.Customize.JumpGame.ILoopScrollMenuListener;
import com.jalvovo.Customize.JumpGame.LevelSprite;
import com.jalvovo.Customize.JumpGame.LoopScrollMenu;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.manager.UserData;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.math.MathUtils;

public class levelSelectScene extends BaseScene  implements IOnSceneTouchListener , IOnAreaTouchListener, ILoopScrollMenuListener{

    /**
     * Attached to the camera, so the play button keeps its screen position.
     */
    private HUD mHud;

    /**
     * Only the length of this array is used, to create twelve clouds.
     */
    private AnimatedSprite CloudSprites[];
    private static int worldNumber;

    /**
     * Highest unlocked icon, from 1 to 3; set from the high score in TryItemMove.
     */
    public int unlockedlevel;


    public ArrayList<IEntity> buttons2;


    @Override
    public void createScene() {
        camera.setCenter(400, 240);
        // Read once per scene build into a static field shared by all instances.
        worldNumber = UserData.getInstance().getCurrentWorld();
        CurrentLevel = 1;
        unlockedlevel = 1;
        createHud();
        InitBackground();
        InitHighScore();
        // Runs after InitHighScore, which calls UserData.init before its own high-score read. It
        // must also come before loopMenu2.Init, because it creates loopMenu2.
        TryItemMove();
        loopMenu2.Init(240f);
        CreateCloud();
        // Touches go to the frontmost areas first, and bound areas keep receiving a gesture that
        // began on them.
        setOnAreaTouchTraversalFrontToBack();
        setOnSceneTouchListener(this);
        setOnAreaTouchListener(this);
        setTouchAreaBindingOnActionDownEnabled(true);
    }

    @Override
    public void disposeScene() {
        // Teardown runs on the engine's update thread, so children and handlers are not removed
        // while a frame is being updated.
        resourceManager.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                camera.setZoomFactor(1.0f);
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
        return null;
    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().createMenuFromGameScene(engine);
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        // Returning false leaves the event unhandled at scene level. Menu and button touches are
        // handled by their own areas and listeners.
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        // Consumes every scene touch, so nothing falls through beyond this scene.
        return true;
    }



    public LoopScrollMenu loopMenu2;
    public int CurrentLevel;
    private void InitBackground(){

        SpriteBackground spbg = new SpriteBackground(new Sprite(240, 400, resourceManager.Menu_BackTextureRegion, vbom));
        setBackground(spbg);
    }

    private void createHud()
    {
        mHud = new HUD();

        // Shrinks to 0.95 while pressed. On release it restores full scale and loads level 1 with
        // the same arguments as the first menu item.
        Sprite PlayButton = new Sprite(240, 180, resourceManager.mPlayRegion, vbom){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()){
                    setScale(0.95f);
                }

                if(pSceneTouchEvent.isActionUp()) // If finger has been lifted
                {
                    setScale(1.0f);
                    SceneManager.getInstance().LoadLevel(1,1);
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        // Show the play button on the HUD and register its touch area there
        mHud.attachChild(PlayButton);
        mHud.registerTouchArea(PlayButton);
        camera.setHUD(mHud);
    }


    public void TryItemMove ()
    {
        final int highscore = UserData.getInstance().getHighScore();
        buttons2 = new ArrayList<IEntity>();
        // Their last arguments, 0, 1600 and 9800, match the high-score thresholds checked below.
        LevelSprite icon = new LevelSprite(0, 0, resourceManager.WorldMap1TextureRegion,1,0);
        LevelSprite icon2 = new LevelSprite(0, 0, resourceManager.WorldMap2TextureRegion,2,1600);
        LevelSprite icon3 = new LevelSprite(0, 0, resourceManager.WorldMap3TextureRegion,3,9800);
        // The comparisons are strict. A high score of 1600 unlocks only the first icon, and 5000
        // unlocks the first two with unlockedlevel 2.
        if(highscore > 9800){
            icon.setLocked(false);
            icon2.setLocked(false);
            icon3.setLocked(false);
            unlockedlevel = 3;
        }else  if(highscore > 1600){
            icon.setLocked(false);
            icon2.setLocked(false);
            icon3.setLocked(true);
            unlockedlevel = 2;
        }else {
            icon.setLocked(false);
            icon2.setLocked(true);
            icon3.setLocked(true);
        }

        buttons2.add(icon);
        buttons2.add(icon2);
        buttons2.add(icon3);
        loopMenu2 = new LoopScrollMenu(buttons2, 400, 240 , 480, 550, true, 1.7f){
                @Override
public void onFocusOffset(ArrayList<IEntity> pMenuList, float pOffset) {
// The focused item shrinks as it moves off centre: offset 0 gives scale 1.0 and offset 0.5 gives
// 0.875. Neighbours follow 0.75 - |(offset∓1)/2|*0.25, so at offset 0 each is 0.625.
pMenuList.get(getFocusIndex()).setScale(1.0f - abs(pOffset) * 0.25f);
pMenuList.get(getFocusIndex() - 1).setScale(0.75f - abs((pOffset - 1) * 0.5f) * 0.25f);
pMenuList.get(getFocusIndex() + 1).setScale(0.75f - abs((pOffset + 1) * 0.5f) * 0.25f);
}
                public void onSettle(ArrayList<IEntity> pMenuList, int pFocusItemIndex) {

                    final IEntity n = pMenuList.get(pFocusItemIndex);

                    // Tags 0, 1 and 2 map to CurrentLevel 1, 2 and 3. Any other tag leaves
                    // CurrentLevel unchanged before the base settle handling runs.
                    switch(n.getTag()){
                        case 0:
                            CurrentLevel = 1;
                            break;
                        case 1:
                            CurrentLevel = 2;
                            break;
                        case 2:
                            CurrentLevel = 3;
                            break;
                    }
                    super.onSettle(pMenuList, pFocusItemIndex);

                };
            };
            // Routes the press and release callbacks to this scene.
            loopMenu2.registerListener(this);
            loopMenu2.setItemsShown(3);
            // The menu receives touches only as a registered touch area of the scene.
            registerTouchArea(loopMenu2);
            // Z-index 999 keeps the menu above the clouds (-3800 to -3000), the board (9) and the
            // card (11). sortChildren applies the new order.
            loopMenu2.setZIndex(999);
            attachChild(loopMenu2);
            this.sortChildren();
    }


    /*
         * This loop menu listener is not important to every loop scroll menu, you can use
         * if your menu only need focus and settle event.
         * This's just an demo including those two function what you will need.
         *
         */
    @Override
    public void onMenuItemPressed(final LoopScrollMenu pScrollMenu) {
        final IEntity n = pScrollMenu.getFocusedItem();

    }

    @Override
    public void onMenuItemReleased(final LoopScrollMenu pScrollMenu) {

        IEntity n = pScrollMenu.getFocusedItem();

        // CurrentLevel follows the focused icon even when it is locked, and the click sound plays
        // either way. Tag 1 loads only with unlockedlevel of at least 2, tag 2 only with exactly
        // 3.
        switch(n.getTag()){
            case 0:
                CurrentLevel = 1;
                SceneManager.getInstance().LoadLevel(1,1);
                SFXManager.playClick(1.0f,1.0f);
                break;
            case 1:
                CurrentLevel = 2;
                if(unlockedlevel >=2) {
                    SceneManager.getInstance().LoadLevel(2, 1);
                }
                SFXManager.playClick(1.0f,1.0f);
                break;
            case 2:
                CurrentLevel = 3;
                if(unlockedlevel==3) {
                    SceneManager.getInstance().LoadLevel(3, 1);
                }
                SFXManager.playClick(1.0f,1.0f);
                break;
        }
    }


    private void CreateCloud()
    {
        CloudSprites = new AnimatedSprite[12] ;
        for(AnimatedSprite sprite : CloudSprites)
        {
            final AnimatedSprite curCloudSprite = new AnimatedSprite(MathUtils.random(-(this.getWidth()*this.getScaleX())/2f,620+this.getWidth()*this.getScaleX()/2f),
                    MathUtils.random(400,720+this.getHeight()*this.getScaleY()/2f), resourceManager.CloudTiledRegion, this.vbom)
            {
                // Speed also sets scale and depth, so smaller clouds move slower and sit further
                // back.
                private float XSpeed = MathUtils.random(0.2f,1.0f);
                private boolean initialized = false;

                @Override
                protected void onManagedUpdate(final float pSecondsElapsed)
                {
                    super.onManagedUpdate(pSecondsElapsed);

                    // On the first update the cloud takes its speed-based scale and z-index. The
                    // parent is re-sorted so the new depth affects draw order.
                    if(!this.initialized)
                    {
                        this.initialized = true;

                        this.setScale(1.0f * XSpeed);
                        // XSpeed 0.2 gives z -3800 and 1.0 gives -3000, keeping every cloud behind
                        // the other scene children.
                        this.setZIndex(Math.round(1000*XSpeed) - 4000);
                        levelSelectScene.this.sortChildren();
                    }
                    // Once past x = -50, the cloud gets a new speed, scale, depth, height and
                    // tile. It is then placed just beyond x = 620.
                    if (this.getX() < -50)
                    {
                        // For cloud speed relative to the size
                        XSpeed = MathUtils.random(0.2f,1.0f);
                        this.setScale(1.0f * XSpeed);
                        this.setPosition((620 + this.getWidth()*this.getScaleX()/2f), MathUtils.random(400,720 - 40+this.getHeight()*this.getScaleY()/2f));
                        this.setZIndex(Math.round(1000*XSpeed) - 4000);
                        levelSelectScene.this.sortChildren();

                        // Pick a random cloud tile
                        final int randans = MathUtils.random(0,2);
                        switch(randans){
                            case 0:
                                this.setCurrentTileIndex(0);
                                break;
                            case 1:
                                this.setCurrentTileIndex(1);
                                break;
                            case 2:
                                this.setCurrentTileIndex(2);
                                break;
                        }

                    }
                    // Movement is scaled to 60 frames per second: with XSpeed 0.5 and a 1/30 s
                    // frame, the cloud moves left by 0.5 * 2 = 1 unit.
                    this.setPosition(this.getX() - XSpeed * (pSecondsElapsed/0.016666f),this.getY());
                }
            };
            // random(0,2) gives 0, 1 or 2, and each is covered by a case selecting that tile.
            final int randans2 = MathUtils.random(0,2);
            switch(randans2){
                case 0:
                    curCloudSprite.setCurrentTileIndex(0);
                    break;
                case 1:
                    curCloudSprite.setCurrentTileIndex(1);
                    break;
                case 2:
                    curCloudSprite.setCurrentTileIndex(2);
                    break;
            }
            attachChild(curCloudSprite);
        }
    }


    public void InitHighScore()
    {
        // Placed relative to the camera centre. With the centre at (400, 240), the board sits at
        // (400, -120) and the card at (500, -47).
        final Sprite board= new Sprite(camera.getCenterX() ,camera.getCenterY()-360, resourceManager.HudBoardRegion, vbom);
        board.setZIndex(9);

        final Sprite boatCard = new Sprite(camera.getCenterX()+100 ,camera.getCenterY()-287, resourceManager.ResultBoardRegion, vbom);
        boatCard.setScale(0.63f);
        boatCard.setZIndex(11);

        // A loop count of -1 repeats forever, rocking the card from 3 to -3 degrees and back in
        // 1.5 s per swing.
        final LoopEntityModifier cardModifier = new LoopEntityModifier(null, -1, null,
                new SequenceEntityModifier(new RotationModifier(1.5f, 3, -3), new RotationModifier(1.5f, -3, 3)));
        boatCard.registerEntityModifier(cardModifier);

        UserData.getInstance().init(resourceManager.activity);
        final int highScore = UserData.getInstance().getHighScore();

        // Positioned in the card's local coordinates at half its width and 36% of its height. As a
        // child of the card, it rotates and scales with it. Its capacity is 30 characters.
        final Text highScoreText = new Text(boatCard.getWidth() * 0.5f, boatCard.getHeight()*0.36f, resourceManager.font, "High Score\n"+String.valueOf(highScore), 30, vbom);
        highScoreText.setHorizontalAlign(HorizontalAlign.CENTER);

        boatCard.attachChild(highScoreText);




        attachChild(board);
        attachChild(boatCard);

    }
}
