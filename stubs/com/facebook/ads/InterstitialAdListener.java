// Stand-in for Facebook Audience Network (audience-network-sdk 5.x)
// com.facebook.ads.InterstitialAdListener, which no registry here serves. No interstitial ever
// fills, so its two callbacks are never called.
package com.facebook.ads;

/**
 * Adds the display and dismiss callbacks of a full-screen ad.
 */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
