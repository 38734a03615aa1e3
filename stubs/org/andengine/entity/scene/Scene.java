/* Stand-in for AndEngine's Scene (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

/**
 * The root of an entity tree, with a background, registered touch areas and touch listeners.
 * A touch (in this scene's coordinates) goes, in order:
 * - with binding on action down enabled, MOVE/UP/CANCEL of a pointer whose DOWN an area took go to that area
 *   (wherever the touch is), then to the IOnSceneTouchListener if the area and the IOnAreaTouchListener decline;
 * - otherwise to the registered areas that contain the point, back to front (registration order) or front to back
 *   (reverse order) when asked; areas that are invisible entities (or under an invisible parent) or entities not
 *   attached to this scene are skipped. Each gets onAreaTouched with local coordinates; if it declines, the
 *   IOnAreaTouchListener gets it; the first that handles it ends the dispatch;
 * - then to the IOnSceneTouchListener.
 */
public class Scene extends Entity {
	private IBackground mBackground = new Background(Color.BLACK);
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mOnAreaTouchTraversalBackToFront = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private final HashMap<Integer, ITouchArea> mTouchAreaBindings = new HashMap<Integer, ITouchArea>();

	public Scene() {
	}

	public IBackground getBackground() {
		return this.mBackground;
	}

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	/** Updates the background, then as Entity: update handlers, entity modifiers, children. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(this.mBackground != null) {
			this.mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	// Touch areas and listeners

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
		this.mTouchAreaBindings.clear();
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnAreaTouchTraversalBackToFront() {
		this.mOnAreaTouchTraversalBackToFront = true;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalBackToFront = false;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pTouchAreaBindingOnActionDownEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pTouchAreaBindingOnActionDownEnabled;
		if(!pTouchAreaBindingOnActionDownEnabled) {
			this.mTouchAreaBindings.clear();
		}
	}

	/** Offers a touch given in this scene's coordinates; returns whether something handled it. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointerID = pSceneTouchEvent.getPointerID();
		final boolean down = pSceneTouchEvent.isActionDown();
		final boolean upOrCancel = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();

		if(this.mTouchAreaBindingOnActionDownEnabled) {
			final ITouchArea boundTouchArea = this.mTouchAreaBindings.get(pointerID);
			if(down || upOrCancel) {
				this.mTouchAreaBindings.remove(pointerID);
			}
			if(boundTouchArea != null && !down) {
				if(this.onAreaTouchEvent(pSceneTouchEvent, boundTouchArea)) {
					return true;
				}
				return this.onSceneTouchListenerEvent(pSceneTouchEvent);
			}
		}

		final ITouchArea[] touchAreas = this.mTouchAreas.toArray(new ITouchArea[0]);
		final int count = touchAreas.length;
		for(int i = 0; i < count; i++) {
			final ITouchArea touchArea = touchAreas[this.mOnAreaTouchTraversalBackToFront ? i : count - 1 - i];
			if(!this.isTouchable(touchArea) || !touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				continue;
			}
			if(this.onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
				if(this.mTouchAreaBindingOnActionDownEnabled && down) {
					this.mTouchAreaBindings.put(pointerID, touchArea);
				}
				return true;
			}
		}
		return this.onSceneTouchListenerEvent(pSceneTouchEvent);
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if(pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
			return true;
		}
		return this.mOnAreaTouchListener != null && this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
	}

	private boolean onSceneTouchListenerEvent(final TouchEvent pSceneTouchEvent) {
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	/** Entities take touches only while they and their ancestors are visible and this scene is their root. */
	private boolean isTouchable(final ITouchArea pTouchArea) {
		if(!(pTouchArea instanceof IEntity)) {
			return true;
		}
		IEntity entity = (IEntity) pTouchArea;
		while(true) {
			if(!entity.isVisible()) {
				return false;
			}
			if(entity == this) {
				return true;
			}
			entity = entity.getParent();
			if(entity == null) {
				return false;
			}
		}
	}
}
