package com.jalvovo.scene;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.SceneManager;

/**
 * Plain, empty screen shown while the menu is rebuilt after leaving a game.
 */
public class LoadingScene extends BaseScene {

	/**
	 * Nothing is built, so disposeScene has nothing to release.
	 */
	@Override
	public void createScene() {
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
	}
}
