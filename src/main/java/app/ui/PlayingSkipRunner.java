package app.ui;

import com.selnozo.cyranix.Playing;

/**
 * Runs after the opponents' pictures have appeared: the start countdown begins.
 */
public final class PlayingSkipRunner implements Runnable {
    public final Playing playing;

    public PlayingSkipRunner(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        playing.showStartCountdown(true);
    }
}
