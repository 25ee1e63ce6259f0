package app.ui;

import android.view.View;

import com.selnozo.cyranix.Spinner;

/**
 * Close icon of the spinner's out-of-coins dialog: it closes the dialog.
 */
public final class SpinnerCloseClickListener implements View.OnClickListener {
    public final Spinner spinner;

    public SpinnerCloseClickListener(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View v) {
        spinner.feedback.playClick();
        spinner.dialog2.dismiss();
    }
}
