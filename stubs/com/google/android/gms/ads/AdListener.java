// Stand-in for Google Mobile Ads (play-services-ads 17.x) com.google.android.gms.ads.AdListener,
// which no registry here serves. No ad ever fills, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

/**
 * Callbacks of a banner or interstitial. Every callback does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
        // Nothing to do by default; subclasses react to the failure.
    }

    public void onAdLoaded() {
        // Never called by the stand-in: no ad fills.
    }

    public void onAdOpened() {
        // Never called by the stand-in: no ad is shown.
    }

    public void onAdClosed() {
        // Never called by the stand-in: no ad is shown.
    }

    public void onAdLeftApplication() {
        // Never called by the stand-in: no ad can be clicked.
    }
}
