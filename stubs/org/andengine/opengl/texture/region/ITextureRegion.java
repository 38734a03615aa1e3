/* Stand-in for AndEngine's ITextureRegion (GLES2-AnchorCenter): an image's size and asset path; no GL. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();
	float getHeight();
	/** The path inside the assets, e.g. "gfx/menu/play.png". */
	String getAssetPath();
}
