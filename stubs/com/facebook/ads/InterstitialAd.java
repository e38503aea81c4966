// Stand-in for Facebook Audience Network (audience-network-sdk 5.x) com.facebook.ads.InterstitialAd,
// which no registry here serves. No ad ever fills: loadAd reports onError (no fill) to the
// listener on the main thread; isAdLoaded stays false.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * An interstitial for one placement that never loads. destroy drops a failure not yet delivered.
 */
public final class InterstitialAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;

    private final Runnable failureRunnable = new Runnable() {
        @Override
        public void run() {
            if (adListener != null) {
                adListener.onError(InterstitialAd.this, AdError.NO_FILL);
            }
        }
    };

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This stub always reports no fill here, where the library fetches an ad.
     */
    public void loadAd() {
        mainHandler.post(failureRunnable);
    }

    /**
     * This stub always returns false, where the library returns true once an ad has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        // Like the library, showing an ad that has not loaded only logs and reports false.
        Log.w("InterstitialAd", "Interstitial not loaded: " + placementId);
        return false;
    }

    public void destroy() {
        mainHandler.removeCallbacks(failureRunnable);
        adListener = null;
    }
}
