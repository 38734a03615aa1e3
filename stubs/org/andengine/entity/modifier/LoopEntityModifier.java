/* Stand-in for AndEngine's LoopEntityModifier (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifier pLoopCount times (-1: forever), resetting it between runs. */
public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mEntityModifier;
	private final int mLoopCount;
	private final ILoopEntityModifierListener mLoopModifierListener;
	private int mLoop;
	private boolean mLoopStarted;

	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount, final ILoopEntityModifierListener pLoopModifierListener, final IEntityModifier pEntityModifier) {
		super(pEntityModifierListener);
		this.mEntityModifier = pEntityModifier;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if(!this.beginUpdate(pEntity)) {
			return 0;
		}
		float remaining = pSecondsElapsed;
		boolean progressed = true;
		while(true) {
			if(!this.mLoopStarted) {
				this.mLoopStarted = true;
				if(this.mLoopModifierListener != null) {
					this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
				}
			}
			final float used = this.mEntityModifier.onUpdate(remaining, pEntity);
			remaining -= used;
			if(!this.mEntityModifier.isFinished()) {
				break;
			}
			this.mLoopStarted = false;
			if(this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
			}
			this.mLoop++;
			if(this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
				this.onModifierFinished(pEntity);
				break;
			}
			this.mEntityModifier.reset();
			if(remaining <= 0 || (used <= 0 && !progressed)) {
				break; // no time left, or a zero-length modifier: go on next update
			}
			progressed = used > 0;
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoopStarted = false;
		this.mLoop = 0;
		this.mEntityModifier.reset();
	}

	/**
	 * In AndEngine this listener extends ILoopModifierListener<IEntity> and its callbacks get a
	 * LoopModifier<IEntity>; here they get the LoopEntityModifier.
	 */
	public static interface ILoopEntityModifierListener {
		void onLoopStarted(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);
	}
}
