/* Stand-in for the Google Mobile Ads SDK's AdRequest: a plain, network-free version written from the game's calls. */
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing, since no ad is fetched. */
public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public Builder() {
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
