package app.ui;

import android.view.View;

import com.selnozo.cyranix.Profile;
import com.utils.Preference;

public final class ProfileClickListener2
        implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        Profile profile1 = profile;
        profile1.mediaManager.playClick();
        Preference.dismissDialog(profile1.messageDialog);
    }

    public ProfileClickListener2(Profile profile1)
    {
        profile = profile1;
    }

    public final Profile profile;
}
