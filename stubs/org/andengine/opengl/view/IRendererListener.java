/* Stand-in for AndEngine's IRendererListener (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.opengl.view;

/** Who is told about the render surface. Nothing is rendered here, so there is nothing to tell. */
public interface IRendererListener {
}
