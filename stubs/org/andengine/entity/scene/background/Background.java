/* Stand-in for AndEngine's Background (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

/** A plain colour (black unless set). */
public class Background implements IBackground {
	private Color mColor;

	public Background(final Color pColor) {
		this.mColor = pColor;
	}

	public Color getColor() {
		return this.mColor;
	}

	@Override
	public void setColor(final Color pColor) {
		this.mColor = pColor;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
