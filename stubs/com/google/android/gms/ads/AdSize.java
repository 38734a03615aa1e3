/* Stand-in for the Google Mobile Ads SDK's AdSize: a plain, network-free version written from the game's calls. */
package com.google.android.gms.ads;

/** A banner size in dp; -1 means the full width of the screen. */
public class AdSize {
	/** Full width; 50 dp high (a phone in portrait). */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);

	private final int mWidth;
	private final int mHeight;

	private AdSize(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
