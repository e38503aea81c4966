// Stand-in for Google Mobile Ads (play-services-ads 17.x) com.google.android.gms.ads.AdView,
// which no registry here serves. No ad ever fills: loadAd reports onAdFailedToLoad (no fill) to
// the listener on the main thread, and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * An empty banner view. The failure is posted rather than delivered inline, so a listener set
 * right after loadAd still receives it; destroy drops a failure not yet delivered.
 */
public final class AdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    private final Runnable failureRunnable = new Runnable() {
        @Override
        public void run() {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Never requests an ad and always posts a no-fill failure; the library instead throws
     * IllegalStateException when the ad size or ad unit ID is unset, and otherwise requests an ad.
     */
    public void loadAd(AdRequest adRequest) {
        mainHandler.post(failureRunnable);
    }

    public void resume() {
        // Nothing runs in an empty banner, so there is nothing to resume.
    }

    public void pause() {
        // Nothing runs in an empty banner, so there is nothing to pause.
    }

    public void destroy() {
        mainHandler.removeCallbacks(failureRunnable);
        adListener = null;
    }
}
