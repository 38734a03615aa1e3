/* Stand-in for AndEngine's VertexBufferObjectManager (GLES2-AnchorCenter): an opaque handle; nothing is drawn. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
	public VertexBufferObjectManager() {
	}
}
