/*
 * Click listener for a dialog button on the Private screen. It plays the activity's click sound
 * through mediaManager and then dismisses the dialog it was built with.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.selnozo.cyranix.Private;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Private activity;
    public final Dialog dialog;
    public DialogDismissClickListener(Private activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final Private act = activity;
        act.mediaManager.playClick();
        dialog.dismiss();
    }
}
