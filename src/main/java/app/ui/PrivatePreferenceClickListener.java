package app.ui;

import android.view.View;

import com.selnozo.cyranix.Private;
import com.utils.Preference;

public final class PrivatePreferenceClickListener implements View.OnClickListener {
    public final Private activity;

    public PrivatePreferenceClickListener(Private activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Plays the click sound, then passes the activity's dialog to Preference.dismissDialog,
        // and does nothing else.
        activity.mediaManager.playClick();
        Preference.dismissDialog(activity.dialog);
    }
}
