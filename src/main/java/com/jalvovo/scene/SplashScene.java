package com.jalvovo.scene;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * First scene: the splash image in the middle of the screen while the menu loads.
 */
public class SplashScene extends BaseScene {
	private Sprite splash;

	@Override
	public void createScene() {
		// (240, 400) is the centre of the 480x800 screen, and the sprite is placed by its centre.
		splash = new Sprite(240, 400, resourceManager.splash_region, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	/**
	 * splash_region is already null here (unloadSplashScreen runs first), so only the sprite is
	 * detached and disposed.
	 */
	@Override
	public void disposeScene() {
		// The sprite is released before the scene itself is detached and disposed.
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}
}
