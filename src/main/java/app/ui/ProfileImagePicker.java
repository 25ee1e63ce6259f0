package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.selnozo.cyranix.Profile;
import com.utils.Preference;

/**
 * Gallery button of the picture dialog: the player picks a picture, which comes back to the
 * profile under request code 1.
 */
public final class ProfileImagePicker implements View.OnClickListener {
    public final Profile profile;

    public ProfileImagePicker(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final void onClick(View v) {
        profile.mediaManager.playClick();
        v.startAnimation(profile.clickAnimation);
        Preference.dismissDialog(profile.profileDialog);
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        try {
            profile.startActivityForResult(pickIntent, 1);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }
}
