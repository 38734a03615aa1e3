/* Stand-in for AndEngine's FontManager (GLES2-AnchorCenter): a plain list of the fonts created. */
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public FontManager() {
	}

	public synchronized void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}
}
