/*
 * A touch-driven tiled sprite whose shown tile follows a state held by the subclass. A press
 * inside the bounds arms it and a later release completes the gesture, with mIsTouched carrying
 * the press between the two events. After construction, checkState() is the only source of the
 * tile.
 */
package com.jalvovo.Customize.Button;

import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Two-state button: tile 0 while its state is on, tile 1 while off. Like GrowButton it grows
 * while pressed; on release it plays the click, calls onClick and then shows checkState().
 */
public abstract class GrowToggleButton extends TiledSprite
	{

		public GrowToggleButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, boolean pInitialState)
		{
			super(pX, pY, pTiledTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			this.setCurrentTileIndex(pInitialState ? 0 : 1);
		}

		public abstract void onClick();

		public abstract boolean checkState();

		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		{
			// Local coordinates run from 0 to the unscaled width and height, and both edges count
			// as inside.
			final boolean inside = pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= this.getWidth() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= this.getHeight();
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && inside)
			{
				mIsTouched = true;
				// Clearing first keeps a shrink that is still running from fighting the grow, and
				// starting at getScaleX() resumes from the current size.
				this.clearEntityModifiers();
				this.registerEntityModifier(new ScaleModifier(mGROW_DURATION_SECONDS, this.getScaleX(), mGROWN_SCALE));
			}
			else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && mIsTouched)
			{
				mIsTouched = false;
				this.clearEntityModifiers();
				this.registerEntityModifier(new ScaleModifier(mGROW_DURATION_SECONDS, this.getScaleX(), mNORMAL_SCALE));
				// A release outside still shrinks the button and disarms it, but gives no click.
				if(inside)
				{
					SFXManager.playClick(1.0f, 0.5f);
					onClick();
					// The state is read after onClick, so the tile shows whatever onClick just
					// changed.
					this.setCurrentTileIndex(checkState() ? 0 : 1);
				}
			}
			// Every event is reported as handled, including ones outside the area.
			return true;
		}

		private static final float mGROW_DURATION_SECONDS = 0.05f;
		private static final float mGROWN_SCALE = 1.2f;
		private static final float mNORMAL_SCALE = 1.0f;

		private boolean mIsTouched = false;
	}
