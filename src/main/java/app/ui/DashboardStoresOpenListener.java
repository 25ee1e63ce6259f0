/*
 * A tap dismisses buyChipsDialog, plays the click sound and then opens Stores, so the dialog is
 * gone when the dashboard returns; unlike the close icon, the button gets no click animation.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.selnozo.cyranix.Dashboard;
import com.selnozo.cyranix.R;
import com.selnozo.cyranix.Stores;
import com.utils.Preference;

/**
 * Buy button of the buy-chips dialog: it closes the dialog and opens the chip store.
 */
public final class DashboardStoresOpenListener implements View.OnClickListener {
    public final Dashboard dashboard;

    public DashboardStoresOpenListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View v) {
        Preference.dismissDialog(dashboard.buyChipsDialog);
        dashboard.soundManager.playClick();
        dashboard.startActivity(new Intent(dashboard.getApplicationContext(), Stores.class));
        // Called right after startActivity so it replaces the default transition: the store slides
        // in with fromrighttoleft while the dashboard stays still under none.
        dashboard.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
    }
}
