package app.ui;

import android.view.View;

import com.selnozo.cyranix.ScratchCard;

import app.cyranix.ui.SoundManager;

/**
 * Close icon of the scratch card's out-of-coins dialog: it closes the dialog.
 */
public final class ScratchCardClickListener implements View.OnClickListener {
    public final ScratchCard scratchCard;

    public ScratchCardClickListener(ScratchCard scratchCard) {
        this.scratchCard = scratchCard;
    }

    @Override
    public final void onClick(View v) {
        SoundManager.getInstance(scratchCard).playClick();
        scratchCard.outOfCoinsDialog.dismiss();
    }
}
