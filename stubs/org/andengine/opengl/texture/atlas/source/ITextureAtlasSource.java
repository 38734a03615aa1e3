/* Stand-in for AndEngine's ITextureAtlasSource (GLES2-AnchorCenter): an image's size and its place in an atlas. */
package org.andengine.opengl.texture.atlas.source;

public interface ITextureAtlasSource {
	int getTextureX();
	int getTextureY();
	void setTextureX(int pTextureX);
	void setTextureY(int pTextureY);
	int getTextureWidth();
	int getTextureHeight();
}
