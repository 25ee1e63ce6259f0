/*
 * Wraps a Dashboard as an InterstitialListener and overrides none of its methods.
 */
package app.ui;

import com.selnozo.cyranix.Dashboard;

import app.ads.InterstitialListener;

public class DashboardHolder implements InterstitialListener {
    public final Dashboard dashboard;
    public DashboardHolder(Dashboard dashboard){
        this.dashboard = dashboard;
    }
}
