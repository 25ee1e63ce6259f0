package app.ui;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.selnozo.cyranix.Dashboard;

/**
 * Opens the leaderboard screen once its intent is ready; its result comes back under 9004.
 */
public final class DashboardLeaderboardSuccessListener implements OnSuccessListener<Intent> {
    public final Dashboard dashboard;

    public DashboardLeaderboardSuccessListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onSuccess(Intent intent) {
        dashboard.startActivityForResult(intent, 9004);
    }
}
