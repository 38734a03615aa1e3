/* Stand-in for AndEngine's AnimatedSprite (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A tiled sprite that can step through all its tiles, pFrameDurationEach ms per tile, once or looping.
 * The animation advances in onManagedUpdate (so not while update is ignored); the listener hears the start
 * (on the first update after animate), every tile change, the end of each loop and the end.
 */
public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStartedSent;
	private long mFrameDurationEach;
	private double mAnimationMillisElapsed;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop, null);
	}

	/** Starts at tile 0; without pLoop it stops on the last tile after one pass. */
	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDurationEach = Math.max(1, pFrameDurationEach);
		this.mInitialLoopCount = pLoop ? LOOP_CONTINUOUS : 0;
		this.mRemainingLoopCount = this.mInitialLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationMillisElapsed = 0;
		this.mAnimationStartedSent = false;
		this.mAnimationRunning = true;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(this.mAnimationRunning) {
			this.updateAnimation(pSecondsElapsed * 1000.0);
		}
	}

	private void updateAnimation(final double pMillisElapsed) {
		final IAnimationListener listener = this.mAnimationListener;
		final int frameCount = Math.max(1, this.getTileCount());
		final long loopDuration = frameCount * this.mFrameDurationEach;
		if(!this.mAnimationStartedSent) {
			this.mAnimationStartedSent = true;
			if(listener != null) {
				listener.onAnimationStarted(this, this.mInitialLoopCount);
			}
			this.changeFrame(0, listener);
		} else {
			this.mAnimationMillisElapsed += pMillisElapsed;
		}
		while(this.mAnimationRunning && this.mAnimationMillisElapsed >= loopDuration) {
			this.changeFrame(frameCount - 1, listener);
			if(this.mRemainingLoopCount == LOOP_CONTINUOUS) {
				if(listener != null) {
					listener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, this.mInitialLoopCount);
				}
				this.mAnimationMillisElapsed -= loopDuration;
			} else if(this.mRemainingLoopCount > 0) {
				this.mRemainingLoopCount--;
				if(listener != null) {
					listener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mInitialLoopCount);
				}
				this.mAnimationMillisElapsed -= loopDuration;
			} else {
				this.mAnimationRunning = false;
				if(listener != null) {
					listener.onAnimationLoopFinished(this, 0, this.mInitialLoopCount);
					listener.onAnimationFinished(this);
				}
				return;
			}
		}
		if(this.mAnimationRunning) {
			this.changeFrame((int) (this.mAnimationMillisElapsed / this.mFrameDurationEach), listener);
		}
	}

	private void changeFrame(final int pNewFrame, final IAnimationListener pListener) {
		final int oldFrame = this.getCurrentTileIndex();
		if(oldFrame != pNewFrame) {
			this.setCurrentTileIndex(pNewFrame);
			if(pListener != null) {
				pListener.onAnimationFrameChanged(this, oldFrame, pNewFrame);
			}
		}
	}

	public static interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
