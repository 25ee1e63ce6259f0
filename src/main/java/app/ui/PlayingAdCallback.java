package app.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callbacks of the table's interstitial: once it has been seen or cannot show, the
 * table holds no ad.
 */
public class PlayingAdCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loadCallback;

    public PlayingAdCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.playing.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        loadCallback.playing.interstitialAd = null;
    }
}
