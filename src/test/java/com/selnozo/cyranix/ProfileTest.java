/*
 * Robolectric tests of the Profile screen: the game counters read from preferences, editing the
 * player name, changing the picture, and closing on a message from the game. The picture tests run
 * as a chain. pictureDialog mounts storage and grants the camera, a dialog button starts a pick or
 * a capture for result, and the test feeds a result back. crop then runs CropImage on the intent
 * Profile asked for and returns its answer, after which Preference holds the saved path and
 * picture index. Opening the screen from the menu or from the table changes both the counters and
 * whether editing is offered.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.utils.Preference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import eu.janmuller.android.simplecropimage.CropImage;

/**
 * Native graphics mode gives real pixels, so PNG encoding and decoding work and showsThePicture
 * can read a colour.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends CyranixTest {

    /** The profile as the menu opens it. */
    private Profile fromMenu() {
        // FromWhere false is the menu entry. The table entry passes true together with a user
        // index, as the tests below do.
        return start(Profile.class, new Intent().putExtra("MyProfile", true).putExtra("FromWhere", false));
    }

    private void played(long won, long played) {
        // Writes both counters straight into the preferences. apply() updates the in-memory values
        // at once, so the profile started next reads them.
        Preference.prefs.edit().putLong("GameWonCount", won).putLong("GamePlayCount", played).apply();
    }

    @Test
    public void profileShowsGamesWonLostPlayedAndTheBalance() {
        played(4, 10);
        Preference.setChips(12345);
        Profile profile = fromMenu();

        assertEquals("4", profile.gamesWonView.getText().toString());
        // Games lost is games played minus games won: 10 − 4 = 6.
        assertEquals("6", profile.gamesLostView.getText().toString());
        assertEquals("10", profile.gamesPlayedView.getText().toString());
        assertEquals("12,345", profile.totalCoinsView.getText().toString());
        assertEquals(View.VISIBLE, profile.changeNameButton.getVisibility());

        // From the table the game under way counts as neither won nor lost, and nothing is edited.
        Profile atTable = start(Profile.class, new Intent().putExtra("MyProfile", true).putExtra("FromWhere", true).putExtra("user", 0));
        // At the table the game under way is taken out of the lost count: 10 − 4 − 1 = 5.
        assertEquals("5", atTable.gamesLostView.getText().toString());
        assertEquals(View.GONE, atTable.changeNameButton.getVisibility());
    }

    @Test
    public void theNameIsSavedWithTheButtonOrDoneAndAnEmptyNameKeepsTheOldOne() {
        Preference.setUserName("Ada");
        Profile profile = fromMenu();
        // The first click opens the edit field, already filled with the stored name.
        profile.changeNameButton.performClick();
        assertEquals(View.VISIBLE, profile.nameEdit.getVisibility());
        assertEquals("Ada", profile.nameEdit.getText().toString());
        // A name of only spaces counts as empty, so the old name is kept.
        profile.nameEdit.setText("  ");
        // Lets 1.1 s pass before the second click, which saves the name.
        idle(1100);
        profile.changeNameButton.performClick();
        assertEquals("Ada", Preference.getUserName());
        assertEquals("Ada", profile.userNameView.getText().toString());

        idle(1100);
        profile.changeNameButton.performClick();
        profile.nameEdit.setText("grace hopper");
        // Done on the keyboard saves the name just as the button does, and hides the field again.
        profile.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Only the first letter is capitalised; the rest stays as typed.
        assertEquals("Grace hopper", Preference.getUserName());
        assertEquals("Grace hopper", profile.userNameView.getText().toString());
        assertEquals(View.GONE, profile.nameEdit.getVisibility());

        // An empty name sent with Done also leaves the stored name unchanged.
        profile.nameEdit.setText("");
        profile.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Grace hopper", Preference.getUserName());
    }

    private static File picture(int width, int height) throws Exception {
        // Always writes the same cache file, so each call replaces the previous picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // An opaque solid fill, so any pixel of any crop or scaling carries the same colour.
        bitmap.eraseColor(0xFF3F51B5);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picked picture is indigo; every avatar has another colour. */
    private static boolean showsThePicture(ImageView view) {
        // Any drawable that is not a BitmapDrawable counts as not showing the picture.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        // Only the top-left pixel is read, which is enough because the picture is one colour. For
        // 0xFF3F51B5, blue is 181 and red is 63, so both tests pass.
        int pixel = ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
        return Color.blue(pixel) > 150 && Color.red(pixel) < 100;
    }

    /** Change Picture, with the camera permission granted, opens the gallery-or-camera dialog. */
    private Profile pictureDialog() {
        // Both are set before the profile starts, and the click then finds the dialog showing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Profile profile = fromMenu();
        profile.findViewById(R.id.changeprofile).performClick();
        assertTrue(profile.profileDialog.isShowing());
        return profile;
    }

    /** Runs the crop screen the profile asked for and hands its answer back. */
    private void crop(Profile profile) {
        ShadowActivity.IntentForResult cropRequest = shadowOf(profile).getNextStartedActivityForResult();
        // The profile asks for the crop with request code 3.
        assertEquals(3, cropRequest.requestCode);
        CropImage crop = start(CropImage.class, cropRequest.intent);
        // Hands CropImage's own result code and intent back to the profile, as if that screen had
        // returned.
        shadowOf(profile).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void aGalleryPictureIsCroppedSquareAndShowsOnProfileMenuAndTable() throws Exception {
        Profile profile = pictureDialog();
        profile.profileDialog.findViewById(R.id.button1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 300×200 picture comes back as the pick result, as a file URI.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(300, 200))));
        crop(profile);

        String path = Preference.getProfileImagePath();
        assertEquals(profile.galleryCopyFile.getPath(), path);
        Bitmap cropped = BitmapFactory.decodeFile(path);
        // The crop is square on the shorter side: 300×200 becomes 200×200.
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // The picture index becomes -1 once a file is saved. The cancelled crop test shows it
        // stays 0 otherwise.
        assertEquals(-1, Preference.getProfilePicture());
        // The image loads asynchronously; waitFor polls for it, up to 5000 ms.
        waitFor(() -> showsThePicture(profile.userImageView), 5000);
        assertTrue(showsThePicture(profile.userImageView));

        // The menu and the table are started fresh and read the same saved path.
        Dashboard menu = start(Dashboard.class);
        Playing table = start(Playing.class);
        waitFor(() -> showsThePicture(menu.profilePicture) && showsThePicture(table.bottomUserImage), 5000);
        assertTrue(showsThePicture(menu.profilePicture));
        assertTrue(showsThePicture(table.bottomUserImage));
    }

    @Test
    public void aCameraPictureIsWrittenThroughTheProviderAndCropped() throws Exception {
        Profile profile = pictureDialog();
        profile.profileDialog.findViewById(R.id.button2).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture intent carries the content URI, on the app's provider, that the photo is to
        // be written to.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.example.cyranix.provider", output.getAuthority());
        // The camera app writes the photo where it was asked to.
        try (OutputStream out = profile.getContentResolver().openOutputStream(output);
             java.io.FileInputStream in = new java.io.FileInputStream(picture(120, 160))) {
            in.transferTo(out);
        }
        // The capture result has no data. The profile reads the photo from the output URI it chose
        // itself.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(profile);

        // A 120×160 photo cropped square on its shorter side is 120 high.
        assertEquals(120, BitmapFactory.decodeFile(Preference.getProfileImagePath()).getHeight());
    }

    @Test
    public void aCancelledPickOrCropChangesNothing() throws Exception {
        Profile profile = pictureDialog();
        profile.profileDialog.findViewById(R.id.button1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // A cancelled pick starts no crop.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(profile).getNextStartedActivityForResult());

        // A crop of a file that is not a picture ends cancelled.
        profile.galleryCopyFile.getParentFile().mkdirs();
        // A zero-byte file at the copy location, so the crop has nothing it can decode.
        new FileOutputStream(profile.galleryCopyFile).close();
        // Calls startCrop directly, skipping the pick.
        profile.startCrop();
        crop(profile);
        // Nothing was saved: the path is still empty and the picture index still 0.
        assertEquals("", Preference.getProfileImagePath());
        assertEquals(0, Preference.getProfilePicture());
    }

    @Test
    public void theGameClosesTheProfileWhenThePlayersTurnComes() {
        Profile profile = start(Profile.class, new Intent().putExtra("MyProfile", true).putExtra("FromWhere", true).putExtra("user", 0));
        // Message 2009 goes to the static handler that the game shares with the profile opened
        // from the table.
        Profile.handler.sendEmptyMessage(2009);
        idle(10);
        assertTrue(profile.isFinishing());
        // The profile also closes its dialogs as it finishes.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
