/*
 * Works as a two-step gate for leaving the login screen. A run while activity.resumed is false
 * only sets it to true. Any later run starts Dashboard, finishes Login and applies the exit
 * transition.
 */
package app.ui;

import android.content.Intent;

import com.selnozo.cyranix.Dashboard;
import com.selnozo.cyranix.Login;
import com.selnozo.cyranix.R;

public final class LoginDashboardRunnable implements Runnable {
    public final Login activity;
    public LoginDashboardRunnable(Login act) {
        activity = act;
    }

    @Override
    public final void run() {
        if (activity.resumed) {
            Intent intent = new Intent(activity, Dashboard.class);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
        } else {
            activity.resumed = true;
        }
    }
}
