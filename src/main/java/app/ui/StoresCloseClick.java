/*
 * Close button of the Stores screen. It plays the click through stores.dialog, sets the
 * left-to-right exit transition and finishes the activity.
 */
package app.ui;

import android.view.View;

import com.selnozo.cyranix.R;
import com.selnozo.cyranix.Stores;

public final class StoresCloseClick implements View.OnClickListener {
    public final Stores stores;

    public StoresCloseClick(Stores s) { this.stores = s; }

    @Override
    public final void onClick(View v) {
        stores.dialog.playClick();
        stores.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
        stores.finish();
    }
}
