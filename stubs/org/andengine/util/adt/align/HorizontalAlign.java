/* Stand-in for AndEngine's HorizontalAlign (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT;
}
