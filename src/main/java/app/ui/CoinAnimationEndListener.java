/*
 * Listener for each flying coin. When a coin's flight ends, that coin is hidden, and only coin 0
 * goes on to start the pot counter.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.selnozo.cyranix.Playing;

public class CoinAnimationEndListener implements Animation.AnimationListener {
    public final Playing playing;
    public final int index;

    public CoinAnimationEndListener(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            // GONE takes the coin out of layout. Any exception, such as an index past coinViews,
            // is printed and swallowed so the callback never throws.
            playing.coinViews[index].setVisibility(View.GONE);
            // Only the first coin starts the counter, with the pot of all four players.
            if (index == 0) {
                // A betAmount of 500 makes the counter run to 2000.
                Playing.animateCounter(playing, playing.betAmount * 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
