/*
 * A tap gives the view the dashboard's click animation and plays the click sound before
 * Preference.dismissDialog closes buyChipsDialog; the listener keeps no state besides its
 * dashboard.
 */
package app.ui;

import android.view.View;

import com.selnozo.cyranix.Dashboard;
import com.utils.Preference;

/**
 * Close icon of the buy-chips dialog: it closes the dialog.
 */
public final class DashboardSettingsClickListener implements View.OnClickListener {
    public final Dashboard dashboard;

    public DashboardSettingsClickListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(dashboard.clickAnimation);
        dashboard.soundManager.playClick();
        Preference.dismissDialog(dashboard.buyChipsDialog);
    }
}
