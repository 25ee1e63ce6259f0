/*
 * Exit button of the dashboard's exit dialog. After the click animation and sound, it dismisses
 * the dialog, finishes the dashboard and swaps in a left-to-right exit transition.
 */
package app.ui;

import android.view.View;

import com.selnozo.cyranix.Dashboard;
import com.selnozo.cyranix.R;
import com.utils.Preference;

public final class DashboardExitClick implements View.OnClickListener {
    public final Dashboard dashboard;

    public DashboardExitClick(Dashboard dashboard) { this.dashboard = dashboard; }

    @Override
    public final void onClick(View v) {
        v.startAnimation(dashboard.clickAnimation);
        dashboard.soundManager.playClick();
        Preference.dismissDialog(dashboard.exitDialog);
        dashboard.finish();
        // overridePendingTransition is called right after finish so that this close uses these
        // animations.
        dashboard.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
    }
}
