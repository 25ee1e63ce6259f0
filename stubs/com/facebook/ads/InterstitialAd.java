/*
 * Stand-in for Facebook Audience Network's interstitial: no network, so loadAd has an ad at once;
 * showing it uses it up, and destroy invalidates it.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public final String placementId;
    public boolean loaded;
    public boolean invalidated;
    public int shown;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = !invalidated;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        shown++;
        return true;
    }

    public void destroy() {
        loaded = false;
        invalidated = true;
    }
}
