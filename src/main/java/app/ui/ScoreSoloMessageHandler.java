package app.ui;

import android.os.Handler;
import android.os.Message;

import com.selnozo.cyranix.R;
import com.selnozo.cyranix.ScoreSolo;

/**
 * 2009 from the table, when the player's turn comes, closes the scoreboard. Returns false, so the
 * Handler's own handleMessage also runs.
 */
public final class ScoreSoloMessageHandler implements Handler.Callback {
    public final ScoreSolo scoreSolo;

    public ScoreSoloMessageHandler(ScoreSolo scoreSolo) {
        this.scoreSolo = scoreSolo;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 2009 && !scoreSolo.isFinishing()) {
            scoreSolo.finish();
            scoreSolo.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
        }
        return false;
    }
}
