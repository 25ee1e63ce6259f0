package app.ui;

import android.view.View;

import com.selnozo.cyranix.Playing;
import com.utils.Preference;

/**
 * No on the exit question: the game goes on. A start countdown that the question stopped runs on.
 */
public final class PlayingNextClickListener implements View.OnClickListener {
    public final Playing playing;

    public PlayingNextClickListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(playing.clickAnimation);
        playing.soundPlayer.playClick();
        Preference.dismissDialog(playing.dialog);
        // The countdown clears gameTimer when it ends, so a timer left here was still counting.
        if (playing.gameTimer != null) {
            playing.showStartCountdown(true);
        }
    }
}
