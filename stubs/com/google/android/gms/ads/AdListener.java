/* Stand-in for the Google Mobile Ads SDK's AdListener: a plain, network-free version written from the game's calls. */
package com.google.android.gms.ads;

/** Told about an ad's life; every callback does nothing unless overridden. */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
