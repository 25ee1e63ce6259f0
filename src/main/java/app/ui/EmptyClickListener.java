package app.ui;

import android.os.Handler;
import android.view.View;

import com.selnozo.cyranix.Dashboard;

/**
 * Stateless shared listener; one instance serves every view whose clicks should do nothing.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        // Only reads the dashboard's handler; the click has no other effect.
        Handler handler = Dashboard.uiHandler;
    }
}
