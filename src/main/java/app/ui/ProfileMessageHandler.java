package app.ui;

import android.os.Handler;
import android.os.Message;

import com.selnozo.cyranix.Profile;
import com.selnozo.cyranix.R;

/**
 * 2009 from the table, when the player's turn comes, closes the profile. Returns false, so the
 * Handler's own handleMessage also runs.
 */
public final class ProfileMessageHandler implements Handler.Callback {
    public final Profile profile;

    public ProfileMessageHandler(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 2009 && !profile.isFinishing()) {
            profile.finish();
            profile.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
        }
        return false;
    }
}
