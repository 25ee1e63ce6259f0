/*
 * Handles the profile dialog's OK button: it plays the click sound through the profile's media
 * manager, then dismisses the dialog through Preference.dismissDialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.selnozo.cyranix.Profile;
import com.utils.Preference;

public final class ProfileDialogOkListener
        implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        profile.mediaManager.playClick();
        Preference.dismissDialog(dialog);
    }

    public ProfileDialogOkListener(Profile profile1, Dialog dialog1)
    {
        profile = profile1;
        dialog = dialog1;
    }

    public final Profile profile;
    public final Dialog dialog;
}
