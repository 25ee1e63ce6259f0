/*
 * Counts DiamondStore.unusedCount down by one per timer run and mirrors it on screen. The
 * decrement happens on the timer thread, and the UI work is posted to the store activity. At zero
 * that work clamps the count, cancels and drops countdownTimer and enables the collect button.
 * Otherwise it keeps the button disabled at half opacity with the timer text visible.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.selnozo.cyranix.DiamondStore;

import java.util.TimerTask;

public class DiamondCountdownTask extends TimerTask
{
    public final DiamondStore store;

    public DiamondCountdownTask(DiamondStore diamondstore)
    {
        super();
        store = diamondstore;
    }

    public void run()
    {
        store.unusedCount = store.unusedCount - 1;
        store.runOnUiThread(new Runnable()
        {

            public void run()
            {
                if (store.unusedCount <= 0)
                {
                    // Clamping keeps a count that went below zero from being shown as negative
                    // time.
                    store.unusedCount = 0;
                    if (store.countdownTimer != null)
                    {
                        store.countdownTimer.cancel();
                        store.countdownTimer = null;
                    }
                    store.collectButton.setClickable(true);
                    store.collectButton.setEnabled(true);
                    store.collectButton.setAlpha(1.0F);
                    store.timerView.setVisibility(View.GONE);
                } else
                {
                    store.collectButton.setClickable(false);
                    store.collectButton.setEnabled(false);
                    store.collectButton.setAlpha(0.5F);
                    store.timerView.setVisibility(View.VISIBLE);
                }
                // Remaining seconds shown as h:mm:ss
                long seconds = store.unusedCount;
                // For 3725 seconds this shows 1:02:05; hours wrap modulo 24, so 90000 seconds
                // shows 1:00:00.
                store.timerView.setText((new StringBuilder()).append("Timer is:").append(String.format("%d:%02d:%02d", seconds / 3600L % 24L, seconds / 60L % 60L, seconds % 60L)).toString());
                Log.e("Constraints", (new StringBuilder()).append(">>> REWARD_VIDEO >>> Timer is -->>: ").append(store.unusedCount).toString());
            }

        });
    }
}
