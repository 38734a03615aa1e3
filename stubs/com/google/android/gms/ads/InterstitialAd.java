/* Stand-in for the Google Mobile Ads SDK's InterstitialAd: a plain, network-free version written from the game's calls. */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. loadAd loads a blank ad at once (no network); show() shows a loaded ad, counts it,
 * and closes it at once, telling the listener's onAdClosed. After show() it is not loaded until the next loadAd.
 */
public class InterstitialAd {
	private static int sShownCount;

	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	/** How many interstitials have been shown, by all instances. */
	public static int getShownCount() {
		return sShownCount;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mLoaded = true;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		if (!this.mLoaded) {
			return;
		}
		this.mLoaded = false;
		sShownCount++;
		if (this.mAdListener != null) {
			// Called at once, inside show(); the real SDK calls onAdClosed only when the user
			// closes the ad.
			this.mAdListener.onAdClosed();
		}
	}
}
