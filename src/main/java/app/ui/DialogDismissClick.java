/*
 * Click handler that dismisses the controller's dialog, reading the dialog from the holder at
 * click time; ButtonBindRunnable attaches it to a button.
 */
package app.ui;

import android.view.View;

public final class DialogDismissClick implements View.OnClickListener {
    public final BillingDialogController dialogHolder;

    public DialogDismissClick(BillingDialogController holder) {
        this.dialogHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        dialogHolder.dialog.dismiss();
    }
}
