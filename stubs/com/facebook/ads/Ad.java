// Stand-in for Facebook Audience Network (audience-network-sdk 5.x) com.facebook.ads.Ad, which no
// registry here serves. Callers only pass it to their listeners.
package com.facebook.ads;

/**
 * An ad unit handed to AdListener callbacks.
 */
public interface Ad {
}
