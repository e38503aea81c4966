// Stand-in for Google Mobile Ads (play-services-ads 17.x) com.google.android.gms.ads.InterstitialAd,
// which no registry here serves. No ad ever fills: loadAd reports onAdFailedToLoad (no fill) to
// the listener on the main thread; isLoaded stays false.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * An interstitial that never loads. It is "loading" from loadAd until the failure is delivered.
 */
public final class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public InterstitialAd(Context context) {
        // An ad that never loads needs no context.
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always posts a no-fill failure without any request, whereas the library throws
     * IllegalStateException when no ad unit ID has been set before loadAd.
     */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        // Like the library, showing an ad that has not loaded only logs.
        Log.w("InterstitialAd", "The interstitial wasn't loaded yet: " + adUnitId);
    }
}
