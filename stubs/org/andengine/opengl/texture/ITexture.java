/* Stand-in for AndEngine's ITexture (GLES2-AnchorCenter): a texture without GL, written from the game's calls. */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();
	int getHeight();
	void load();
	void unload();
}
