/*
 * Runnable that makes a button dismiss the controller's dialog and then shows that dialog full
 * screen, unless the activity is already finishing.
 */
package app.ui;

import android.widget.Button;

import app.cyranix.ui.GameHelper;

public final class ButtonBindRunnable implements Runnable {
    public final BillingDialogController holder;
    public final Button button;

    public ButtonBindRunnable(BillingDialogController holder, Button button) {
        this.holder = holder;
        this.button = button;
    }

    @Override
    public final void run() {

        button.setOnClickListener(new DialogDismissClick(holder));

        // The click listener is set even when the show is skipped, so the dialog can still be
        // dismissed if it is shown later.
        if (!holder.activity.isFinishing()) {
            GameHelper.showFullscreenDialog(holder.dialog, holder.activity);
        }
    }
}
