/* Stand-in for AndEngine's IEntity (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;

/**
 * A node of the scene tree. AnchorCenter: (x, y) is the centre in the parent's local coordinates, y grows upward;
 * local coordinates have their origin at the entity's bottom-left. Rotation is in degrees, clockwise.
 */
public interface IEntity extends IUpdateHandler, ITouchArea {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);

	float getWidth();
	float getHeight();
	void setWidth(float pWidth);
	void setHeight(float pHeight);
	void setSize(float pWidth, float pHeight);

	float getRotation();
	void setRotation(float pRotation);
	/** Relative to the size: (0.5, 0.5) is the centre. */
	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

	float getScaleX();
	float getScaleY();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);
	/** Relative to the size: (0.5, 0.5) is the centre. */
	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	boolean isVisible();
	void setVisible(boolean pVisible);
	boolean isCullingEnabled();
	void setCullingEnabled(boolean pCullingEnabled);

	float getRed();
	float getGreen();
	float getBlue();
	float getAlpha();
	void setAlpha(float pAlpha);
	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

	int getTag();
	void setTag(int pTag);

	IEntity getParent();
	boolean hasParent();
	void setParent(IEntity pEntity);
	void attachChild(IEntity pEntity) throws IllegalStateException;
	boolean detachChild(IEntity pEntity);
	boolean detachSelf();
	void detachChildren();
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	int getZIndex();
	void setZIndex(int pZIndex);
	/** Orders the children by z-index (stable); later children are in front. */
	void sortChildren();
	void onAttached();
	void onDetached();

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
	void clearUpdateHandlers();
	void registerEntityModifier(IEntityModifier pEntityModifier);
	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();
	/** Running (registered, unfinished) modifiers. */
	int getEntityModifierCount();
	boolean isIgnoreUpdate();
	void setIgnoreUpdate(boolean pIgnoreUpdate);

	/** Whether the scene-space bounding boxes of the two entities overlap. */
	boolean collidesWith(IEntity pOtherEntity);

	boolean isDisposed();
	void dispose();
}
