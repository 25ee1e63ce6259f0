package app.ui;

import android.os.Handler;
import android.os.Message;

import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.R;

/**
 * Messages to the table from the score and winner screens: 1017 next round, 3001 new game, 2020
 * leave. It returns false, so the Handler's own handleMessage still runs.
 */
public final class PlayingMessageHandler implements Handler.Callback {
    public final Playing playing;

    public PlayingMessageHandler(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 1017) {
            playing.resetRound();
        } else if (msg.what == 3001) {
            // A new game scores from zero, and isPaused false makes resetRound start at round 1,
            // where the countdown takes the stake again.
            playing.roundHistory.clear();
            playing.isPaused = false;
            playing.resetRound();
        } else if (msg.what == 2020) {
            playing.releaseResources();
            playing.finish();
            playing.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
        }
        return false;
    }
}
