/*
 * A sprite button that grows while a finger is on it and shrinks back when released. It fires the
 * subclass's onClick only after the shrink animation ends. onAreaTouched only sets flags: touched,
 * clicked, and whether the touch began inside the bounds. onManagedUpdate reads those flags every
 * frame and registers ScaleModifiers, whose finish callbacks update mIsLarge and deliver the
 * click. The same per-frame pass sets the alpha to full or half, depending on mIsEnabled.
 */
package com.jalvovo.Customize.Button;

import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class GrowButton extends Sprite
	{

		public GrowButton(float pX, float pY, ITextureRegion pTextureRegion)
		{
			super(pX, pY, pTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		}

		/**
		 * Called from the shrink modifier's finish callback on the update pass, after a release
		 * that counted as a click.
		 */
		public abstract void onClick();

		/**
		 * Replaces the default 1.0 and 1.4 pair and applies the normal scale at once, so the
		 * button is drawn at its resting size before any touch.
		 */
		public void setScales(float normalScale, float grownScale)
		{
			mNormalScale = normalScale;
			mGrownScale = grownScale;
			this.setScale(mNormalScale);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed)
		{
			super.onManagedUpdate(pSecondsElapsed);

			// While held, the button grows from the normal to the grown scale over 0.05 s;
			// mIsLarge becomes true only when that animation finishes.
			if(mIsLarge == false && mIsTouched == true)
			{
				this.registerEntityModifier(new ScaleModifier(mGROW_DURATION_SECONDS, mNormalScale, mGrownScale) {
					@Override
					protected void onModifierFinished(final IEntity pItem)
					{
						super.onModifierFinished(pItem);
						mIsLarge = true;
					}
				});
			}
			else if(mIsLarge == true && mIsTouched == false)
			{
				this.registerEntityModifier(new ScaleModifier(mGROW_DURATION_SECONDS, mGrownScale, mNormalScale) {
					@Override
					protected void onModifierFinished(final IEntity pItem)
					{
						super.onModifierFinished(pItem);
						mIsLarge = false;
						// Only a release in onAreaTouched sets mIsClicked, so dragging a finger
						// off the button shrinks it without a click.
						if(mIsClicked)
						{
							onClick();
							mIsClicked = false;
						}
					}
				});
				// Cleared at once so the next frame does not register a second shrink; the
				// callback clears it again and then delivers any pending click.
				mIsLarge = false;
			}
			// Handle disabling
			if(mIsEnabled)
			{
				if(this.getAlpha() != mENABLED_ALPHA)
				{
					this.setAlpha(mENABLED_ALPHA);
				}
			}
			else
			{
				if(this.getAlpha() != mDISABLED_ALPHA)
				{
					this.setAlpha(mDISABLED_ALPHA);
				}
			}
		}

		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		{
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
			{
				// Local coordinates run from 0 to width and 0 to height. The flag records whether
				// the gesture began inside that box, and the MOVE and UP branches consult it.
				if(pTouchAreaLocalX > this.getWidth() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > this.getHeight() || pTouchAreaLocalY < 0)
				{
					mTouchStartedOnThis = false;
				}
				else
				{
					mTouchStartedOnThis = true;
				}
				if(mIsEnabled)
				{
					mIsTouched = true;
				}
			}
			else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
			{
				// Dragging outside drops the touch, so the button shrinks. Dragging back in
				// re-grows it only if the gesture began inside and the button is enabled.
				if(pTouchAreaLocalX > this.getWidth() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > this.getHeight() || pTouchAreaLocalY < 0)
				{
					if(mIsTouched)
					{
						mIsTouched = false;
					}
				}
				else
				{
					if(mTouchStartedOnThis)
					{
						if(!mIsTouched && mIsEnabled)
						{
							mIsTouched = true;
						}
					}
				}
			}
			else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			{
				// A release counts as a click only if the finger is still over the button and
				// started there. The sound plays now, but onClick waits for the shrink to finish.
				if(mIsTouched && mTouchStartedOnThis)
				{
					mIsTouched = false;
					mIsClicked = true;
					mTouchStartedOnThis = false;
					SFXManager.playClick(1.0f, 0.5f);
				}
			}

			// Every touch on this area is consumed, whatever its action.
			return true;
		}

		// ===========================================================
		// Constants
		// ===========================================================

		private static final float mGROW_DURATION_SECONDS = 0.05f;
		private static final float mGROWN_SCALE_DEFAULT = 1.4f;
		private static final float mNORMAL_SCALE_DEFAULT = 1.0f;

		private static final float mENABLED_ALPHA = 1.0f;
		/**
		 * Disabled buttons draw at half opacity. A touch that starts while disabled never sets
		 * mIsTouched, so it neither grows nor clicks the button.
		 */
		private static final float mDISABLED_ALPHA = 0.5f;

		// ===========================================================
		// Fields
		// ===========================================================

		public boolean mIsEnabled = true;
		private float mNormalScale = mNORMAL_SCALE_DEFAULT;
		private float mGrownScale = mGROWN_SCALE_DEFAULT;

		/**
		 * Written by touch handling and read by onManagedUpdate on each frame.
		 */
		private boolean mIsTouched = false;
		/**
		 * True once the grow animation has finished; false as soon as a shrink is registered.
		 */
		private boolean mIsLarge = false;
		/**
		 * Pending click, consumed when the shrink animation ends.
		 */
		private boolean mIsClicked = false;
		private boolean mTouchStartedOnThis = false;
	}
