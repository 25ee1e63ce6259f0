package app.ui;

import android.content.Intent;
import android.view.View;

import com.selnozo.cyranix.DiamondStore;
import com.selnozo.cyranix.R;
import com.selnozo.cyranix.ScratchCard;

import app.cyranix.ui.SoundManager;

/**
 * Store button of the scratch card's out-of-coins dialog: it opens the video store, which gives
 * coins for a video and resets the card when it closes.
 */
public final class ScratchCardStoresClickListener implements View.OnClickListener {
    public final ScratchCard scratchCard;

    public ScratchCardStoresClickListener(ScratchCard scratchCard) {
        this.scratchCard = scratchCard;
    }

    @Override
    public final void onClick(View v) {
        SoundManager.getInstance(scratchCard).playClick();
        scratchCard.startActivity(new Intent(scratchCard.getApplicationContext(), DiamondStore.class));
        scratchCard.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        scratchCard.outOfCoinsDialog.dismiss();
    }
}
