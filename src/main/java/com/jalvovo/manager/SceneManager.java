/*
 * Keeps the game's scenes and switches the engine between them, holding at most one instance of
 * each kind. The splash scene is handed to the engine through the create-scene callback; later,
 * createMenuScene replaces it with the menu and builds the loading scene. Each load method
 * disposes every live menu, game and select scene, then builds a fresh target scene and shows it,
 * so the previous scene is released before the next one is created. The menu can be rebuilt after
 * a game through the loading scene and a short timer. UserData carries the chosen world, level and
 * chapter into these loads.
 */
package com.jalvovo.manager;

import com.jalvovo.scene.ActionGameScene;
import com.jalvovo.scene.LoadingScene;
import com.jalvovo.scene.MainMenuScene;
import com.jalvovo.scene.SplashScene;
import com.jalvovo.scene.WorldSelectScene;
import com.jalvovo.scene.levelSelectScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager {

	private static final SceneManager	INSTANCE		= new SceneManager();

	/**
	 * Starts as SCENE_SPLASH because createSplashScene sets currentScene but not this field.
	 */
	private SceneType					currentscenetype	= SceneType.SCENE_SPLASH;

	private BaseScene					splashscene;
	private BaseScene					loadingScene;
	private BaseScene					classicGameScene;
	private BaseScene					menuScene;
	private BaseScene					timeGameScene;
	private BaseScene					actionGameScene;
	private BaseScene					storeScene;
	private BaseScene					levelSelectScene;
	private BaseScene					worldSelectScene;

	private BaseScene					currentScene;

	/**
	 * Read once when the singleton is built, so ResourceManager must already hold the engine and
	 * camera.
	 */
	private Engine						engine			= ResourceManager.getInstance().engine;
	private Camera						camera			= ResourceManager.getInstance().camera;

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_LOADING, SCENE_STORE, SCENE_ACCOMPLISH, SCENE_LEVELSELECT, SCENE_CLASSICGAME, SCENE_TIMEGAME, SCENE_ACTIONGAME, SCENE_WORLDSELECT
	}

	/**
	 * Keeps the engine, currentScene and currentscenetype in step; a null scene throws when
	 * getSceneType is called.
	 */
	public void setScene(final BaseScene pscene) {
		engine.setScene(pscene);
		currentScene = pscene;
		currentscenetype = pscene.getSceneType();
	}

	/**
	 * SCENE_ACCOMPLISH has no case and falls through to default, so the current scene stays as it
	 * is.
	 */
	public void setScene(final SceneType scenetype) {
		switch (scenetype) {
			case SCENE_SPLASH:
				setScene(splashscene);
				break;
			case SCENE_MENU:
				setScene(menuScene);
				break;
			case SCENE_LOADING:
				setScene(loadingScene);
				break;
			case SCENE_STORE:
				setScene(storeScene);
				break;
			case SCENE_LEVELSELECT:
				setScene(levelSelectScene);
				break;
			case SCENE_CLASSICGAME:
				setScene(classicGameScene);
				break;
			case SCENE_TIMEGAME:
				setScene(timeGameScene);
				break;
			case SCENE_ACTIONGAME:
				setScene(actionGameScene);
				break;
			case SCENE_WORLDSELECT:
				setScene(worldSelectScene);
				break;
			default:
				break;
		}
	}

	/**
	 * Menu resources are loaded before the scenes are built, and the splash scene is disposed only
	 * after its replacement exists. The loading scene made here is kept and reused by
	 * createMenuFromGameScene.
	 */
	public void createMenuScene() {
		ResourceManager.getInstance().loadMenuResources();
		ResourceManager.getInstance().loadToothResources();
		menuScene = new MainMenuScene();
		loadingScene = new LoadingScene();
		disposeSplashScene();
		SceneManager.getInstance().setScene(menuScene);
	}

	public void createMenuFromGameScene(final Engine mEngine) {
		// The HUD is cleared and the camera is recentred on (240, 400) so that game state does not
		// carry over into the menu.
		if (camera.getHUD() != null) camera.setHUD(null);

		if (classicGameScene != null) disposeClassicGameScene();
		if (timeGameScene != null) disposeTimeGameScene();
		if (actionGameScene != null) disposeActionGameScene();

		camera.setChaseEntity(null);
		camera.setCenter(240, 400);
		setScene(loadingScene);
		// The loading scene is shown first, and the menu is built 0.1 s later; the handler
		// unregisters itself so the callback runs only once.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourceManager.getInstance().loadMenuResources();
				menuScene = new MainMenuScene();
				setScene(menuScene);
			}
		}));
	}

	public void createSplashScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourceManager.getInstance().loadSplashScreen();
		splashscene = new SplashScene();
		// The engine gets this scene from the callback, not from setScene.
		currentScene = splashscene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashscene);
	}

	private void disposeSplashScene() {
		ResourceManager.getInstance().unloadSplashScreen();
		// Each dispose method calls disposeScene and then clears the field, so the null checks in
		// the load methods skip it the next time.
		splashscene.disposeScene();
		splashscene = null;
	}

	private void disposeMenuScene() {
		menuScene.disposeScene();
		menuScene = null;
	}

	private void disposeClassicGameScene() {
		classicGameScene.disposeScene();
		classicGameScene = null;
	}

	private void disposeTimeGameScene() {
		timeGameScene.disposeScene();
		timeGameScene = null;
	}

	private void disposeActionGameScene() {
		actionGameScene.disposeScene();
		actionGameScene = null;
	}

	private void disposeLevelSelectScene() {
		levelSelectScene.disposeScene();
		levelSelectScene = null;
	}

	private void disposeWorldSelectScene() {
		worldSelectScene.disposeScene();
		worldSelectScene = null;
	}

	/**
	 * Disposes every live menu, game and select scene, including an existing action scene, and
	 * then shows a new one; the camera is taken from mEngine, not from the stored field.
	 */
	public void loadActionGameScene(final Engine mEngine) {

		if (menuScene != null) disposeMenuScene();

		if (mEngine.getCamera().getHUD() != null) mEngine.getCamera().setHUD(null);

		if (classicGameScene != null) disposeClassicGameScene();
		if (timeGameScene != null) disposeTimeGameScene();
		if (actionGameScene != null) disposeActionGameScene();

		if (levelSelectScene != null) disposeLevelSelectScene();

		if (worldSelectScene != null) {
			disposeWorldSelectScene();
		}
		actionGameScene = new ActionGameScene();
		setScene(actionGameScene);
	}


	public void loadlevelScene(final Engine mEngine) {

		if (menuScene != null) disposeMenuScene();

		if (mEngine.getCamera().getHUD() != null) mEngine.getCamera().setHUD(null);

		if (classicGameScene != null) disposeClassicGameScene();
		if (timeGameScene != null) disposeTimeGameScene();
		if (actionGameScene != null) disposeActionGameScene();

		if (levelSelectScene != null) disposeLevelSelectScene();

		if (worldSelectScene != null) {
			disposeWorldSelectScene();
		}
		levelSelectScene = new levelSelectScene();
		setScene(levelSelectScene);
	}

	/**
	 * The level and chapter are stored in UserData before the new action scene is built; loading
	 * uses the engine stored in this class.
	 */
	public void LoadLevel(final int LevelNumber, final int ChapterNumber) {
		UserData.getInstance().init(ResourceManager.getInstance().context);
		UserData.getInstance().setCurrentlevel(LevelNumber);
		UserData.getInstance().setCurrentchapter(ChapterNumber);
		loadActionGameScene(engine);
	}


	/**
	 * Stores the world number in UserData, then replaces any current scene with a fresh
	 * level-select scene.
	 */
	public void LoadWorld(final int worldNumber) {
		UserData.getInstance().init(ResourceManager.getInstance().context);
		UserData.getInstance().setCurrentworld(worldNumber);
		loadlevelScene(engine);
	}
	
	/**
	 * Same dispose-then-build order as the other load methods, with a world-select scene as the
	 * target.
	 */
	public void loadWorldScene(final Engine mEngine) {

		if (menuScene != null) disposeMenuScene();

		if (mEngine.getCamera().getHUD() != null) mEngine.getCamera().setHUD(null);

		if (classicGameScene != null) disposeClassicGameScene();
		if (timeGameScene != null) disposeTimeGameScene();
		if (actionGameScene != null) disposeActionGameScene();

		if (levelSelectScene != null) disposeLevelSelectScene();

		if (worldSelectScene != null) {
			disposeWorldSelectScene();
		}
		worldSelectScene = new WorldSelectScene();
		setScene(worldSelectScene);
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public SceneType getCurrentSceneType() {
		return currentscenetype;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}
}
