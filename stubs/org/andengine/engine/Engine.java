/* Stand-in for AndEngine's Engine (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game without drawing. While started, a frame runs every round(1000 / fps) ms on the main
 * looper (so Robolectric's clock drives it): queued runOnUpdateThread runnables, the update handlers,
 * the camera, the scene, then the camera's HUD. Touches on the surface view become TouchEvents at once:
 * first in HUD space for the camera's HUD, then, if the HUD did not take them, in scene space.
 */
public class Engine implements View.OnTouchListener {
	private static final int FRAMES_PER_SECOND_DEFAULT = 60;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final long mFrameMillis;
	private Scene mScene;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();

	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	/**
	 * AndEngine's Engine runs its frames on its own update thread; this stub instead posts every
	 * frame on the main looper, so each runOnUpdateThread runnable and each update handler runs
	 * there. Frames come every mFrameMillis, which is 17 ms at the default 60 fps.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrameRunnable = new Runnable() {
		@Override
		public void run() {
			Engine.this.onFrame();
		}
	};
	private boolean mRunning;
	private long mLastTickMillis;
	private long mNextFrameMillis;

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, FRAMES_PER_SECOND_DEFAULT);
	}

	Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
		// Every engine built here, not only LimitedFPSEngine, is paced to a fixed frame interval.
		// AndEngine's plain Engine has no such cap, and only its LimitedFPSEngine waits between
		// frames.
		this.mFrameMillis = Math.max(1, Math.round(1000f / pFramesPerSecond));
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Runs the runnable at the start of the next frame. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mNextFrameMillis = this.mLastTickMillis + this.mFrameMillis;
			this.mHandler.postAtTime(this.mFrameRunnable, this.mNextFrameMillis);
		}
	}

	public void stop() {
		if (this.mRunning) {
			this.mRunning = false;
			this.mHandler.removeCallbacks(this.mFrameRunnable);
		}
	}

	private void onFrame() {
		if (!this.mRunning) {
			return;
		}
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTickMillis) / 1000f;
		this.mLastTickMillis = now;
		this.mNextFrameMillis += this.mFrameMillis;
		if (this.mNextFrameMillis <= now) {
			this.mNextFrameMillis = now + this.mFrameMillis;
		}
		this.mHandler.postAtTime(this.mFrameRunnable, this.mNextFrameMillis);
		this.onUpdate(secondsElapsed);
	}

	/** One frame of game time. */
	public void onUpdate(final float pSecondsElapsed) {
		final List<Runnable> runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		if (this.mCamera != null) {
			this.mCamera.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		final HUD hud = this.mCamera == null ? null : this.mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	/** Splits the MotionEvent into one TouchEvent per pointer concerned and delivers them (only while running). */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		// While stopped, the stub still returns true and so consumes the touch, whereas
		// AndEngine's Engine returns false when it is not running.
		if (!this.mRunning) {
			return true;
		}
		final float viewWidth = pView != null && pView.getWidth() > 0 ? pView.getWidth() : this.mCamera.getWidth();
		final float viewHeight = pView != null && pView.getHeight() > 0 ? pView.getHeight() : this.mCamera.getHeight();
		final int actionIndex = pMotionEvent.getActionIndex();
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				this.onTouchPointer(pMotionEvent, actionIndex, TouchEvent.ACTION_DOWN, viewWidth, viewHeight);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				this.onTouchPointer(pMotionEvent, actionIndex, TouchEvent.ACTION_UP, viewWidth, viewHeight);
				break;
			case MotionEvent.ACTION_MOVE:
				this.onTouchPointers(pMotionEvent, TouchEvent.ACTION_MOVE, viewWidth, viewHeight);
				break;
			case MotionEvent.ACTION_CANCEL:
				this.onTouchPointers(pMotionEvent, TouchEvent.ACTION_CANCEL, viewWidth, viewHeight);
				break;
			case MotionEvent.ACTION_OUTSIDE:
				this.onTouchPointers(pMotionEvent, TouchEvent.ACTION_OUTSIDE, viewWidth, viewHeight);
				break;
			default:
				break;
		}
		return true;
	}

	private void onTouchPointers(final MotionEvent pMotionEvent, final int pAction, final float pViewWidth, final float pViewHeight) {
		for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
			this.onTouchPointer(pMotionEvent, i, pAction, pViewWidth, pViewHeight);
		}
	}

	private void onTouchPointer(final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction, final float pViewWidth, final float pViewHeight) {
		final int pointerID = pMotionEvent.getPointerId(pPointerIndex);
		final float relativeX = pMotionEvent.getX(pPointerIndex) / pViewWidth;
		final float relativeY = 1 - pMotionEvent.getY(pPointerIndex) / pViewHeight;
		final HUD hud = this.mCamera.getHUD();
		if (hud != null) {
			final TouchEvent hudTouchEvent = TouchEvent.obtain(relativeX * this.mCamera.getWidth(), relativeY * this.mCamera.getHeight(), pAction, pointerID, pMotionEvent);
			final boolean handled = hud.onSceneTouchEvent(hudTouchEvent);
			hudTouchEvent.recycle();
			if (handled) {
				return;
			}
		}
		final Scene scene = this.mScene;
		if (scene != null) {
			final float xMin = this.mCamera.getXMin();
			final float yMin = this.mCamera.getYMin();
			final TouchEvent sceneTouchEvent = TouchEvent.obtain(xMin + relativeX * (this.mCamera.getXMax() - xMin), yMin + relativeY * (this.mCamera.getYMax() - yMin), pAction, pointerID, pMotionEvent);
			scene.onSceneTouchEvent(sceneTouchEvent);
			sceneTouchEvent.recycle();
		}
	}
}
