/*
 * Runnable wrapper that lets a posted or scheduled task open the dashboard's buy-chips dialog.
 */
package app.ui;

import com.selnozo.cyranix.Dashboard;

public final class DashboardUpdater implements Runnable {
    public final Dashboard dashboard;
    public DashboardUpdater(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        dashboard.showBuyChipsDialog();
    }
}
