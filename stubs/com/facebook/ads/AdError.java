// Stand-in for Facebook Audience Network (audience-network-sdk 5.x) com.facebook.ads.AdError,
// which no registry here serves. The stand-in ads only ever report NO_FILL.
package com.facebook.ads;

/**
 * The error given to AdListener.onError.
 */
public final class AdError {

    /**
     * NO_FILL is package-private in this stub, but public in the library.
     */
    static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
