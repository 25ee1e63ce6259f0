/*
 * Starts a camera app from the profile screen so the photo is written to profile.galleryCopyFile,
 * with request code 2 for Profile's onActivityResult. Before launching it plays a click, animates
 * the view and dismisses the profile dialog.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.selnozo.cyranix.Profile;
import com.utils.Preference;

import java.io.File;

public final class ProfileCameraClickListener implements View.OnClickListener {
    public final Profile profile;
    public ProfileCameraClickListener(Profile profile){
        this.profile = profile;
    }

    @Override
    public final void onClick(View v) {
        profile.mediaManager.playClick();
        v.startAnimation(profile.clickAnimation);
        Preference.dismissDialog(profile.profileDialog);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri tmpFile = null;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // From Android N, passing a file Uri to another app throws
                // FileUriExposedException, so a content Uri from FileProvider is used instead. The
                // authority must match a provider that the app declares.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    File file = profile.galleryCopyFile;
                    tmpFile = FileProvider.getUriForFile(profile, "com.example.cyranix.provider", file);
                } else {
                    tmpFile = Uri.fromFile(profile.galleryCopyFile);
                }
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tmpFile);
            cameraIntent.putExtra("return-data", true);
            profile.startActivityForResult(cameraIntent, 2);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }

    }
}
