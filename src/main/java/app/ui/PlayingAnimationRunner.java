/*
 * Wraps a prepared animation so it can be queued and started later; every run restarts the same
 * stored Animation object on controlImage3.
 */
package app.ui;

import android.view.animation.Animation;

import com.selnozo.cyranix.Playing;

/**
 * Plays the given animation on the right opponent's picture.
 */
public final class PlayingAnimationRunner implements Runnable {
    public final Playing playing;
    public final Animation animation;

    public PlayingAnimationRunner(Playing playing, Animation animation) {
        this.playing = playing;
        this.animation = animation;
    }

    @Override
    public final void run() {
        playing.controlImage3.startAnimation(animation);
    }
}
