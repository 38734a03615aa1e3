/*
 * Holds a colour, a parallax offset and a list of wrapped entities. setParallaxValue only stores
 * the offset; entities are moved when getDrawnEntities is called, each to its base position plus
 * the offset times its factors. onUpdate only advances the entities' own updates, in attach order,
 * and never moves them.
 */
package com.jalvovo.manager;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.util.adt.color.Color;

/**
 * Background of one colour with entities laid over it, each moved by the parallax value times
 * its own factors. Repeating is not drawn; the game passes false for both repeat flags.
 */
public class ParallaxBackground2d implements IBackground {

	private float mRed, mGreen, mBlue;
	/**
	 * Both values are 0 until setParallaxValue is called, so entities sit at their base positions
	 * until then.
	 */
	private float mParallaxValueX, mParallaxValueY;
	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setParallaxValue(final float pParallaxValueX, final float pParallaxValueY) {
		this.mParallaxValueX = pParallaxValueX;
		this.mParallaxValueY = pParallaxValueY;
	}

	public void attachParallaxEntity(final ParallaxBackground2dEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	/**
	 * The entities as drawn now: each at its own position moved by the parallax offset.
	 */
	public ArrayList<IEntity> getDrawnEntities() {
		final ArrayList<IEntity> drawn = new ArrayList<IEntity>();
		for (final ParallaxBackground2dEntity parallaxEntity : this.mParallaxEntities) {
			// Placement happens on read, so the result always matches the latest offset. For
			// example, base x 100, factor 0.5 and value -40 put the entity at x 80.
			parallaxEntity.place(this.mParallaxValueX, this.mParallaxValueY);
			drawn.add(parallaxEntity.mEntity);
		}
		return drawn;
	}

	@Override
	public void setColor(final Color pColor) {
		this.mRed = pColor.getRed();
		this.mGreen = pColor.getGreen();
		this.mBlue = pColor.getBlue();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final ParallaxBackground2dEntity parallaxEntity : this.mParallaxEntities) {
			// Only the entities' own modifiers and handlers run here; their positions change only
			// through place.
			parallaxEntity.mEntity.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}

	public static class ParallaxBackground2dEntity {
		final float mParallaxFactorX, mParallaxFactorY;
		final IEntity mEntity;
		final boolean mRepeatX, mRepeatY;
		private final float mBaseX, mBaseY;

		public ParallaxBackground2dEntity(final float pParallaxFactorX, final float pParallaxFactorY, final IEntity pEntity, final boolean pRepeatX, final boolean pRepeatY) {
			this.mParallaxFactorX = pParallaxFactorX;
			this.mParallaxFactorY = pParallaxFactorY;
			this.mEntity = pEntity;
			this.mRepeatX = pRepeatX;
			this.mRepeatY = pRepeatY;
			// The base is the entity's position at wrapping time and place never changes it, so
			// repeated placing does not accumulate. A position set on the entity by other code is
			// overwritten at the next getDrawnEntities.
			this.mBaseX = pEntity.getX();
			this.mBaseY = pEntity.getY();
		}

		void place(final float pParallaxValueX, final float pParallaxValueY) {
			this.mEntity.setPosition(this.mBaseX + pParallaxValueX * this.mParallaxFactorX, this.mBaseY + pParallaxValueY * this.mParallaxFactorY);
		}
	}
}
