package com.jalvovo.manager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base of every scene: takes the shared engine, camera and buffer manager from the
 * ResourceManager, then builds the scene's content through createScene().
 */
public abstract class BaseScene extends Scene {

	protected ResourceManager resourceManager;
	protected Engine engine;
	protected ZoomCamera camera;
	protected VertexBufferObjectManager vbom;

	public BaseScene() {
		this.resourceManager = ResourceManager.getInstance();
		this.engine = resourceManager.engine;
		this.camera = resourceManager.camera;
		this.vbom = resourceManager.vbom;
		// createScene runs inside this constructor, before any subclass field initializers. A
		// subclass field with an initializer would overwrite what createScene set.
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
