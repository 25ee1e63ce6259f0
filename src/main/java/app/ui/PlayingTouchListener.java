/*
 * Touch listener that turns an upward swipe on a card into a card click. It returns false, so the
 * event still reaches the view's other handlers.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.selnozo.cyranix.Playing;

public final class PlayingTouchListener implements View.OnTouchListener {
    public final Playing playing;
    /** Where the finger went down, kept until it lifts. */
    public int downY = -1;

    public PlayingTouchListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. For example, going down at 300 and lifting
        // at 250 plays the card; lifting at 300 or lower does not.
        if (event.getAction() == 0) {
            downY = (int) event.getY();
        }
        if ((event.getAction() == 1) && ((int) event.getY() < downY)) {
            playing.onCardClicked(v);
        }
        return false;
    }
}
