package app.ui;

import android.view.View;

import com.selnozo.cyranix.Dashboard;
import com.utils.Preference;

/**
 * Close icon of the out-of-chips dialog: it closes the dialog.
 */
public final class DashboardStartClickListener implements View.OnClickListener {
    public final Dashboard dashboard;

    public DashboardStartClickListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(dashboard.clickAnimation);
        dashboard.soundManager.playClick();
        Preference.dismissDialog(dashboard.outOfChipsDialog);
        // The dialog has been seen, so later returns to the menu do not raise it again.
        dashboard.gameState.enabled = false;
    }
}
