/*
 * Loads AndEngine textures and a stroked font for the splash, menu and game screens, and keeps
 * them in one shared instance whose public region fields the scenes read. prepareManager must run
 * first, because the graphics and font loaders use activity, and the game loader also uses engine
 * and context. Each graphics loader works the same way. It sets the global asset base path,
 * creates atlases and registers one region per image file. It then builds each atlas, which packs
 * the images and fixes region coordinates, and loads it to the GPU. The unload methods later
 * release selected atlases.
 */
package com.jalvovo.manager;

import android.content.Context;
import android.graphics.Color;

import com.jalvovo.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * getInstance always returns the static INSTANCE, and prepareManager writes its shared references
 * into that same object.
 */
public class ResourceManager {
    //Instance
    private final static ResourceManager INSTANCE = new ResourceManager();

    /**
     * engine, activity, camera, vbom and context stay null until prepareManager assigns them.
     */
    public Engine engine;
    public GameActivity activity;
    public ZoomCamera camera;
    public VertexBufferObjectManager vbom;

    public Context context;
    /**
     * Created and loaded by loadMenuFonts, so it is null before the menu resources have been
     * loaded.
     */
    public Font font;

    //Splash Scene
    private BitmapTextureAtlas splashTextureAtlas;
    /**
     * Set by loadSplashScreen and reset to null by unloadSplashScreen.
     */
    public ITextureRegion splash_region;

    //Menu Scene
    private BuildableBitmapTextureAtlas menuItemTextureAtlas;
    /**
     * The only menu atlas that unloadMenuTextures and loadMenuTextures touch.
     */
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    public ITextureRegion menu_background_region;
    public ITextureRegion mPlayRegion;
    public ITextureRegion mLogoRegion;

    public ITextureRegion Menu_BackTextureRegion;
    public ITextureRegion LogoBackRegion;
    public ITextureRegion LogoPlayerRegion;
    public ITextureRegion WorldMap1TextureRegion;
    public ITextureRegion WorldMap2TextureRegion;
    public ITextureRegion WorldMap3TextureRegion;

    /**
     * Cut into 3 columns by 1 row, so it has frames 0 to 2.
     */
    public ITiledTextureRegion CloudTiledRegion;
    public ITiledTextureRegion BigPlayerTextureRegion;

    private BuildableBitmapTextureAtlas LevelSelectAtlas;

    private BuildableBitmapTextureAtlas WorldMapAtlas;
    private BuildableBitmapTextureAtlas WorldMapPartsAtlas;
    private BuildableBitmapTextureAtlas NewBigAtlas;

    public ITiledTextureRegion MusicToggleTiledTextureRegion;
    public ITiledTextureRegion SoundToggleTiledTextureRegion;

    //Game
    //level parts
    public ITextureRegion LevelPartOneTextureRegion;
    //player
    public ITextureRegion LightTextureRegion;
    public ITextureRegion HeartTextureRegion;
    public ITiledTextureRegion PlayerTextureRegion;
    public ITiledTextureRegion PlayerDamagedRegion;
    public ITextureRegion PlayerInRegion;
    public ITextureRegion FlyTextureRegion;
    public ITextureRegion FlyBackRegion;
   //tower
    public ITextureRegion TowerOneTextureRegion;
    public ITextureRegion TowerTwoTextureRegion;
    public ITextureRegion TowerThreeTextureRegion;
    public ITextureRegion TowerFourTextureRegion;
    public ITextureRegion TowerFiveTextureRegion;
    
    //background object
    public ITextureRegion Chapter1BackTextureRegion;
    public ITextureRegion ChapterBack2TextureRegion;
    public ITextureRegion ChapterBack3TextureRegion;
    public ITiledTextureRegion WaterLineRegion;
    public ITiledTextureRegion CloudTextureRegion;
    public ITextureRegion SunRegion;
    public ITextureRegion CloudRegion;
    public ITextureRegion Back_backTextureRegion;
    public ITextureRegion Back_fontTextureRegion;
    public ITextureRegion Back_ShopRegion;
    public ITiledTextureRegion GrassRightTextureRegion;
    public ITiledTextureRegion GrassLeftTextureRegion;
    public ITiledTextureRegion WaterFlowerRegion;
    public ITextureRegion mMudRegion;
    public ITextureRegion LockRegion;
    //enemy
    public ITextureRegion BounceTextureRegion;
    public ITiledTextureRegion SignTiledRegion;
    public ITextureRegion BouncebackTextureRegion;
    public ITiledTextureRegion ShakeEnemyTiledRegion;
    public ITiledTextureRegion RocketTiledRegion;
    public ITiledTextureRegion Bomb_Effect_Region;
    //hud items
    public ITextureRegion HudBoardRegion;
    public ITextureRegion ReadyTextureRegion;
    public ITextureRegion GoTextureRegion;

