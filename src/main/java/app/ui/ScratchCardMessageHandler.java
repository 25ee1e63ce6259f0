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
        ScratchCard s = scratchCard;
        if (msg.arg1 == 1001) {
            for (int i = 0; i < s.cardCount; i++) {
                s.coverViews[i].setVisibility(View.VISIBLE);
                s.scratchViews[i].setVisibility(View.GONE);
            }
            s.messageView.setVisibility(View.INVISIBLE);
            s.payButton.setVisibility(View.VISIBLE);
            s.payButton.setClickable(true);
            s.coinsView.setText(String.format("%s", Long.valueOf(Preference.getChips())));
            s.revealed = false;
        }
        return false;
    }
}
