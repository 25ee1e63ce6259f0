/*
 * Click listener for a dialog button on the Private screen. It dismisses the dialog and plays the
 * click sound. When openStore is true it also opens the Stores activity with a slide-in
 * transition.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selnozo.cyranix.Private;
import com.selnozo.cyranix.R;
import com.selnozo.cyranix.Stores;

public final class DialogStoreClickListener implements View.OnClickListener {
    public final Private activity;
    public final Dialog dialog;
    public final boolean openStore;
    public DialogStoreClickListener(Private activity, Dialog dialog, boolean openStore) {
        this.activity = activity;
        this.dialog = dialog;
        this.openStore = openStore;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.mediaManager.playClick();
        if (openStore) {
            Intent intent = new Intent(activity.getApplicationContext(), Stores.class);
            activity.startActivity(intent);
            // overridePendingTransition must follow startActivity to affect that launch. Private
            // stays open underneath because it is not finished.
            activity.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }

    }
}