    //rest region
    public ITextureRegion Tower2Sub1Region;
    public ITextureRegion Tower2Sub2Region;
    public ITextureRegion Tower2Sub3Region;
    public ITextureRegion Tower2Sub4Region;
    public ITextureRegion ResultBoardRegion;
    public ITiledTextureRegion Tower5TimeTiledRegion;

    //result box items
    public ITextureRegion ScoreBoardRegion;
    public ITextureRegion HighScoreIconRegion;

    //shared
    public ITextureRegion menu_exitRegion;
    public ITextureRegion menu_resetRegion;
    public ITextureRegion mExitRegion;
    public ITextureRegion mNextTextureRegion;
    public ITextureRegion mMenuBubbles;
    
    /**
     * Atlases for the game
     */
    public BuildableBitmapTextureAtlas newToothAtlas;
    public BuildableBitmapTextureAtlas AniNewAtlas;
    public BuildableBitmapTextureAtlas BackNewAtlas;
    public BuildableBitmapTextureAtlas Background1Atlas;
    public BuildableBitmapTextureAtlas GuyTextureAtlas;
    public BuildableBitmapTextureAtlas EnemyTextureAtlas;
    public BuildableBitmapTextureAtlas ToothTextureAtlas;
    //shared
    public BuildableBitmapTextureAtlas sharedAtlas;
    public BuildableBitmapTextureAtlas newBombAtlas;
    private BuildableBitmapTextureAtlas BombAtlas;
    public BuildableBitmapTextureAtlas GrassAtlas;
    public BuildableBitmapTextureAtlas WaterFlowerAtlas;




    /**
     * Does nothing; the shared references arrive later through prepareManager.
     */
    public ResourceManager() {
    }

    /**
     * Graphics come first, then audio, which is empty, then the font, which has its own texture
     * and does not depend on the menu atlases.
     */
    public void loadMenuResources() {
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }

    /**
     * Rebuilds every game atlas from scratch on each call, so regions from a previous call are
     * replaced by new objects.
     */
    public void loadToothResources() {
        loadNewGameGraphics();
        loadGameFonts();
        loadToothAudio();
    }

    private void loadMenuGraphics() {
        // The base path is global to the factory, so it must be set before the createFromAsset
        // calls below; "logo.png" then resolves to gfx/menu/logo.png, and later loaders overwrite
        // it.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
        mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas,activity,"logo.png");

        menuItemTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mPlayRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemTextureAtlas,activity,"play.png");
        // Split into 2 columns by 1 row, giving two equal frames, 0 and 1, taken from the image's
        // left and right halves.
        MusicToggleTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuItemTextureAtlas, activity, "MusicToggle.png",2,1);

        LevelSelectAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        LogoBackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LevelSelectAtlas,activity,"logoback.png");
        CloudTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(LevelSelectAtlas,activity,"cloudtiled.png",3,1);


        WorldMapAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Menu_BackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(WorldMapAtlas,activity,"menu_background.png");

        WorldMapPartsAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        WorldMap1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(WorldMapPartsAtlas,activity,"world0.png");
        WorldMap2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(WorldMapPartsAtlas,activity,"world1.png");
        WorldMap3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(WorldMapPartsAtlas,activity,"world2.png");

        NewBigAtlas =new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The image is registered in WorldMapPartsAtlas, so that 1024x1024 atlas must hold it
        // together with the three world images.
        LogoPlayerRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(WorldMapPartsAtlas,activity,"playerbig.png");


        // Build must precede load: build packs the registered images and assigns each region its
        // coordinates. The builder arguments are border spacing, spacing between sources, and
        // per-source padding, here 2 pixels. One try block covers every atlas, so if an atlas's
        // images do not fit, the exception skips every later build and load. For example, an
        // overflow in LevelSelectAtlas leaves it and WorldMapAtlas, WorldMapPartsAtlas,
        // menuItemTextureAtlas and menuTextureAtlas unloaded, while NewBigAtlas is already on the
        // GPU.
        try {
            NewBigAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
            NewBigAtlas.load();

            menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
            menuItemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
            LevelSelectAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
            WorldMapAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
            WorldMapPartsAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));

            WorldMapAtlas.load();
            WorldMapPartsAtlas.load();
            LevelSelectAtlas.load();
            menuItemTextureAtlas.load();
            menuTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // The error is only logged, and the method returns normally, so callers cannot tell
            // that some regions were never packed.
            Debug.e(e);
        }

    }

    private void loadMenuAudio() {

    }

    private void loadMenuFonts() {
        // Sets the font factory's own base path, separate from the texture factory, so "font.ttf"
        // resolves to font/font.ttf.
        FontFactory.setAssetBasePath("font/");
        // A plain 1024x1024 atlas that serves as the glyph cache texture for the font below.
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The font is 36 units in size and antialiased, with white glyphs and a black stroke 2
        // wide; colors are Android ARGB ints.
        font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf",36, true, Color.WHITE,2, Color.BLACK);
        // Loading the font also makes its texture usable; without it, text drawn with this font
        // has no glyph texture.
        font.load();
    }

    private void loadNewGameGraphics() {
        // Paths below are relative to gfx/Game/, so "Chapter1/back.png" resolves to
        // gfx/Game/Chapter1/back.png.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Game/");
        Background1Atlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Chapter1BackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Background1Atlas, activity,"Chapter1/back.png");


        ToothTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // A 1 by 1 grid yields a tiled region with a single frame, which can still back an
        // animated sprite.
        PlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ToothTextureAtlas, activity, "player.png", 1,1);
        PlayerDamagedRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ToothTextureAtlas, activity, "player_damaged.png", 2,1);
        // Five columns by one row give frames 0 to 4, each one fifth of the image's width.
        CloudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ToothTextureAtlas, activity, "fish_background.png", 5,1);
        TowerOneTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToothTextureAtlas, activity, "tower1.png");
        TowerTwoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToothTextureAtlas, activity, "tower2.png");
        TowerThreeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToothTextureAtlas, activity, "tower3.png");
        TowerFourTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToothTextureAtlas, activity, "tower4.png");
        TowerFiveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToothTextureAtlas,activity,"tower5.png");

        PlayerInRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToothTextureAtlas, activity, "playerIn1.png");
        SunRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToothTextureAtlas, activity, "sun.png");
        CloudRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ToothTextureAtlas, activity, "cloud.png");

        EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        HudBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity,"hudboard.png");
        ScoreBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity,"scoreboard.png");
        Tower2Sub1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity,"t2sub1.png");
        Tower2Sub2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity,"t2sub2.png");
        Tower2Sub3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity,"t2sub3.png");
        Tower2Sub4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity,"t2sub4.png");
        // Also a 5 by 1 strip, giving frames 0 to 4.
        Tower5TimeTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas,activity,"t5_time.png",5,1);

        GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ShakeEnemyTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas,activity,"shake.png",1,1);
        LightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas,activity,"light.png");
        HeartTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas,activity,"heart.png");

        newToothAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        BigPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas,activity,"bigplayer.png",1,1);
        FlyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newToothAtlas,activity,"fly.png");
        FlyBackRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(newToothAtlas,activity,"flyback.png");
        RocketTiledRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas,activity,"fireBullet.png",3,1);
        SignTiledRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newToothAtlas,activity,"sign.png",2,1);
        BounceTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(newToothAtlas,activity,"item.png");
        BouncebackTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(newToothAtlas,activity,"item0.png");

        newBombAtlas= new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ChapterBack2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newBombAtlas,activity,"Chapter1/back2.png");
        // Uses the context passed to prepareManager rather than activity for asset lookup, so
        // context must be non-null here.
        ReadyTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(newBombAtlas,context,"ready.png");
        GoTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(newBombAtlas,context,"go.png");


        sharedAtlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ResultBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity,"resultboard.png");
        menu_exitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "menu_exit.png");
        menu_resetRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas, activity, "menu_reset.png");
        mMenuBubbles = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas,activity,"bubbles.png");
        HighScoreIconRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(sharedAtlas,activity,"highscoreIcon.png");

        BackNewAtlas= new BuildableBitmapTextureAtlas(engine.getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ChapterBack3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BackNewAtlas,activity,"Chapter1/back3.png");
        Back_backTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(BackNewAtlas,activity,"wave_back.png");
        Back_fontTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(BackNewAtlas,activity,"wave_front.png");
        Back_ShopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BackNewAtlas,activity,"boat.png");

        AniNewAtlas =  new BuildableBitmapTextureAtlas(engine.getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // A 4 by 2 grid gives 8 frames, numbered as row times 4 plus column, so frame 5 is row 1,
        // column 1.
        Bomb_Effect_Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(AniNewAtlas,activity,"bomb.png",4,2);

        BombAtlas=new BuildableBitmapTextureAtlas(engine.getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // A 3 by 2 grid gives 6 frames, so frame 4 is row 1, column 1.
        WaterLineRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(BombAtlas,activity,"water.png",3,2);

        GrassAtlas= new BuildableBitmapTextureAtlas(engine.getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        GrassLeftTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GrassAtlas,activity,"grassleft.png",3,1);
        GrassRightTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GrassAtlas,activity,"grassright.png",3,1);
        mMudRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(GrassAtlas,activity,"mud.png");
        LockRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(GrassAtlas,activity,"lock.png");

        WaterFlowerAtlas=new BuildableBitmapTextureAtlas(engine.getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // A 2 by 2 grid gives 4 frames, so frame 3 is the bottom-right quarter.
        WaterFlowerRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(WaterFlowerAtlas,activity,"waterflower.png",2,2);

        // The first seven atlases are built and loaded one after another, using source spacing 1
        // and padding 4, or 2 for Background1Atlas. The last five are all built before any is
        // loaded, with padding 1. Because a single try block covers everything, an overflow stops
        // all later work: if GrassAtlas fails, WaterFlowerAtlas is already loaded, but BombAtlas
        // and every atlas after it stay unbuilt and unloaded.
        try {
            WaterFlowerAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
            WaterFlowerAtlas.load();
            GrassAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
            GrassAtlas.load();
            BombAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
            BombAtlas.load();
            Background1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 2));
            Background1Atlas.load();
            BackNewAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
            BackNewAtlas.load();
            AniNewAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
            AniNewAtlas.load();
            sharedAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 4));
            sharedAtlas.load();
            ToothTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            newToothAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,1));
            newBombAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,0,1));

            ToothTextureAtlas.load();
            EnemyTextureAtlas.load();
            GuyTextureAtlas.load();
            newToothAtlas.load();
            newBombAtlas.load();

        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // Only logs; loadToothResources still goes on to loadGameFonts and loadToothAudio.
            Debug.e(e);
        }
    }

    /**
     * Empty; the game reuses the font created by loadMenuFonts.
     */
    private void loadGameFonts() {
    }

    /**
     * Empty; it is public and can be called on its own.
     */
    public void loadToothAudio() {

    }

    public void loadSplashScreen() {
        // Switches the shared base path to gfx/, so any later texture loader must set its own path
        // again.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // A fixed 256x256 atlas that is not buildable, so splash.png must fit within 256x256
        // pixels. It uses BILINEAR without premultiplied alpha, unlike the other atlases.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // Placed explicitly at (0, 0), so no build step is needed before load.
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        splashTextureAtlas.load();
    }

    public void unloadSplashScreen() {
        // Dereferences splashTextureAtlas, so it must follow loadSplashScreen; otherwise the field
        // is still null.
        splashTextureAtlas.unload();
        splash_region = null;
    }

    public void unloadToothTextures() {
        // Releases only three of the twelve game atlases; the other nine stay on the GPU. The
        // region fields keep their references, so these atlases must be reloaded, for example by
        // loadToothResources, before those regions are drawn again.
        ToothTextureAtlas.unload();
        EnemyTextureAtlas.unload();
        GuyTextureAtlas.unload();
        // Only asks the JVM to collect garbage; it does not free any GPU memory.
        System.gc();
    }

    public void unloadMenuTextures() {
        // Only menuTextureAtlas is released; the other menu atlases and the font remain loaded.
        menuTextureAtlas.unload();
    }

    public void loadMenuTextures() {
        // Reuploads the atlas that was already built, so menu_background_region and mLogoRegion
        // keep their packed coordinates without another build.
        menuTextureAtlas.load();
    }

    /**
     * Writes into the shared instance that every caller gets from getInstance, so all users see
     * the same engine, activity, camera, context and vbom.
     */
    public static void prepareManager(Engine engine, GameActivity activity, ZoomCamera camera, Context context, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
        getInstance().context = context;
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }
}
