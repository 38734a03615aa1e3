/* Stand-in for AndEngine's BaseGameActivity (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.ui.activity;

import java.io.IOException;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * An Activity that runs an AndEngine game. onCreate asks for the engine options (a full-screen game
 * gets a window without title and status bar), the engine and the content view. On the first onResume
 * it posts the game's creation to the main looper: resources, scene (which becomes the engine's scene),
 * populating it, each started from the previous one's callback. Then the engine starts, the game counts
 * as loaded and onResumeGame runs. Afterwards onPause/onResume call onPauseGame/onResumeGame.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	private boolean mGameCreationPosted;
	private boolean mGameLoaded;
	private boolean mResumed;
	private boolean mGamePaused = true;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = this.onCreateEngineOptions();
		if (engineOptions.isFullscreen()) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		this.mEngine = this.onCreateEngine(engineOptions);
		this.onSetContentView();
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	protected static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mResumed = true;
		if (!this.mGameCreationPosted) {
			this.mGameCreationPosted = true;
			// Creation waits for the first resume and runs on the main looper; AndEngine starts it
			// when the GL surface is created, on the GL thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (!BaseGameActivity.this.isFinishing()) {
						call(BaseGameActivity.this::createGame);
					}
				}
			});
		} else if (this.mGameLoaded && this.mGamePaused) {
			this.onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mResumed = false;
		if (this.mGameLoaded && !this.mGamePaused) {
			this.onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		// This only stops the engine; AndEngine's onDestroy also tears down the engine and the
		// game's resources.
		this.mEngine.stop();
		super.onDestroy();
	}

	@Override
	public synchronized void onResumeGame() {
		this.mGamePaused = false;
		this.mEngine.start();
	}

	@Override
	public synchronized void onPauseGame() {
		this.mGamePaused = true;
		this.mEngine.stop();
	}

	public boolean isGameLoaded() {
		return this.mGameLoaded;
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return this.mEngine.getMusicManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	/**
	 * Creates the game through the callbacks: the resources' callback creates the scene, the scene's
	 * callback makes it the engine's scene and populates it, and the populate callback ends creation.
	 * A scene callback the game keeps and calls again so shows and populates its new scene again.
	 */
	private void createGame() throws IOException {
		this.onCreateResources(new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				call(() -> BaseGameActivity.this.onCreateScene(new OnCreateSceneCallback() {
					@Override
					public void onCreateSceneFinished(final Scene pScene) {
						BaseGameActivity.this.mEngine.setScene(pScene);
						call(() -> BaseGameActivity.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
							@Override
							public void onPopulateSceneFinished() {
								BaseGameActivity.this.onGameCreated();
							}
						}));
					}
				}));
			}
		});
	}

	private interface GameStep {
		void run() throws IOException;
	}

	private static void call(final GameStep pStep) {
		try {
			pStep.run();
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void onGameCreated() {
		if (this.mGameLoaded) {
			return;
		}
		this.mGameLoaded = true;
		if (this.mResumed) {
			this.mEngine.start();
			this.onResumeGame();
		}
	}
}
