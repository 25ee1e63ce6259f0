package app.ui;

import android.content.Intent;
import android.view.View;

import com.selnozo.cyranix.R;
import com.selnozo.cyranix.Spinner;
import com.selnozo.cyranix.Stores;

/**
 * Opens the store from the spinner's out-of-coins dialog, then closes that dialog.
 */
public final class SpinnerStoresClick implements View.OnClickListener {
    public final Spinner spinner;

    public SpinnerStoresClick(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View v) {
        Spinner s = spinner;
        s.feedback.playClick();
        Intent i = new Intent(s.getApplicationContext(), Stores.class);
        s.startActivity(i);
        // Set right after startActivity so the transition applies to this launch.
        s.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        s.dialog2.dismiss();
    }
}
