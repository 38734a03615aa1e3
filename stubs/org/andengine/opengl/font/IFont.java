/* Stand-in for AndEngine's IFont (GLES2-AnchorCenter): a font handle; Text only keeps a reference. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public interface IFont {
	ITexture getTexture();
	void load();
	void unload();
}
