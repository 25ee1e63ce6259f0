package app.ui;

import android.content.DialogInterface;

/**
 * Stateless shared listener for an alert's only button: it closes the alert.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener instance = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
