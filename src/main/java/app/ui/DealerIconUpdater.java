/*
 * Runnable that marks the dealer's seat. It gives all four icons the dealer drawable, then shows
 * only the chosen seat's icon and brings it to the front. Seat 1 is the bottom, 2 the left, 3 the
 * top and 4 the right.
 */
package app.ui;

import android.view.View;

import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.R;

public final class DealerIconUpdater implements Runnable {
    public final Playing playing;
    public final int seat;

    public DealerIconUpdater(Playing playing, int seat) {
        this.playing = playing;
        this.seat = seat;
    }

    @Override
    public final void run() {
        int dealerIndex = seat;

        playing.leftDealerIcon.setBackgroundResource(R.drawable.dealericon);
        playing.topDealerIcon.setBackgroundResource(R.drawable.dealericon);
        playing.rightDealerIcon.setBackgroundResource(R.drawable.dealericon);
        playing.bottomDealerIcon.setBackgroundResource(R.drawable.dealericon);

        // Hidden icons use INVISIBLE, so they keep their space in the layout. bringToFront raises
        // the shown icon above any overlapping siblings.
        if (dealerIndex == 2) {
            playing.leftDealerIcon.setVisibility(View.VISIBLE);
            playing.leftDealerIcon.bringToFront();
            playing.topDealerIcon.setVisibility(View.INVISIBLE);
            playing.rightDealerIcon.setVisibility(View.INVISIBLE);
            playing.bottomDealerIcon.setVisibility(View.INVISIBLE);
        } else if (dealerIndex == 3) {
            playing.leftDealerIcon.setVisibility(View.INVISIBLE);
            playing.topDealerIcon.setVisibility(View.VISIBLE);
            playing.topDealerIcon.bringToFront();
            playing.rightDealerIcon.setVisibility(View.INVISIBLE);
            playing.bottomDealerIcon.setVisibility(View.INVISIBLE);
        } else if (dealerIndex == 4) {
            playing.leftDealerIcon.setVisibility(View.INVISIBLE);
            playing.topDealerIcon.setVisibility(View.INVISIBLE);
            playing.rightDealerIcon.setVisibility(View.VISIBLE);
            playing.rightDealerIcon.bringToFront();
            playing.bottomDealerIcon.setVisibility(View.INVISIBLE);
        } else if (dealerIndex == 1) {
            playing.leftDealerIcon.setVisibility(View.INVISIBLE);
            playing.topDealerIcon.setVisibility(View.INVISIBLE);
            playing.rightDealerIcon.setVisibility(View.INVISIBLE);
            playing.bottomDealerIcon.setVisibility(View.VISIBLE);
            playing.bottomDealerIcon.bringToFront();
        }
    }
}
