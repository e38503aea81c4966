/*
 * Receives Facebook interstitial callbacks for a LocalBaseActivity. On load it shows the
 * activity's facebookInterstitialAd; an error or a dismissal closes the activity's progress
 * dialog, and the other callbacks only log. It reads the activity's logTag and ad fields directly.
 */
package com.pelvavex.photosuit;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class FacebookInterstitialListener implements InterstitialAdListener {
    final LocalBaseActivity activity;
    FacebookInterstitialListener(LocalBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(final Ad ad, final AdError adError) {
        Log.e(this.activity.logTag, "*** Fb interstitialAd onError" + adError.getErrorMessage());
        this.activity.showProgressDialog(false);
    }

    @Override
    public final void onAdLoaded(final Ad ad) {
        // The ad shows as soon as it loads. The progress dialog opened by loadInterstitialAd stays
        // up until onInterstitialDismissed or onError closes it.
        this.activity.facebookInterstitialAd.show();
        Log.e(this.activity.logTag, " *** Fb interstitialAd onAdLoaded");
    }

    @Override
    public final void onAdClicked(final Ad ad) {
        Log.e(this.activity.logTag, "Fb interstitialAd onAdClicked");
    }

    @Override
    public final void onLoggingImpression(final Ad ad) {
        Log.e(this.activity.logTag, "*** Fb interstitialAd onLoggingImpression");
    }

    @Override
    public final void onInterstitialDisplayed(final Ad ad) {
        Log.e(this.activity.logTag, "*** Fb interstitialAd onInterstitialDisplayed");
    }

    @Override
    public final void onInterstitialDismissed(final Ad ad) {
        Log.e(this.activity.logTag, "*** Fb interstitialAd onInterstitialDismissed");
        this.activity.showProgressDialog(false);
    }
}
