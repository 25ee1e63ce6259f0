/*
 * Runnable that may run on any thread and passes the game screen's dealCards call to the UI
 * thread.
 */
package app.ui;

import com.selnozo.cyranix.Playing;

public final class PlayingUiTask implements Runnable {
    public final Playing activity;
    public PlayingUiTask(Playing activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(() -> activity.dealCards());
    }
}
