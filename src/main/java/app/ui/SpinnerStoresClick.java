/*
 * Click handler on the Spinner screen. It plays the click sound, opens Stores with a right-to-left
 * entry transition, then dismisses dialog2.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.selnozo.cyranix.R;
import com.selnozo.cyranix.Spinner;
import com.selnozo.cyranix.Stores;

public final class SpinnerStoresClick implements View.OnClickListener {
    public final Spinner spinner;

    public SpinnerStoresClick(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View v) {
        spinner.feedback.playClick();
        Intent i = new Intent(spinner.getApplicationContext(), Stores.class);
        spinner.startActivity(i);
        spinner.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        // The dialog is dismissed only after the Stores launch has been requested.
        spinner.dialog2.dismiss();
    }
}
