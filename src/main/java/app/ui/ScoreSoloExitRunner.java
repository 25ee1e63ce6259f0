package app.ui;

import com.selnozo.cyranix.R;
import com.selnozo.cyranix.ScoreSolo;

/**
 * Closes a wifi game's scoreboard once its next-round countdown has run out.
 */
public final class ScoreSoloExitRunner implements Runnable {
    public final ScoreSolo scoreSolo;

    public ScoreSoloExitRunner(ScoreSolo scoreSolo) {
        this.scoreSolo = scoreSolo;
    }

    @Override
    public final void run() {
        if (!scoreSolo.isFinishing()) {
            scoreSolo.finish();
            scoreSolo.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
        }
    }
}
