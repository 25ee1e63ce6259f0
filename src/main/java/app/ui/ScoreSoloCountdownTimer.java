package app.ui;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import com.selnozo.cyranix.R;
import com.selnozo.cyranix.ScoreSolo;

public class ScoreSoloCountdownTimer extends CountDownTimer {
    public final ScoreSolo scoreSolo;
    /**
     * @param millisInFuture The number of millis in the future from the call
     *                       to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                       is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public ScoreSoloCountdownTimer(ScoreSolo scoreSolo, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.scoreSolo = scoreSolo;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onTick(long millisUntilFinished) {
        // While resultCount is at most 4, the countdown text updates; past that, the label is
        // hidden on the next tick.
        if (scoreSolo.resultCount <= 4) {
            String msg = scoreSolo.getResources()
                    .getString(R.string.next_round_starts)
                    .replace("##", String.format("%02d", (millisUntilFinished / 1000)));
            scoreSolo.nextRoundMessage.setText(msg);
        } else {
            scoreSolo.nextRoundMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing happens at finish; only onTick touches the label.
     */
    @Override
    public void onFinish() {

    }
}
