package app.ui;

import com.selnozo.cyranix.Playing;

/**
 * Plays card 0. Exceptions are printed and swallowed rather than thrown on the calling thread.
 */
public final class PlayingDelayedTask implements Runnable {
    public final Playing playing;

    public PlayingDelayedTask(Playing playing) { this.playing = playing; }

    @Override
    public final void run() {
        try {
            playing.playCard(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
