package app.ui;

import android.app.Activity;
import android.media.MediaPlayer;

import app.cyranix.ui.SoundManager;

/**
 * Runs a second after a screen pauses: once the app is no longer in front, the countdown sound
 * stops.
 */
public final class TaskChecker implements Runnable {
    public final Activity activity;

    public TaskChecker(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MediaPlayer player = SoundManager.timerPlayer;
        if (player != null && player.isPlaying() && !SoundManager.getInstance(activity).isAppInForeground()) {
            player.pause();
        }
    }
}
