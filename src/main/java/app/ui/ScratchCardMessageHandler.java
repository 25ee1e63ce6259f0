package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selnozo.cyranix.ScratchCard;
import com.utils.Preference;

/**
 * arg1 1001, sent when the result screen or the video store closes, sets the board up for the
 * next play: covers back on, the pay button back and the balance shown again. Returns false, so
 * the Handler's own handleMessage also runs.
 */
public final class ScratchCardMessageHandler implements Handler.Callback {
    public final ScratchCard scratchCard;

    public ScratchCardMessageHandler(ScratchCard scratchCard) {
        this.scratchCard = scratchCard;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.arg1 == 1001) {
            for (int i = 0; i < scratchCard.cardCount; i++) {
                scratchCard.coverViews[i].setVisibility(View.VISIBLE);
                scratchCard.scratchViews[i].setVisibility(View.GONE);
            }
            scratchCard.messageView.setVisibility(View.INVISIBLE);
            scratchCard.payButton.setVisibility(View.VISIBLE);
            scratchCard.payButton.setClickable(true);
            scratchCard.coinsView.setText(String.format("%s", Long.valueOf(Preference.getChips())));
            scratchCard.revealed = false;
        }
        return false;
    }
}
