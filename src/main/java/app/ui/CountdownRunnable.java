/*
 * Drives the game-start countdown display for one Playing.GameStartCountdownTask. While
 * gameStartCountdown is positive it only rewrites the label. Once the count reaches zero or below,
 * it stops and clears gameTimer and hides the label. It then deals straight away when numTricks is
 * at least 2, and otherwise collects the bet and gathers the cards.
 */
package app.ui;

import android.view.View;

import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.R;

public final class CountdownRunnable
        implements Runnable
{

    public final void run()
    {
        if (task.playing.gameStartCountdown <= 0)
        {
            if (task.playing.gameTimer != null)
            {
                task.playing.gameTimer.cancel();
                task.playing.gameTimer = null;
            }
            task.playing.bidLabel.setVisibility(View.GONE);
            if (task.playing.numTricks >= 2)
            {
                task.playing.dealCards();
                return;
            }
            try
            {
                task.playing.bidLabel.setText(task.playing.getResources().getString(R.string.collecting_bet_amount));
                task.playing.bidLabel.setVisibility(View.VISIBLE);
                // The cast drops any fraction of screenMetrics.delay, and betAmount is set before
                // deductBetAmount is called.
                task.playing.betAmount = (int) task.playing.screenMetrics.delay;
                task.playing.deductBetAmount();
                task.playing.animateCardsToCenter();
                task.playing.isLoggedIn = true;
                task.playing.isPaused = true;
                return;
            }
            catch (Exception exception)
            {
                // A failure anywhere in the block is only printed; if it happens before the flag
                // assignments, isLoggedIn and isPaused keep their old values.
                exception.printStackTrace();
            }
            return;
        } else
        {
            task.playing.bidLabel.setText(String.format("Game starts in %d Seconds", task.playing.gameStartCountdown));
            return;
        }
    }

    public CountdownRunnable(Playing.GameStartCountdownTask task)
    {
        this.task = task;
    }

    public final Playing.GameStartCountdownTask task;
}
