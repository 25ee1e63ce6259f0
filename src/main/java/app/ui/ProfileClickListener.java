package app.ui;

import android.view.View;

import com.selnozo.cyranix.Profile;
import com.utils.Preference;

/**
 * Close icon of the picture dialog: it closes the dialog.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final Profile profile;

    public ProfileClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final void onClick(View v) {
        profile.mediaManager.playClick();
        Preference.dismissDialog(profile.profileDialog);
    }
}
