package app.ui;

import android.view.View;

import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.R;

/**
 * Shows the dealer marker beside one seat: 1 bottom, 2 left, 3 top, 4 right. Any other value
 * leaves every icon's visibility unchanged.
 */
public final class DealerIconUpdater implements Runnable {
    public final Playing playing;
    public final int seat;

    public DealerIconUpdater(Playing playing, int seat) {
        this.playing = playing;
        this.seat = seat;
    }

    @Override
    public final void run() {
        Playing p = playing;
        int dealerIndex = seat;

        // All four icons get the same drawable first, so whichever one becomes visible looks
        // alike.
        p.leftDealerIcon.setBackgroundResource(R.drawable.dealericon);
        p.topDealerIcon.setBackgroundResource(R.drawable.dealericon);
        p.rightDealerIcon.setBackgroundResource(R.drawable.dealericon);
        p.bottomDealerIcon.setBackgroundResource(R.drawable.dealericon);

        if (dealerIndex == 2) {
            p.leftDealerIcon.setVisibility(View.VISIBLE);
            // bringToFront keeps the shown icon above any views that overlap it.
            p.leftDealerIcon.bringToFront();
            p.topDealerIcon.setVisibility(View.INVISIBLE);
            p.rightDealerIcon.setVisibility(View.INVISIBLE);
            p.bottomDealerIcon.setVisibility(View.INVISIBLE);
        } else if (dealerIndex == 3) {
            p.leftDealerIcon.setVisibility(View.INVISIBLE);
            p.topDealerIcon.setVisibility(View.VISIBLE);
            p.topDealerIcon.bringToFront();
            p.rightDealerIcon.setVisibility(View.INVISIBLE);
            p.bottomDealerIcon.setVisibility(View.INVISIBLE);
        } else if (dealerIndex == 4) {
            p.leftDealerIcon.setVisibility(View.INVISIBLE);
            p.topDealerIcon.setVisibility(View.INVISIBLE);
            p.rightDealerIcon.setVisibility(View.VISIBLE);
            p.rightDealerIcon.bringToFront();
            p.bottomDealerIcon.setVisibility(View.INVISIBLE);
        } else if (dealerIndex == 1) {
            p.leftDealerIcon.setVisibility(View.INVISIBLE);
            p.topDealerIcon.setVisibility(View.INVISIBLE);
            p.rightDealerIcon.setVisibility(View.INVISIBLE);
            p.bottomDealerIcon.setVisibility(View.VISIBLE);
            p.bottomDealerIcon.bringToFront();
        }
    }
}
