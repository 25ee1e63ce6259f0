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
        Profile profile1 = profile;
        Dialog dialog1 = dialog;
        profile1.mediaManager.playClick();
        Preference.dismissDialog(dialog1);
    }

    public ProfileDialogOkListener(Profile profile1, Dialog dialog1)
    {
        profile = profile1;
        dialog = dialog1;
    }

    public final Profile profile;
    public final Dialog dialog;
}
