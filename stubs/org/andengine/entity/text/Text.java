/* Stand-in for AndEngine's Text (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * A string centred on (pX, pY). No glyphs are measured: the size is an estimate for the game's 36 px font,
 * CHARACTER_WIDTH per character of the longest line by LINE_HEIGHT per line.
 */
public class Text extends Shape {
	public static final float CHARACTER_WIDTH = 20;
	public static final float LINE_HEIGHT = 40;

	private final IFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;
	private HorizontalAlign mHorizontalAlign = HorizontalAlign.LEFT;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		// The character maximum is only stored and never checked; AndEngine's Text throws
		// OutOfCharactersException when a string needs more characters than that.
		this.applyText(pText);
	}

	public IFont getFont() {
		return this.mFont;
	}

	public CharSequence getText() {
		return this.mText;
	}

	/** Replaces the string; the size follows it (the centre stays where it is). */
	public void setText(final CharSequence pText) {
		this.applyText(pText);
	}

	public HorizontalAlign getHorizontalAlign() {
		return this.mHorizontalAlign;
	}

	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
		this.mHorizontalAlign = pHorizontalAlign;
	}

	private void applyText(final CharSequence pText) {
		this.mText = pText;
		int lines = 1;
		int longest = 0;
		int current = 0;
		for(int i = 0; i < pText.length(); i++) {
			if(pText.charAt(i) == '\n') {
				lines++;
				current = 0;
			} else {
				longest = Math.max(longest, ++current);
			}
		}
		this.setSize(longest * CHARACTER_WIDTH, lines * LINE_HEIGHT);
	}
}
