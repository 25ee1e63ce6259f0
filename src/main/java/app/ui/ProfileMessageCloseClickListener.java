/*
 * A tap plays the click sound through mediaManager, then Preference.dismissDialog closes
 * messageDialog; unlike some other dialog buttons, it starts no click animation.
 */
package app.ui;

import android.view.View;

import com.selnozo.cyranix.Profile;
import com.utils.Preference;

public final class ProfileMessageCloseClickListener
        implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        profile.mediaManager.playClick();
        Preference.dismissDialog(profile.messageDialog);
    }

    public ProfileMessageCloseClickListener(Profile profile)
    {
        this.profile = profile;
    }

    public final Profile profile;
}
