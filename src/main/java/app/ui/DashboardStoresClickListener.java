package app.ui;

import android.content.Intent;
import android.view.View;

import com.selnozo.cyranix.Dashboard;
import com.selnozo.cyranix.R;
import com.selnozo.cyranix.Stores;
import com.utils.Preference;

/**
 * Buy button of the out-of-chips dialog: it closes the dialog and opens the chip store.
 */
public final class DashboardStoresClickListener implements View.OnClickListener {
    public final Dashboard dashboard;

    public DashboardStoresClickListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View v) {
        Preference.dismissDialog(dashboard.outOfChipsDialog);
        // The dialog has been seen, so later returns to the menu do not raise it again.
        dashboard.gameState.enabled = false;
        dashboard.soundManager.playClick();
        dashboard.startActivity(new Intent(dashboard.getApplicationContext(), Stores.class));
        dashboard.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
    }
}
