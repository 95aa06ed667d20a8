// Stand-in for the Google Mobile Ads SDK, which is not served here: an ad's listener.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Runs when the user closes a shown interstitial. */
	public void onAdClosed() {
	}
}
