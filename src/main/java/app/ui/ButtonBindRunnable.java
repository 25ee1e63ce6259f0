package app.ui;

import android.widget.Button;

import app.cyranix.ui.GameHelper;

/**
 * Binds the button to dismiss the billing dialog.
 */
public final class ButtonBindRunnable implements Runnable {
    public final BillingDialogController holder;
    public final Button button;

    public ButtonBindRunnable(BillingDialogController holder, Button button) {
        this.holder = holder;
        this.button = button;
    }

    @Override
    public final void run() {
        BillingDialogController h = holder;
        Button btn = button;

        btn.setOnClickListener(new DialogDismissClick(h));

        // The dialog is shown only while the activity is not finishing.
        if (!h.activity.isFinishing()) {
            GameHelper.showFullscreenDialog(h.dialog, h.activity);
        }
    }
}
