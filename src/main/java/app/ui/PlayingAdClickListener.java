/*
 * Dismisses the exit dialog, then calls show on a loaded interstitial before releaseResources and
 * finish, so the ad opens as the table closes. Without showAd, or with no ad loaded, the table
 * simply closes.
 */
package app.ui;

import android.view.View;

import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.R;
import com.utils.Preference;

/**
 * Yes on the exit question: the table is left. With showAd, a loaded interstitial shows first.
 */
public final class PlayingAdClickListener implements View.OnClickListener {
    public final Playing playing;
    public final boolean showAd;

    public PlayingAdClickListener(Playing playing, boolean showAd) {
        this.playing = playing;
        this.showAd = showAd;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(playing.clickAnimation);
        playing.soundPlayer.playClick();
        Preference.dismissDialog(playing.dialog);
        if (showAd && playing.interstitialAd != null) {
            playing.interstitialAd.show(playing);
        }
        playing.releaseResources();
        playing.finish();
        // The table slides out with tolefttoright, and the screen beneath it appears with no
        // animation.
        playing.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
    }
}
