/*
 * Starts loading a Facebook Audience Network interstitial for the placement as soon as the manager
 * is built, and keeps at most one ad object at a time.
 */
package app.ads;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;

/**
 * Keeps one loaded interstitial for a placement; reload replaces a used or expired one.
 */
public class InterstitialAdManager {
    public final Activity activity;
    public final String placementId;
    public final InterstitialListener listener;
    public InterstitialAd ad;

    public InterstitialAdManager(Activity activity, String placementId, InterstitialListener listener) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
        reload();
    }

    public void reload() {
        // The old ad is destroyed before it is replaced, so it is freed rather than left behind.
        if (ad != null) {
            ad.destroy();
        }
        ad = new InterstitialAd(activity, placementId);
        ad.loadAd();
    }
}
