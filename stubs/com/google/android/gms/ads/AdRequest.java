// Stand-in for Google Mobile Ads (play-services-ads 17.x) com.google.android.gms.ads.AdRequest,
// which no registry here serves. The request is only carried to loadAd, which always fails.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad request; it only records the test devices it was built with.
 */
public final class AdRequest {

    /** The no-fill error code reported to AdListener.onAdFailedToLoad. */
    static final int ERROR_CODE_NO_FILL = 3;

    final List<String> testDevices;

    private AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class Builder {

        private final List<String> testDevices = new ArrayList<String>();

        public Builder() {
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<String>(testDevices));
        }
    }
}
