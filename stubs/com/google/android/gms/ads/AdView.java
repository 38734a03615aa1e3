/* Stand-in for the Google Mobile Ads SDK's AdView: a plain, network-free version written from the game's calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner: a View that shows a blank ad once loadAd has been called (no network). It measures to its
 * ad size and is not clickable, so touches pass through it.
 */
public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;
	private boolean mLoaded;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
		this.mAdSize = pAdSize;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) {
		// Loads at once with no network; the real AdView loads its ad asynchronously.
		this.mLoaded = true;
	}

	/** True once an ad (a blank one) has been loaded. */
	public boolean isLoaded() {
		return this.mLoaded;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		if (this.mAdSize == null) {
			super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
			return;
		}
		final float density = this.getResources().getDisplayMetrics().density;
		final int width = this.mAdSize.getWidth() < 0 ? MeasureSpec.getSize(pWidthMeasureSpec) : Math.round(this.mAdSize.getWidth() * density);
		final int height = Math.round(this.mAdSize.getHeight() * density);
		this.setMeasuredDimension(resolveSize(width, pWidthMeasureSpec), resolveSize(height, pHeightMeasureSpec));
	}
}
