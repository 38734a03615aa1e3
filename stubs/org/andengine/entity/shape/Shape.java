/* Stand-in for AndEngine's Shape (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

/** An entity with a size and a blend function (kept as two GL enum values; nothing is drawn). */
public abstract class Shape extends Entity {
	public static final int BLENDFUNCTION_SOURCE_DEFAULT = 0x0302; // GL_SRC_ALPHA
	public static final int BLENDFUNCTION_DESTINATION_DEFAULT = 0x0303; // GL_ONE_MINUS_SRC_ALPHA

	protected int mBlendFunctionSource = BLENDFUNCTION_SOURCE_DEFAULT;
	protected int mBlendFunctionDestination = BLENDFUNCTION_DESTINATION_DEFAULT;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}
}
