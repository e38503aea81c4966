// Stand-in for Google Mobile Ads (play-services-ads 17.x) com.google.android.gms.ads.AdRequest,
// which no registry here serves. The request is only carried to loadAd, which always fails.
package com.google.android.gms.ads;

/**
 * An ad request; the test devices it is built with are not kept, as no ad is ever loaded.
 */
public final class AdRequest {

    /** The no-fill error code reported to AdListener.onAdFailedToLoad. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        /**
         * Drops the id, whereas the library marks that device to receive test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
