/*
 * Click handler that plays the click sound through the Stores screen's helper, then dismisses
 * whichever dialog was given at construction.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.selnozo.cyranix.Stores;

public final class StoresDialogDismissClick implements View.OnClickListener {
    public final Stores stores;
    public final Dialog dialog;

    public StoresDialogDismissClick(Stores s, Dialog d) {
        this.stores = s;
        this.dialog = d;
    }

    @Override
    public final void onClick(View v) {
        stores.dialog.playClick();
        dialog.dismiss();
    }
}
