// Stand-in for Facebook Audience Network (audience-network-sdk 5.x) com.facebook.ads.AdView, which
// no registry here serves. No ad ever fills: loadAd reports onError (no fill) to the listener on
// the main thread, and the view stays empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * An empty banner view for one placement. destroy drops a failure not yet delivered.
 */
public final class AdView extends FrameLayout implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    private final Runnable failureRunnable = new Runnable() {
        @Override
        public void run() {
            if (adListener != null) {
                adListener.onError(AdView.this, AdError.NO_FILL);
            }
        }
    };

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This stub never fetches an ad: loadAd always posts onError with NO_FILL, where the library
     * requests one and may call onAdLoaded.
     */
    public void loadAd() {
        mainHandler.post(failureRunnable);
    }

    public void destroy() {
        mainHandler.removeCallbacks(failureRunnable);
        adListener = null;
    }
}
