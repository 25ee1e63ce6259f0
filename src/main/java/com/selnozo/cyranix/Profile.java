/*
 * Android screen that shows a player's profile: name, avatar, coin total and won, lost and played
 * counts, all read from Preference. On the player's own profile, one button switches the name
 * between a label and an edit field, and another starts the picture flow. That flow runs
 * checkPermissions (one permission at a time, on Android 6 and up) and then showProfileDialog,
 * whose gallery and camera listeners lead to onActivityResult. There, request 1 copies the picked
 * image into galleryCopyFile, requests 1 and 2 go to startCrop, and request 3 stores the cropped
 * path and shows it if decodeScaledBitmap can read it. The static handler and permissionIndex are
 * shared by every instance, and onDestroy clears view images and closes any open dialog.
 */
package com.selnozo.cyranix;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.Preference;


import app.ui.AdActivity;
import app.ui.ProfileCameraClickListener;
import app.ui.ProfileClickListener;
import app.ui.ProfileDialogOkListener;
import app.ui.ProfileImagePicker;
import app.ui.ProfileMessageCloseClickListener;
import app.ui.ProfileMessageHandler;
import app.ui.ProfileNameEditorListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.SoundManager;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Profile extends AdActivity implements View.OnClickListener {
    /**
     * Replaced in each onCreate with a Handler around ProfileMessageHandler for that instance;
     * being static, it points at the most recently created screen.
     */
    static public Handler handler;
    /**
     * Paired by position with the permissions array; checkPermissions indexes it only below
     * permissions.length, which is 1 or 3, so the three codes cover both cases.
     */
    public static int[] permissionRequestCodes = {3005, 3010, 3011};
    /**
     * Static, so its value carries over to later instances of this screen; in this class it only
     * moves up in checkPermissions and down by one when a request is refused.
     */
    public static int permissionIndex = 0;
    public Dialog            messageDialog;
    public TextView          gamesWonView, gamesLostView, gamesPlayedView;
    public ArrayList<Boolean> flags = new ArrayList<Boolean>();
    public DisplayImageOptions                displayOptions;
    public SoundManager       mediaManager;
    public TextView           totalCoinsView;
    /**
     * fromGame starts true and onCreate overwrites it from "FromWhere" only on the player's own
     * profile; while true, the edit buttons are hidden and the lost count subtracts one.
     */
    public boolean            fromGame  = true, isMyProfile = true;
    public ImageView          changeNameButton, userImageView;
    public TextView           userNameView;
    public EditText           nameEdit;
    public Dialog             profileDialog;
    public File               cameraPhotoFile, galleryCopyFile;
    public GameHelper sessionTracker = GameHelper.getInstance();
    /**
     * onClick ignores taps until the clock reaches this value; it starts at construction time, so
     * taps work at once, and onResume moves it 3000 ms ahead after the picture dialog has been
     * shown.
     */
    public long                             clickEnableTime = SystemClock                              .elapsedRealtime();
    /**
     * The pictures live in the app's own storage, which from Android 10 needs no storage
     * permission, so there only the camera is asked for.
     */
    public String[]                         permissions     = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new String[]{Manifest.permission.CAMERA} : new String[]{Manifest.permission
            .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.CAMERA};
    /**
     * Fades a tapped view from full to half opacity; it is built once here and started on every
     * accepted tap.
     */
    public AlphaAnimation clickAnimation;
    /**
     * Compared in onClick with a 1000 ms gap, so taps less than one second apart are dropped;
     * starting at 0 lets the first tap through.
     */
    public long lastClickTime     = 0;
    /**
     * Set each time the picture dialog is filled in; onResume reads it, clears it and starts the 3
     * second tap lock.
     */
    public boolean profileDialogShown = false;
    /**
     * Set in onDestroy just before recycleViews, which does its work only within 8000 ms of this
     * time.
     */
    public long                             pausedAt        = 0;

    public Profile() {
        clickAnimation = new AlphaAnimation(1F, 0.5F);
    }

    /**
     * Builds profileDialog on the first call and reuses it afterwards; a dialog that already
     * exists is not shown again while the activity is finishing or destroyed, or while the dialog
     * is still open. isDestroyed exists only from API 17, hence the split by version. Every call
     * refills the shared dialog layout with the gallery and camera labels. The dialog is not
     * cancelable, so it can be closed only through its buttons.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public final void showProfileDialog() {
        boolean dialogFlag = true;
        try {
            if (profileDialog != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isFinishing() || isDestroyed() || profileDialog.isShowing()) {
                        dialogFlag = false;
                    }
                } else if (isFinishing() || profileDialog.isShowing()) {
                    dialogFlag = false;
                }
            } else {
                profileDialog = new Dialog(Profile.this, R.style.Theme_Transparent); // Create dialog object
                profileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove the title bar
                profileDialog.setContentView(R.layout.dialog);
                profileDialog.setCancelable(false);

                Window window = profileDialog.getWindow();
                window.getAttributes().windowAnimations = R.style
                        .PauseDialogAnimation;
            }
        } catch (Exception e) {
            // Any failure while building or checking the dialog ends the method without showing
            // anything.
            dialogFlag = false;
            e.printStackTrace();
        }

        if (!dialogFlag) {
            return;
        }


        profileDialogShown = true;
        TextView  title         = (TextView) profileDialog.findViewById(R.id
                .title); // Set Title
        ImageView line          = (ImageView) profileDialog.findViewById(R.id.line);
        TextView  message       = (TextView) profileDialog.findViewById(R.id.message); // Set Message
        Button    galleryButton = (Button) profileDialog.findViewById(R.id.button1); // First Button
        Button    cameraButton  = (Button) profileDialog.findViewById(R.id.button2); // Second Button
        ImageView closeBtn      = (ImageView) profileDialog.findViewById(R.id.close);
        galleryButton.setText(getResources().getString(R.string.gallery));
        cameraButton.setText(getResources().getString(R.string.camera));
        title.setText(getResources().getString(R.string.profile_pic)); // Set Dialog Title
        message.setText(getResources().getString(R.string.select_avatar)); // Set Dialog Message
        galleryButton.setVisibility(View.VISIBLE);
        cameraButton.setVisibility(View.VISIBLE);
        closeBtn.setVisibility(View.VISIBLE);

        // The listeners are created again on every show and replace those set on the reused dialog
        // last time; each one gets this activity.
        galleryButton.setOnClickListener(new ProfileImagePicker(this));

        cameraButton.setOnClickListener(new ProfileCameraClickListener(this));

        closeBtn.setOnClickListener(new ProfileClickListener(this));

        Preference.showDialog(profileDialog);
    }

    /**
     * Walks permissions from permissionIndex onward, skipping granted ones by recursion. It asks
     * only for the first missing one, with its paired code, and returns;
     * onRequestPermissionsResult calls back in on a grant. Once the index passes the end, the
     * picture dialog opens. Example on Android 10 and up with permissions {CAMERA}: index 0 is not
     * granted, so 3005 is requested and the index becomes 1; a grant calls back in, 1 > 0, and the
     * dialog shows.
     */
    public final void checkPermissions() {


        if (permissionIndex <= permissions.length - 1) {
            if (checkSelfPermission(permissions[permissionIndex]) != PackageManager
                    .PERMISSION_GRANTED) {
                requestPermissions(new String[]{permissions[permissionIndex]},
                                permissionRequestCodes[permissionIndex]);
                // The index moves on before the answer arrives, so a grant resumes at the next
                // entry; a refusal steps it back.
                permissionIndex++;
                return;
            }
            permissionIndex++;
            checkPermissions();
        } else {
            showProfileDialog();
        }
    }

    /**
     * Callers use only whether the result is null, as a test that the stored file can be read. The
     * first pass decodes just the bounds. The loop finds the smallest integer scale with
     * width*height/scale² at or under 300000. A sampled decode one step below that is then resized
     * to about 300000 pixels, keeping the aspect ratio. A missing or unopenable file throws
     * FileNotFoundException, which is an IOException, and the method returns null.
     */
    @SuppressLint("NewApi")
    public final Bitmap decodeScaledBitmap(String path) {

        Bitmap scaledPhoto = null;
        Uri    uri         = Uri.fromFile(new File(path));

        try {
            ContentResolver resolver = getContentResolver();
            InputStream     in       = resolver.openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight; that
            // pass uses up the stream, so it is closed here and a new one is opened below.
            BitmapFactory.decodeStream(in, null, options);

            if (in != null) {
                in.close();
            }

            // grow the sample size until the pixel count drops under the limit
            int scale = 1;
            while ((options.outWidth * options.outHeight * (1f / Math.pow(scale, 2))) > 300000.0) {
                scale++;
            }

            in = resolver.openInputStream(uri);
            // Despite its name, desiredWidth ends up as the target height; x is the target width.
            double desiredWidth;

            if (scale > 1) {
                // Stepping back one leaves the sampled image at or above the limit, and
                // createScaledBitmap then brings it down. For 3000x2000 (6,000,000 pixels), scale
                // 4 gives 375000, which is still over the limit, and scale 5 gives 240000, so the
                // loop stops at 5 and the sample is 4, decoding to 750x500.
                scale--;

                options = new BitmapFactory.Options();
                options.inSampleSize = scale;
                Bitmap pcImage = BitmapFactory.decodeStream(in, null, options);
                if (pcImage == null) {
                    // A corrupt or cut-off file falls back like one that can't be opened.
                    in.close();
                    return null;
                }

                int height = pcImage.getHeight();
                int width  = pcImage.getWidth();

                // This solves (width/height)·h² = 300000 for h. For the 750x500 sample the ratio
                // is 1.5, so h = √200000 ≈ 447.2 and x ≈ 447.2/500·750 ≈ 670.8, giving a 670x447
                // result.
                desiredWidth = Math.sqrt(300000.0 /
                        (((double) width) / height));

                double x = (desiredWidth / height) * width;

                scaledPhoto = Bitmap.createScaledBitmap(pcImage,
                        ((int) x), (int) desiredWidth, true);
                // The sampled bitmap is no longer needed once the scaled copy exists, so its
                // pixels are freed here.
                pcImage.recycle();
                System.gc();

            } else {
                // A scale of 1 means the image already has at most 300000 pixels (for example
                // 600x500), so it is decoded at full size without resizing.
                scaledPhoto = BitmapFactory.decodeStream(in);
            }

            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }

        return scaledPhoto;
    }

    /**
     * Same reuse rules as the picture dialog, but with a single button closed through
     * ProfileMessageCloseClickListener. A message that arrives while the dialog is already open is
     * dropped, not queued.
     */
    @SuppressLint({"NewApi", "SetTextI18n"})
    public final void showMessageDialog(String titleTxt, String messageTxt, String buttonTxt) {
        boolean dialogFlag = true;

        try {
            if (messageDialog == null) {
                messageDialog = new Dialog(Profile.this, R.style.Theme_Transparent); // Create dialog object
                messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove the title bar
                messageDialog.setContentView(R.layout.dialog);
                messageDialog.setCancelable(false);

                Window window = messageDialog.getWindow();
                window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isFinishing() || isDestroyed() || messageDialog.isShowing()) {
                        dialogFlag = false;
                    }
                } else {
                    if (isFinishing() || messageDialog.isShowing()) {
                        dialogFlag = false;
                    }
                }
            }
        } catch (Exception e) {
            dialogFlag = false;
            e.printStackTrace();
        }

        if (!dialogFlag) {
            return;
        }

        TextView  title   = (TextView) messageDialog.findViewById(R.id.title); // Set Title
        ImageView line    = (ImageView) messageDialog.findViewById(R.id.line);
        TextView  message = (TextView) messageDialog.findViewById(R.id.message); // Set Message
        Button    button  = (Button) messageDialog.findViewById(R.id.button1); // First Button
        // Concatenating with "" turns a null argument into the text "null" rather than throwing.
        title.setText("" + titleTxt);
        message.setText("" + messageTxt);
        button.setText("" + buttonTxt);
        button.setOnClickListener(new ProfileMessageCloseClickListener(this));

        Preference.showDialog(messageDialog);
    }

    /**
     * Works depth first through the tree, clearing the image of each ImageView leaf and the
     * background of every non-group leaf. Nested ViewGroups are only descended into; their own
     * backgrounds are left alone. A null root does nothing.
     */
    public void recycleViews(ViewGroup view) {
        if ((SystemClock.elapsedRealtime() - pausedAt) > 8000) {
            // only runs shortly after onDestroy recorded pausedAt
            return;
        }

        if (view != null) {
            for (int i = view.getChildCount() - 1; i >= 0; i--) {
                View child = view.getChildAt(i);

                if (child instanceof ViewGroup) {
                    recycleViews((ViewGroup) child);
                } else {
                    if (child != null) {
                        try {
                            if (child instanceof ImageView) {
                                try {
                                    ((ImageView) child).setImageResource(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            child.setBackgroundResource(0);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * aspectX and aspectY of 6 and 6 ask for a square selection; the input and output extras both
     * name galleryCopyFile, so the crop overwrites that file. Any failure to launch is printed and
     * the avatar stays as it was.
     */
    public final void startCrop() {
        try {
            Intent intent = new Intent(getApplicationContext(),
                    CropImage.class);
            // The crop screen crops the picture the camera or the gallery copy wrote, in place. The
            // crop result returns its output under "image-path" with request code 3.
            intent.putExtra("image-path", galleryCopyFile.getPath());
            intent.putExtra("image-path1", galleryCopyFile.getPath());
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 6);
            intent.putExtra("aspectY", 6);
            startActivityForResult(intent, 3);
            // Slides the crop screen in from the right; 0 leaves the outgoing screen without an
            // animation.
            overridePendingTransition(R.anim.fromrighttoleft, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled picker or crop, is ignored and leaves
     * the current avatar in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            ContentResolver resolver = getContentResolver();
            // The picked content is copied into galleryCopyFile in 1024 byte chunks;
            // try-with-resources closes both streams even on failure. A null data intent throws
            // inside the resource list and ends in the catch, which shows the alert and skips the
            // crop.
            try (InputStream     input    = resolver.openInputStream(data.getData());
                 FileOutputStream output  = new FileOutputStream(galleryCopyFile)) {
                byte[] buffer    = new byte[1024];
                int    bytesRead = 0;
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showMessageDialog("Alert", "The picture could not be copied.", "OK");
                return;
            }
            startCrop();

        } else if (requestCode == 2) {
            // No copying happens here; the crop works on whatever is already at galleryCopyFile.
            startCrop();
        } else if (requestCode == 3) {
            // The crop's output path; without it nothing is stored and the avatar stays unchanged.
            final String path = data.getStringExtra("image-path");
            if (path == null) {
                return;
            }

            Preference.setProfileImagePath(path);
            Preference.prefs.edit().putInt("AVATAR_INDEX", -1).apply();

            // Three-way choice, repeated in onCreate: an empty stored path shows the default
            // drawable, a path decodeScaledBitmap can read shows the file, and anything else falls
            // back to the default. The test bitmap is discarded, and ImageLoader decodes the file
            // again itself.
            if (Preference.getProfileImagePath().equals("")) {
                ImageLoader.getInstance().displayImage("drawable://" +
                        Preference.getDefaultAvatar(), userImageView, displayOptions);
            } else if (decodeScaledBitmap(Preference.getProfileImagePath()) !=
                    null) {
                ImageLoader.getInstance().displayImage("file://" + Preference.getProfileImagePath(),
                        userImageView, displayOptions);
            } else {
                ImageLoader.getInstance().displayImage("drawable://" +
                        Preference.getDefaultAvatar(), userImageView, displayOptions);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with its own exit animation; super.onBackPressed is not called.
        finish();
        overridePendingTransition(R.anim.none, R.anim.tolefttoright);
    }

    /**
     * Ignores a tap made less than 1000 ms after the last accepted one, or before clickEnableTime.
     * For example, with lastClickTime at 4500 a tap at 5000 is dropped, while one at 5600 passes.
     */
    @Override
    public void onClick(View v) {
        if ((SystemClock.elapsedRealtime() - lastClickTime) >= 1000
                && clickEnableTime <= SystemClock.elapsedRealtime()) {
            lastClickTime = SystemClock.elapsedRealtime();
            v.startAnimation(clickAnimation);
            switch (v.getId()) {
                case R.id.closebtn:
                    v.startAnimation(clickAnimation);
                    mediaManager.playClick();
                    finish();
                    break;

                case R.id.changeprofile:
                    mediaManager.playClick();

                    // For another player's profile the button is already hidden, and this check
                    // also keeps the picture flow from starting.
                    if (isMyProfile) {
                        // Runtime permissions exist only from Android 6, so earlier versions go
                        // straight to the dialog.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkPermissions();
                        } else {
                            showProfileDialog();
                        }
                    }
                    break;

                // Switches between the name label and the edit field. On the second press the
                // trimmed text is saved when it is not empty and differs from the stored name.
                case R.id.changename:
                    mediaManager.playClick();

                    if (userNameView.getVisibility() == View.VISIBLE) {

                        // The first press fills the field with the stored name and swaps the label
                        // for it; the keyboard is hidden, not opened, so the player has to tap the
                        // field.
                        nameEdit.setText(Preference.getUserName());

                        nameEdit.setVisibility(View.VISIBLE);
                        userNameView.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                                .INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);

                    } else {
                        nameEdit.setVisibility(View.GONE);
                        // For example, "  Ann " is saved as "Ann", while a blank field leaves the
                        // old name and label as they were.
                        String uNewName = nameEdit.getText().toString().trim();


                        if (!uNewName.isEmpty() && !uNewName.equals(Preference.getUserName())) {

                            userNameView.setText("" + uNewName);
                            Preference.setUserName(uNewName);

                        }


                        userNameView.setVisibility(View.VISIBLE);

                        // Resets the edit button icon; nothing in the first branch changes it.
                        changeNameButton.setImageResource(R.drawable
                                .editnamebtn);
                    }

                // The changename case has no break and falls into default, which only breaks.
                default:
                    break;

            }
        }
    }

    /**
     * Memory and disk caching are off, so each display reads the file again; this matters because
     * the crop keeps writing to the same path. The profile kind comes from the extras, with
     * "MyProfile" defaulting to true when absent. The buttons, temp files, avatar and counters are
     * then set up.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);

        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(false);
        optionsBuilder.cacheOnDisk(false);
        optionsBuilder.displayer(new FadeInBitmapDisplayer(1000));
        displayOptions = optionsBuilder.build();


        mediaManager = SoundManager.getInstance(getApplicationContext());
        Bundle b =null;
        try {
            b = getIntent().getExtras();
            if (b != null) {
                if (b.containsKey("MyProfile")) {
                    isMyProfile = b.getBoolean("MyProfile");
                }

                b.containsKey("watchMode");

                b.containsKey("user");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View[] decor = new View[6];

        userNameView = (TextView) findViewById(R.id.username);

        changeNameButton = (ImageView) findViewById(R.id.changename);
        userImageView = (ImageView) findViewById(R.id.userimage);
        nameEdit = (EditText) findViewById(R.id.edtname);
        TextView changeProfileButton = (TextView) findViewById(R.id.changeprofile);

        for (int i = 0; i < decor.length; i++) {
            decor[i] = findViewById(getResources()
                    .getIdentifier("decor" + i, "id", getPackageName()));
        }

        totalCoinsView = (TextView) findViewById(R.id.totalcoins);

        gamesWonView = (TextView) findViewById(R.id.profilegamewoncounter);
        gamesLostView = (TextView) findViewById(R.id.profilegamelostcounter);
        gamesPlayedView = (TextView) findViewById(R.id.profilegameplayedcounter);


        ImageView close = (ImageView) findViewById(R.id.closebtn);

        // Another player's profile hides the button; a hidden view takes no clicks, so the
        // listener set again below has no effect there.
        if (isMyProfile) {
            changeProfileButton.setOnClickListener(this);
        } else {
            changeProfileButton.setVisibility(View.GONE);
        }

        close.setOnClickListener(this);
        changeProfileButton.setOnClickListener(this);

        changeNameButton.setOnClickListener(this);

        if (!isMyProfile) {
            changeNameButton.setVisibility(View.GONE);
        }
        // Only the player's own profile reads "FromWhere"; for other profiles fromGame stays true,
        // which affects the lost count below.
        if (isMyProfile) {
            try {
                if (b != null) {
                    if (b.containsKey("FromWhere")) {
                        fromGame = b.getBoolean("FromWhere");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (fromGame) {
                changeProfileButton.setVisibility(View.GONE);
                changeNameButton.setVisibility(View.GONE);
            }
        } else {
            changeProfileButton.setVisibility(View.GONE);
        }

        // Both temp files live in app-specific storage, external when it is mounted and internal
        // otherwise, which matches the permission list above.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { // sd card is available
            cameraPhotoFile = new File(getExternalFilesDir(null),
                    "temp_photo.jpg");
            galleryCopyFile = new File(getExternalFilesDir(null),
                    "temp_photo1.jpg");
        } else {
            cameraPhotoFile = new File(getFilesDir(), "temp_photo" +
                    ".jpg");
            galleryCopyFile = new File(getFilesDir(), "temp_photo1" +
                    ".jpg");
        }

        handler = new Handler(new ProfileMessageHandler
                (this));

        try {
            // Only the player's own profile gets its avatar and coin total filled in here.
            if (isMyProfile) {
                if (Preference.getProfileImagePath().equals("")) {
                    ImageLoader.getInstance().displayImage("drawable://" +
                            Preference.getDefaultAvatar(), userImageView, displayOptions);
                } else if (decodeScaledBitmap(Preference.getProfileImagePath()) != null) {
                    ImageLoader.getInstance().displayImage("file://" + Preference.getProfileImagePath(),
                            userImageView, displayOptions);
                } else {
                    ImageLoader.getInstance().displayImage("drawable://" + Preference
                            .getDefaultAvatar(), userImageView, displayOptions);
                }

                totalCoinsView.setText("" + (Preference.formatAmount(Preference
                        .getChips())));
                // highestChipLevel is written only when it goes up: with 1500 coins and a stored
                // 1200, it becomes 1500.
                long currentLevel = Preference.getChips();
                long maxLevel = Preference.prefs.getLong("highestChipLevel", 0L);
                if (currentLevel > maxLevel) {
                    Preference.prefs.edit().putLong("highestChipLevel", currentLevel).apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int noOfGamesPlayed = (int) Preference.getGamesPlayed();
        int noOfGamesWon = (int) (Preference.getGameWonCount());

        gamesWonView.setText("" + Preference.getGameWonCount());

        if (fromGame) {
            // With 10 games played and 4 won, the screen shows 5 lost while fromGame is true and 6
            // otherwise.
            gamesLostView.setText(""+ (noOfGamesPlayed - noOfGamesWon - 1));
        } else {
            gamesLostView.setText(""+ (noOfGamesPlayed - noOfGamesWon ));
        }

        try {
            gamesPlayedView.setText("" + Preference.getGamesPlayed());
        } catch (ArithmeticException e) {
            gamesPlayedView.setText(""+ Preference.getGamesPlayed());
        }

        nameEdit.setOnEditorActionListener(new ProfileNameEditorListener(this));

    }

    /**
     * pausedAt is set just before recycleViews so its 8000 ms check passes. Both dialogs are then
     * closed if they are open, since a dialog still showing when its activity is destroyed leaks
     * its window. Each step has its own try so that one failure does not skip the rest.
     */
    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            pausedAt = SystemClock.elapsedRealtime();
            recycleViews((ViewGroup) findViewById(R.id.playingmainframe));
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        try {
            if ((messageDialog != null) && (messageDialog.isShowing())) {
                Preference.dismissDialog(messageDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if ((profileDialog != null) && (profileDialog.isShowing())) {
                Preference.dismissDialog(profileDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestCode is not checked: the first grant result decides. A grant continues the chain in
     * checkPermissions, while a refusal or an empty, cancelled result shows a new one-button
     * notice.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            checkPermissions();
        } else {
            // Undoes the advance made when the request was sent, so the next tap asks for the same
            // permission again; for example, 1 goes back to 0.
            permissionIndex--;

            // A new dialog is built for every refusal, with no reuse; ProfileDialogOkListener
            // receives it so it can close it.
            final Dialog dialog = new Dialog(Profile.this,
                    R.style.Theme_Transparent); // Create dialog object
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove the title bar
            dialog.setContentView(R.layout.dialog);
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            window.getAttributes().windowAnimations = R.style
                    .PauseDialogAnimation;

            TextView  title   = (TextView) dialog.findViewById(R.id
                    .title); // Set Title
            ImageView line = (ImageView) dialog.findViewById(R.id.line);
            TextView  message = (TextView) dialog.findViewById(R.id
                    .message);	// Set Message
            Button    button  = (Button) dialog.findViewById(R.id.button1);	// First Button
            title.setText("Stop!");
            message
                    .setText("Call Break needs minimum following \n permissions to proceed" +
                            ".\n External Storage Access\n" +
                            "Please go back and grant those \n permissions. Your data \n is " +
                            "safe and secure with us!");
            button.setText("Ok");
            button.setOnClickListener(new ProfileDialogOkListener(this, dialog));
            Preference.showDialog(dialog);
        }
    }

    /**
     * Returning to this screen after the picture dialog has been shown, for example from the
     * picker, the crop or a permission prompt, locks taps for 3000 ms. The name (own profile only)
     * and the coin total are read again on every resume, so changes made elsewhere appear here.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        if (profileDialogShown) {
            profileDialogShown = false;
            clickEnableTime = SystemClock.elapsedRealtime() + 3000;
        }

        super.onResume();


        sessionTracker.getClass();

        if (isMyProfile) {
            userNameView.setText(String.format("%s", Preference.getUserName()));
        }

        totalCoinsView.setText(""
                + Preference.formatAmount(Preference.getChips()));
    }
}
