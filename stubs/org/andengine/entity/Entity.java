/* Stand-in for AndEngine's Entity (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

/**
 * A scene-tree node with a transform, children, update handlers and entity modifiers; draws nothing.
 * Local -> parent: scale around the scale centre, rotate (clockwise degrees) around the rotation centre, then
 * move so that the local centre (w/2, h/2) lands on (x, y). Scene coordinates are those of the topmost ancestor's
 * parent (the topmost ancestor's own transform included).
 */
public class Entity implements IEntity {
	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pA, final IEntity pB) {
			return Integer.compare(pA.getZIndex(), pB.getZIndex());
		}
	};

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;

	private float mRotation;
	private float mRotationCenterX = 0.5f;
	private float mRotationCenterY = 0.5f;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX = 0.5f;
	private float mScaleCenterY = 0.5f;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private boolean mCullingEnabled;
	private boolean mIgnoreUpdate;
	private boolean mDisposed;
	private int mTag;
	private int mZIndex;

	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// Position, size, rotation, scale, colour

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setX(final float pX) {
		this.mX = pX;
	}

	@Override
	public void setY(final float pY) {
		this.mY = pY;
	}

	/** Sets both fields directly (it does not go through setX/setY). */
	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	@Override
	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	@Override
	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public float getScaleX() {
		return this.mScaleX;
	}

	@Override
	public float getScaleY() {
		return this.mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	@Override
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public boolean isCullingEnabled() {
		return this.mCullingEnabled;
	}

	@Override
	public void setCullingEnabled(final boolean pCullingEnabled) {
		this.mCullingEnabled = pCullingEnabled;
	}

	@Override
	public float getRed() {
		return this.mRed;
	}

	@Override
	public float getGreen() {
		return this.mGreen;
	}

	@Override
	public float getBlue() {
		return this.mBlue;
	}

	@Override
	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}

	@Override
	public int getTag() {
		return this.mTag;
	}

	@Override
	public void setTag(final int pTag) {
		this.mTag = pTag;
	}

	// Tree

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public boolean hasParent() {
		return this.mParent != null;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		this.mParent = pEntity;
	}

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if(pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent: '" + pEntity.getParent() + "'.");
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if(!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		pEntity.onDetached();
		return true;
	}

	@Override
	public boolean detachSelf() {
		final IEntity parent = this.mParent;
		return parent != null && parent.detachChild(this);
	}

	@Override
	public void detachChildren() {
		final ArrayList<IEntity> children = new ArrayList<IEntity>(this.mChildren);
		this.mChildren.clear();
		for(final IEntity child : children) {
			child.setParent(null);
			child.onDetached();
		}
	}

	@Override
	public int getChildCount() {
		return this.mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	@Override
	public void sortChildren() {
		Collections.sort(this.mChildren, Z_INDEX_COMPARATOR);
	}

	@Override
	public void onAttached() {
	}

	@Override
	public void onDetached() {
	}

	// Update

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	@Override
	public int getEntityModifierCount() {
		return this.mEntityModifiers.size();
	}

	@Override
	public boolean isIgnoreUpdate() {
		return this.mIgnoreUpdate;
	}

	@Override
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Runs the update handlers, then the entity modifiers (removing finished ones), then the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Update handlers run before entity modifiers here. AndEngine's Entity updates its entity
		// modifiers first and then its update handlers, so in this stub a handler that reads a
		// value set by a modifier sees the previous frame's value.
		if(!this.mUpdateHandlers.isEmpty()) {
			for(final IUpdateHandler updateHandler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		if(!this.mEntityModifiers.isEmpty()) {
			for(final IEntityModifier modifier : this.mEntityModifiers.toArray(new IEntityModifier[0])) {
				if(!this.mEntityModifiers.contains(modifier)) {
					continue; // unregistered by an earlier one this frame
				}
				modifier.onUpdate(pSecondsElapsed, this);
				if(modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		if(!this.mChildren.isEmpty()) {
			for(final IEntity child : this.mChildren.toArray(new IEntity[0])) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/**
	 * Back to the initial state except position and size: visible, no culling, updating, rotation 0, scale 1,
	 * centres in the middle, white and opaque; running entity modifiers start over; children are reset too.
	 */
	@Override
	public void reset() {
		this.mVisible = true;
		this.mCullingEnabled = false;
		this.mIgnoreUpdate = false;
		this.mRotation = 0;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mRotationCenterX = 0.5f;
		this.mRotationCenterY = 0.5f;
		this.mScaleCenterX = 0.5f;
		this.mScaleCenterY = 0.5f;
		this.mRed = 1;
		this.mGreen = 1;
		this.mBlue = 1;
		this.mAlpha = 1;
		for(final IEntityModifier modifier : this.mEntityModifiers.toArray(new IEntityModifier[0])) {
			modifier.reset();
		}
		for(final IEntity child : this.mChildren.toArray(new IEntity[0])) {
			child.reset();
		}
	}

	@Override
	public boolean isDisposed() {
		return this.mDisposed;
	}

	@Override
	public void dispose() {
		// A second dispose() is silently accepted here, whereas AndEngine's Entity throws
		// AlreadyDisposedException when it is already disposed.
		this.mDisposed = true;
	}

	// Coordinates and touch

	/** Local (origin bottom-left) -> parent's local coordinates, in place. */
	protected void convertLocalToParent(final float[] pPoint) {
		final float w = this.mWidth;
		final float h = this.mHeight;
		final float scx = this.mScaleCenterX * w;
		final float scy = this.mScaleCenterY * h;
		float x = scx + (pPoint[0] - scx) * this.mScaleX;
		float y = scy + (pPoint[1] - scy) * this.mScaleY;
		if(this.mRotation != 0) {
			final float rcx = this.mRotationCenterX * w;
			final float rcy = this.mRotationCenterY * h;
			final double radians = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			final float dx = x - rcx;
			final float dy = y - rcy;
			x = rcx + dx * cos + dy * sin;
			y = rcy - dx * sin + dy * cos;
		}
		pPoint[0] = x - w * 0.5f + this.mX;
		pPoint[1] = y - h * 0.5f + this.mY;
	}

	/** Parent's local coordinates -> local, in place (inverse of convertLocalToParent). */
	protected void convertParentToLocal(final float[] pPoint) {
		final float w = this.mWidth;
		final float h = this.mHeight;
		float x = pPoint[0] - this.mX + w * 0.5f;
		float y = pPoint[1] - this.mY + h * 0.5f;
		if(this.mRotation != 0) {
			final float rcx = this.mRotationCenterX * w;
			final float rcy = this.mRotationCenterY * h;
			final double radians = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			final float dx = x - rcx;
			final float dy = y - rcy;
			x = rcx + dx * cos - dy * sin;
			y = rcy + dx * sin + dy * cos;
		}
		final float scx = this.mScaleCenterX * w;
		final float scy = this.mScaleCenterY * h;
		pPoint[0] = (this.mScaleX == 0) ? scx : scx + (x - scx) / this.mScaleX;
		pPoint[1] = (this.mScaleY == 0) ? scy : scy + (y - scy) / this.mScaleY;
	}

	@Override
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		final float[] point = new float[] { pX, pY };
		IEntity entity = this;
		while(entity != null) {
			if(entity instanceof Entity) {
				((Entity) entity).convertLocalToParent(point);
			}
			entity = entity.getParent();
		}
		return point;
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final ArrayList<Entity> chain = new ArrayList<Entity>();
		for(IEntity entity = this; entity != null; entity = entity.getParent()) {
			if(entity instanceof Entity) {
				chain.add((Entity) entity);
			}
		}
		final float[] point = new float[] { pX, pY };
		for(int i = chain.size() - 1; i >= 0; i--) {
			chain.get(i).convertParentToLocal(point);
		}
		return point;
	}

	/** Whether the scene point lies on this entity's (transformed) rectangle; false for an entity of size 0. */
	@Override
	public boolean contains(final float pX, final float pY) {
		if(this.mWidth <= 0 || this.mHeight <= 0) {
			return false;
		}
		final float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	/** {minX, minY, maxX, maxY} of the four corners in scene coordinates. */
	protected float[] getSceneBounds() {
		final float[] bounds = new float[] { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for(int i = 0; i < 4; i++) {
			final float[] corner = this.convertLocalCoordinatesToSceneCoordinates((i & 1) * this.mWidth, (i >> 1) * this.mHeight);
			bounds[0] = Math.min(bounds[0], corner[0]);
			bounds[1] = Math.min(bounds[1], corner[1]);
			bounds[2] = Math.max(bounds[2], corner[0]);
			bounds[3] = Math.max(bounds[3], corner[1]);
		}
		return bounds;
	}

	@Override
	public boolean collidesWith(final IEntity pOtherEntity) {
		final float[] a = this.getSceneBounds();
		final float[] b;
		if(pOtherEntity instanceof Entity) {
			b = ((Entity) pOtherEntity).getSceneBounds();
		} else {
			final float[] p = pOtherEntity.convertLocalCoordinatesToSceneCoordinates(0, 0);
			final float[] q = pOtherEntity.convertLocalCoordinatesToSceneCoordinates(pOtherEntity.getWidth(), pOtherEntity.getHeight());
			b = new float[] { Math.min(p[0], q[0]), Math.min(p[1], q[1]), Math.max(p[0], q[0]), Math.max(p[1], q[1]) };
		}
		// This compares the axis-aligned scene boxes around each entity's four corners. Two
		// rotated rectangles whose boxes overlap therefore collide here, even where AndEngine's
		// rectangular shapes, which test the rotated outlines themselves, report no collision.
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	/** Takes no touch by default. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
