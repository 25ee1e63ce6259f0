/*
 * Click handler that plays the click sound and dismisses the dashboard's message dialog. Unlike
 * the exit-dialog handlers, it runs no click animation on the view.
 */
package app.ui;

import android.view.View;

import com.selnozo.cyranix.Dashboard;
import com.utils.Preference;

public final class DashboardSaveClick implements View.OnClickListener {
    public final Dashboard dashboard;

    public DashboardSaveClick(Dashboard dashboard) { this.dashboard = dashboard; }

    @Override
    public final void onClick(View v) {
        dashboard.soundManager.playClick();
        Preference.dismissDialog(dashboard.messageDialog);
    }
}
