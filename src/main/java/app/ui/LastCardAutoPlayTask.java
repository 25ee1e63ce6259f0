package app.ui;

import com.selnozo.cyranix.Playing;

/**
 * Plays card 0 while it is still the player's turn. Exceptions are printed and swallowed rather
 * than thrown on the calling thread.
 */
public final class LastCardAutoPlayTask implements Runnable {
    public final Playing playing;

    public LastCardAutoPlayTask(Playing playing) { this.playing = playing; }

    @Override
    public final void run() {
        try {
            if (playing.humanTurnReady) {
                playing.playCard(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
