/*
 * Runnable that starts the given animation on the game screen's controlImage1. It touches a view,
 * so it has to run on the UI thread.
 */
package app.ui;

import android.view.animation.Animation;

import com.selnozo.cyranix.Playing;

public final class PlayingAnimationTask implements Runnable {
    public final Playing playing;
    public final Animation animation;
    public PlayingAnimationTask(Playing playing, Animation animation) {
        this.playing = playing;
        this.animation = animation;
    }

    @Override
    public final void run() {
        playing.controlImage1.startAnimation(animation);
    }
}
