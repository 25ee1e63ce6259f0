package app.ui;

import android.content.Intent;
import android.view.View;

import com.selnozo.cyranix.Private;
import com.selnozo.cyranix.R;
import com.selnozo.cyranix.Stores;
import com.utils.Preference;

public final class PrivateStoreClickListener implements View.OnClickListener {

    public final Private activity;

    public PrivateStoreClickListener(Private activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity's dialog goes to Preference.dismissDialog before the sound plays and the
        // store slides in with the activity transition pair.
        Preference.dismissDialog(activity.dialog);
        activity.mediaManager.playClick();
        final Intent i = new Intent(activity.getApplicationContext(), Stores.class);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.activitytransitionin, R.anim.activitytransitionout);
    }
}
