/*
 * Ad load callback for the Playing screen. On success, it stores the interstitial and attaches a
 * PlayingAdCallback for its full-screen events. On failure, it logs the message and sets the
 * stored ad to null, so it must be checked before showing.
 */
package app.ui;

import android.util.Log;

import com.selnozo.cyranix.Playing;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Playing playing;

    public InterstitialLoadCallback(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        playing.interstitialAd = interstitialAd;
        Log.i("MyActivity", "Interstitial onAdLoaded");
        playing.interstitialAd.setFullScreenContentCallback(new PlayingAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("MyActivity", "Interstitial onAdFailedToLoad" + loadAdError.getMessage());
        playing.interstitialAd = null;
    }
}
