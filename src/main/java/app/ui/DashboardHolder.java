package app.ui;

import com.selnozo.cyranix.Dashboard;

/**
 * Only keeps a reference to the Dashboard and declares no methods.
 */
public class DashboardHolder implements e.a.b.c_2 {
    public final Dashboard dashboard;
    public DashboardHolder(Dashboard dashboard){
        this.dashboard = dashboard;
    }
}
