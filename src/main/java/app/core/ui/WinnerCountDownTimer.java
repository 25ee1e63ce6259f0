package app.core.ui;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.selnozo.cyranix.R;
import com.selnozo.cyranix.WinnerSolo;

/**
 * Counts the winner screen down to the next game: the label shows the seconds left, and at the
 * end the next game starts as if Start New had been tapped.
 */
public class WinnerCountDownTimer extends CountDownTimer {
    public final WinnerSolo winnerSolo;

    public WinnerCountDownTimer(WinnerSolo winnerSolo, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.winnerSolo = winnerSolo;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onTick(long millisUntilFinished) {
        winnerSolo.nextRoundMessage.setText(winnerSolo.getResources().getString(R.string.next_game_starts)
                .replace("##", String.format("%02d", millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        if (!winnerSolo.isFinishing()) {
            winnerSolo.startNewButton.performClick();
        }
    }
}
