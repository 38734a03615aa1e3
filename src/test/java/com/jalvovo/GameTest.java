/*
 * Sets up tests that need the game already at its main menu. Each test launches GameActivity fresh
 * under FreshProcessRunner and advances past the splash. The engine, scene and scene manager are
 * then read through the game's shared singletons.
 */
package com.jalvovo;

import static org.junit.Assert.assertTrue;

import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SceneManager;
import com.jalvovo.play.Play;
import com.jalvovo.scene.MainMenuScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the game's tests: launches GameActivity as the start does and waits for the main menu.
 */
@RunWith(FreshProcessRunner.class)
public abstract class GameTest {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// 200 ms of play carries the launch through the splash timer, and the assert fails every
		// test early if the menu never came.
		Play.advance(200);
		assertTrue(scene() instanceof MainMenuScene);
	}

	protected Engine engine() {
		return ResourceManager.getInstance().engine;
	}

	protected Scene scene() {
		return engine().getScene();
	}

	protected SceneManager scenes() {
		return SceneManager.getInstance();
	}
}
