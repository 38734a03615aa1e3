/* Stand-in for AndEngine's ITiledTextureRegion (GLES2-AnchorCenter): getWidth/getHeight are one tile's. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
