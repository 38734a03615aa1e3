/* Stand-in for AndEngine's Rectangle (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A plain coloured rectangle of the given size, centred on (pX, pY). */
public class Rectangle extends Shape {
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// Unlike AndEngine, pVertexBufferObjectManager goes unused.
		super(pX, pY, pWidth, pHeight);
	}
}
