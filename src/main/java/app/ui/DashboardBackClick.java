/*
 * Back button of the dashboard's exit dialog. It plays the click animation and sound, then only
 * dismisses the dialog, leaving the dashboard open.
 */
package app.ui;

import android.view.View;

import com.selnozo.cyranix.Dashboard;
import com.utils.Preference;

public final class DashboardBackClick implements View.OnClickListener {
    public final Dashboard dashboard;

    public DashboardBackClick(Dashboard dashboard) { this.dashboard = dashboard; }

    @Override
    public final void onClick(View v) {
        v.startAnimation(dashboard.clickAnimation);
        dashboard.soundManager.playClick();
        Preference.dismissDialog(dashboard.exitDialog);
    }
}
