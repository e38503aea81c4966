// Stand-in for Facebook Audience Network (audience-network-sdk 5.x) com.facebook.ads.AdListener,
// which no registry here serves. No ad ever fills, so only onError is ever called.
package com.facebook.ads;

/**
 * Callbacks of a banner or interstitial.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
