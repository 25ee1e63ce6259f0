/*
 * Runs the game's main menu screen. onCreate starts the ad SDK, analytics, image loading, sounds
 * and Google sign-in, then binds the menu controls to this activity as its click or check
 * listener. Taps go through onClick, which debounces them and branches on the tapped view to open
 * other screens, share or rate flows, the leaderboard or an interstitial ad. Four dialogs are
 * built on first use, reused afterwards and dismissed in onDestroy. Chip count, sound setting,
 * profile image and ad dates live in Preference; the gameState and dataManager singletons and the
 * static uiHandler carry state shared beyond this screen.
 */
package com.selnozo.cyranix;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Privacy.model.CCPA;
import com.chartboost.sdk.Privacy.model.DataUseConsent;
import com.chartboost.sdk.Privacy.model.GDPR;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.utils.Preference;

import app.ads.InterstitialAdManager;
import app.cyranix.ui.AdTimestamps;
import app.cyranix.ui.ContextTypefaceLoader;
import app.cyranix.ui.CurveTrailView;
import app.cyranix.ui.CurveView;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.CurveViewN;
import app.cyranix.ui.CurveViewO;
import app.cyranix.ui.CurveViewP;
import app.cyranix.ui.SoundManager;
import app.ui.AdActivity;
import app.ui.DashboardBackClick;
import app.ui.DashboardExitClick;
import app.ui.DashboardHolder;
import app.ui.DashboardLeaderboardSuccessListener;
import app.ui.DashboardMessageHandler;
import app.ui.DashboardSaveClick;
import app.ui.DashboardSettingsClickListener;
import app.ui.DashboardStartClickListener;
import app.ui.DashboardStoresClickListener;
import app.ui.DashboardStoresOpenListener;
import app.ui.EmptyClickListener;
import app.ui.ShareChooserClick;
import app.ui.ShareIntentAdapter;
import app.ui.SignInCompleteListener;
import app.util.TextBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class Dashboard extends AdActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Static, so it is shared by every Dashboard and any code reading it. onCreate replaces it
     * with a handler whose callback is DashboardMessageHandler for this activity, onDestroy sets
     * it to null, and onResume puts back a plain Handler only when it is null.
     */
    public static Handler uiHandler = new Handler();
    public ImageView shareButton;
    public ImageView leaderboardButton;
    public ImageView rateUsButton;
    public ImageView miniGamesButton;
    public ImageView profileFrame;
    public ImageView profilePicture;
    public TextView profileName;
    public TextView chipStoreButton;
    public CheckBox soundCheckBox;
    public ImageView feedbackButton;
    public ImageView playNowButton;
    public ImageView privateTableButton;
    /**
     * Shared singleton; onCreate stores today's day of the month in its day field.
     */
    public AdTimestamps dataManager = AdTimestamps.getInstance();
    /**
     * Shared singleton that supplies level tables, share app names and the version label. Play Now
     * writes the chosen stake into its delay field before Playing starts.
     */
    public GameHelper gameState = GameHelper.getInstance();
    public TextView versionText;
    public TextView signInEmailText;
    public DisplayImageOptions imageOptions;
    /**
     * Five Points, each set to 300 by 1000 in onCreate and handed to the curve view constructors.
     */
    public Point sizeA;
    public Point sizeB;
    public Point sizeC;
    public Point sizeD;
    public Point sizeE;
    public SoundManager soundManager;
    /**
     * Each dialog is built on its first request and then kept and reused, so its text and
     * listeners are set again every time it is shown.
     */
    public Dialog exitDialog = null;
    public Dialog buyChipsDialog;
    public Dialog outOfChipsDialog;
    public Dialog messageDialog;
    public InterstitialAdManager interstitialAdManager;
    public String[] optionNames;
    public GoogleSignInAccount signedInAccount;
    /**
     * Time of the last accepted click on the elapsedRealtime clock. onResume may set it up to 500
     * ms in the future to lengthen the debounce window.
     */
    public long lastClickTime = 0L;
    /**
     * Set just before recycleViews runs in onDestroy. While it stays 0, the 8000 ms guard in
     * recycleViews makes it return at once on any device that has been up longer than 8 seconds.
     */
    public long pausedAt = 0L;
    /**
     * Fades a tapped view from full to half opacity; one instance is shared by every button.
     */
    public AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f);

    /**
     * Builds an identity color matrix whose fifth column adds level to red, green and blue and
     * leaves alpha alone, so it brightens the image rather than changing its saturation. With
     * level 20, as used in onCreate, a pixel (100, 150, 200) becomes (120, 170, 220), and channels
     * stop at 255. The second matrix is a copy of the first, so the returned filter is the same
     * either way.
     */
    public static ColorMatrixColorFilter createSaturationFilter(int level) {
        ColorMatrix cMatrix = new ColorMatrix();
        int saturation = level;
        float t = (float) saturation;
        cMatrix.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, t, 0.0f, 1.0f, 0.0f, 0.0f, t, 0.0f, 0.0f, 1.0f, 0.0f, t, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        ColorMatrix satMatrix = new ColorMatrix();
        satMatrix.set(cMatrix);
        return new ColorMatrixColorFilter(satMatrix);
    }

    /**
     * Shows the stored user name and picks the avatar source. An empty stored path, or a path that
     * decodeScaledBitmap cannot read, falls back to the default drawable; otherwise ImageLoader
     * loads the file itself with imageOptions. The decoded bitmap serves only as a readability
     * test and is then discarded. Any exception is printed and leaves the previous picture in
     * place.
     */
    public final void refreshProfile() {
        profileName.setText(Preference.getUserName());
        try {
            if (Preference.getProfileImagePath().equals("")) {
                ImageLoader.getInstance().displayImage("drawable://" + Preference.getDefaultAvatar(), profilePicture, imageOptions);
            } else if (decodeScaledBitmap(Preference.getProfileImagePath()) != null) {
                ImageLoader.getInstance().displayImage("file://" + Preference.getProfileImagePath(), profilePicture, imageOptions);
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + Preference.getDefaultAvatar(), profilePicture, imageOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the file at filePath into a bitmap of about THUMBNAIL_SIZE pixels in total, or
     * returns null when the file cannot be opened. It first reads only the bounds, then finds the
     * smallest whole scale whose square brings the pixel count under the limit. It samples one
     * step below that scale and resizes exactly to the area. Each pass opens a fresh stream
     * because the bounds pass consumes the first one.
     */
    public final Bitmap decodeScaledBitmap(String filePath) {
        BitmapFactory.Options options;
        Bitmap tempBitmap = null;
        Uri uri = Uri.fromFile(new File(filePath));
        // A limit on pixel area, width times height, not on side length.
        final int THUMBNAIL_SIZE = 300000;
        try {
            ContentResolver resolver = this.getContentResolver();
            int scale = 1;
            InputStream input = resolver.openInputStream(uri);
            options = new BitmapFactory.Options();
            // Only width and height are filled in here; no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, options);
            if (input != null) {
                input.close();
            }
            while (true) {
                // Raises scale until the area divided by scale squared fits. For a 2000 by 1500
                // image (3,000,000 pixels), scale 3 gives 333,333, still too big, and scale 4
                // gives 187,500 and stops. If the bounds decode failed, width and height are -1,
                // the product is 1, and the loop stops at scale 1.
                if ((options.outWidth * options.outHeight) * (1 / Math.pow(scale, 2)) > THUMBNAIL_SIZE) {
                    scale++;
                } else {
                    input = resolver.openInputStream(uri);
                    // Scale 1 means the image already fits, so the else branch decodes it at full
                    // size.
                    if (scale > 1) {
                        // Steps back to the last scale that was still too large, so sampling keeps
                        // more pixels than the limit and the exact resize below only shrinks. In
                        // the 2000 by 1500 case scale becomes 3. The decoder may round the sample
                        // size down to a power of two.
                        scale--;
                        options = new BitmapFactory.Options();
                        options.inSampleSize = scale;
                        Bitmap sampledBitmap = BitmapFactory.decodeStream(input, null, options);
                        int height = sampledBitmap.getHeight();
                        int width = sampledBitmap.getWidth();
                        // Solves x times y = THUMBNAIL_SIZE with x over y equal to the sampled
                        // aspect ratio. A 1000 by 750 sample gives y = sqrt(300000 / 1.333), about
                        // 474, and x about 632, so the result is 632 by 474.
                        double y = Math.sqrt(THUMBNAIL_SIZE / (((double) width) / height));
                        double x = (y / ((double) height)) * ((double) width);
                        tempBitmap = Bitmap.createScaledBitmap(sampledBitmap, (int) x, (int) y, true);
                        // The intermediate bitmap is freed at once, since only the resized copy is
                        // returned.
                        sampledBitmap.recycle();
                        System.gc();
                    } else {
                        tempBitmap = BitmapFactory.decodeStream(input);
                    }
                    if (input != null) {
                        input.close();
                    }
                    return tempBitmap;
                }
            }
        } catch (IOException e) {
            // Any failure to open or close the file, including a missing file, ends here and
            // yields null, which refreshProfile and onResume treat as no usable picture.
            return null;
        }
    }

    /**
     * Shows title and msg in the shared dialog layout with a single OK button wired to
     * DashboardSaveClick. The first call creates and shows the dialog. Later calls show it only
     * while the activity is neither finishing nor destroyed and the dialog is not already up, so a
     * message arriving while one is visible is dropped. Because the dialog is not cancelable, back
     * presses and outside taps do not close it.
     */
    @SuppressLint("NewApi")
    public final void showMessageDialog(String title, String msg) {
        boolean show = false;
        try {
            if (messageDialog == null) {
                messageDialog = new Dialog(this, R.style.Theme_Transparent);
                messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                messageDialog.setContentView(R.layout.dialog);
                messageDialog.setCancelable(false);
                messageDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                show = true;
            } else if (!isFinishing() && !isDestroyed()) {
                if (!messageDialog.isShowing()) {
                    show = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception during creation or the state checks leaves show false, and nothing is
        // displayed.
        if (!show) {
            return;
        }

        TextView dialogTitle = (TextView) messageDialog.findViewById(R.id.title);
        TextView dialogMessage = (TextView) messageDialog.findViewById(R.id.message);
        Button dialogButton = (Button) messageDialog.findViewById(R.id.button1);

        // Formatting through %s turns a null title or message into the text null instead of
        // throwing.
        dialogTitle.setText(String.format("%s", title));
        dialogMessage.setText(String.format("%s", msg));
        dialogButton.setText(R.string.ok);
        dialogButton.setOnClickListener(new DashboardSaveClick(this));

        Preference.showDialog(messageDialog);
    }

    /**
     * Reuses the shared dialog layout with a visible close icon and only the second button shown.
     * The first button is hidden and given EmptyClickListener.INSTANCE, so it would do nothing
     * even if shown. The show rules match showMessageDialog: created and shown on the first call,
     * afterwards shown only while the activity is alive and the dialog is hidden.
     */
    @SuppressLint("NewApi")
    public final void showOutOfChipsDialog() {
        boolean show = false;
        try {
            if (outOfChipsDialog == null) {
                outOfChipsDialog = new Dialog(this, R.style.Theme_Transparent);
                outOfChipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                outOfChipsDialog.setContentView(R.layout.dialog);
                outOfChipsDialog.setCancelable(false);
                outOfChipsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                show = true;
            } else if (!isFinishing() && !isDestroyed()) {
                if (!outOfChipsDialog.isShowing()) {
                    show = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!show) {
            return;
        }

        TextView dialogTitle = (TextView) outOfChipsDialog.findViewById(R.id.title);
        ImageView close = (ImageView) outOfChipsDialog.findViewById(R.id.close);
        TextView dialogMessage = (TextView) outOfChipsDialog.findViewById(R.id.message);
        Button dialogButton1 = (Button) outOfChipsDialog.findViewById(R.id.button1);
        Button dialogButton2 = (Button) outOfChipsDialog.findViewById(R.id.button2);

        close.setVisibility(View.VISIBLE);

        dialogTitle.setText(R.string.out_of_chips);
        dialogMessage.setText(R.string.noChip_msg);
        dialogButton1.setText(getResources().getString(R.string.free_chips));
        dialogButton1.setVisibility(View.GONE);
        dialogButton2.setText(getResources().getString(R.string.buy_chips));
        dialogButton2.setVisibility(View.VISIBLE);

        close.setOnClickListener(new DashboardStartClickListener(this));
        dialogButton1.setOnClickListener(EmptyClickListener.INSTANCE);
        dialogButton2.setOnClickListener(new DashboardStoresClickListener(this));

        Preference.showDialog(outOfChipsDialog);
    }

    // Clears image and background resources of all descendant views, within 8000 ms of pausedAt
    public void recycleViews(ViewGroup layout) {
        // onDestroy sets pausedAt to the current time right before the call, so the check passes
        // there. With pausedAt still 0, or more than 8000 ms old, nothing is cleared.
        if (SystemClock.elapsedRealtime() - pausedAt > 8000)
            return;
        if (layout == null)
            return;
        int nChildCount = layout.getChildCount();
        // Walks the children from last to first and recurses into each ViewGroup. Only leaf views
        // have their image and background cleared; the backgrounds of groups are left.
        for (int i = nChildCount - 1; i >= 0; i--) {
            View view = layout.getChildAt(i);
            if (view instanceof ViewGroup) {
                recycleViews((ViewGroup) view);
            } else if (view != null) {
                try {
                    // Clearing both the resource id and the bitmap drops whichever source the
                    // image view was using.
                    if (view instanceof ImageView) {
                        try {
                            ((ImageView) view).setImageResource(0);
                            ((ImageView) view).setImageBitmap(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs for every leaf view; a failure is caught for that view alone and the
                    // walk continues.
                    view.setBackgroundResource(0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the player to buy chips; Play Now opens it when the chip count covers no table stake.
     * Button one goes to DashboardStoresOpenListener and the visible close icon to
     * DashboardSettingsClickListener. The second button is left as the layout defines it. The show
     * rules are those of the other lazily built dialogs.
     */
    @SuppressLint("NewApi")
    public final void showBuyChipsDialog() {
        boolean show = false;
        try {
            if (buyChipsDialog == null) {
                buyChipsDialog = new Dialog(this, R.style.Theme_Transparent);
                buyChipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                buyChipsDialog.setContentView(R.layout.dialog);
                buyChipsDialog.setCancelable(false);
                buyChipsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                show = true;
            } else if (!isFinishing() && !isDestroyed()) {
                if (!buyChipsDialog.isShowing()) {
                    show = true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!show) {
            return;
        }


        TextView dialogTitle = (TextView) buyChipsDialog.findViewById(R.id.title);
        ImageView close = (ImageView) buyChipsDialog.findViewById(R.id.close);
        TextView dialogMessage = (TextView) buyChipsDialog.findViewById(R.id.message);
        Button dialogButton = (Button) buyChipsDialog.findViewById(R.id.button1);

        dialogTitle.setText(getResources().getString(R.string.out_of_chips_title));
        dialogMessage.setText(getResources().getString(R.string.out_of_chips_msg));
        dialogButton.setText(getResources().getString(R.string.buy_chips));
        close.setVisibility(View.VISIBLE);

        dialogButton.setOnClickListener(new DashboardStoresOpenListener(this));
        close.setOnClickListener(new DashboardSettingsClickListener(this));

        Preference.showDialog(buyChipsDialog);
    }

    /**
     * Handles two request codes. For 5000 the intent is read as a Google sign-in result, and
     * getResult throws ApiException on failure. In that case the email label is cleared and an
     * alert shows the exception message, or the signin_other_error string when the message is null
     * or empty. For 9004 it only logs, and any other code does nothing beyond the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 5000) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.e("MainActivity", "onActivityResult: sign in activity result " + task.isSuccessful());
                signedInAccount = account;
                // signedInAccount is the account that the leaderboard calls in onClick and
                // onCreate pass to the Games client.
                signInEmailText.setText(signedInAccount.getEmail());
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                signInEmailText.setText("");
                new AlertDialog.Builder(this).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        } else if (requestCode == 9004) {
            Log.e("MainActivity", "onActivityResult: leader board ui request ");
        }
    }

    /**
     * Delegate for the ad SDK's initialization callback; it shows a toast and logs the stored GDPR
     * consent. onCreate installs it just before starting the SDK and replaces it with
     * interstitialListener right after. So this object is the current delegate only between those
     * two setDelegate calls.
     */
    public ChartboostDelegate sdkInitListener = new ChartboostDelegate() {

        @Override
        public void didInitialize() {
            Toast.makeText(getApplicationContext(), "SDK is initialized", Toast.LENGTH_SHORT).show();
            Log.e("Interstitial", "SDK is initialized");

            // Printing GDPR status when initialization is finished
            DataUseConsent consent;
            try {
                // The cast throws when the stored consent is not a GDPR instance. That, and any
                // lookup failure, is logged and treated as no consent.
                consent = (GDPR) Chartboost.getDataUseConsent(Dashboard.this, GDPR.GDPR_STANDARD);
            } catch (Exception e) {
                Log.e("Interstitial", "Cannot parse consent to GDPR: " + e.toString());
                consent = null;
            }
            if (consent != null) {
                String value = consent.getConsent();
                if ("1".equals(value)) {
                    Log.e("Chartboost", "GDPR is BEHAVIORAL");
                } else if ("0".equals(value)) {
                    Log.e("Interstitial", "GDPR is NON_BEHAVIORAL");
                } else {
                    Log.e("Interstitial", "GDPR is INVALID CONSENT");
                }
            } else {
                Log.e("Interstitial", "GDPR is not set");
            }
        }
    };

    /**
     * Replaces the default back action with an exit confirmation. The first press builds the
     * dialog from the exit layout with the loaded typeface. Later presses show it again only while
     * the activity is alive and the dialog is not already up, so repeated presses do not stack
     * dialogs. Button one is handled by DashboardExitClick and button two by DashboardBackClick;
     * super.onBackPressed is not called here.
     */
    @Override
    public void onBackPressed() {
        // When this call returns true the back press is consumed entirely and the exit dialog does
        // not open. Leaving is up to the dialog's buttons.
        if (Chartboost.onBackPressed())
            return;
        boolean show = false;
        try {
            if (exitDialog == null) {
                exitDialog = new Dialog(this, R.style.Theme_Transparent);
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.setContentView(R.layout.exit);
                exitDialog.setCancelable(false);
                exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                show = true;
            } else if (!isFinishing() && !isDestroyed()) {
                if (!exitDialog.isShowing()) {
                    show = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!show) {
            return;
        }

        TextView dialogTitle = (TextView) exitDialog.findViewById(R.id.title);
        TextView dialogMessage = (TextView) exitDialog.findViewById(R.id.message);
        Button dialogButton1 = (Button) exitDialog.findViewById(R.id.button1);
        Button dialogButton2 = (Button) exitDialog.findViewById(R.id.button2);
        // Reads the static typeface after onCreate has constructed ContextTypefaceLoader, and
        // applies it again on every showing.
        dialogTitle.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        dialogMessage.setTypeface(ContextTypefaceLoader.typeface, Typeface.NORMAL);
        dialogButton1.setTypeface(ContextTypefaceLoader.typeface, Typeface.NORMAL);
        dialogButton2.setTypeface(ContextTypefaceLoader.typeface, Typeface.NORMAL);


        dialogTitle.setText(getResources().getString(R.string.exit_game_title));
        dialogMessage.setText(getResources().getString(R.string.exit_game_msg));

        dialogButton1.setOnClickListener(new DashboardExitClick(this));
        dialogButton2.setOnClickListener(new DashboardBackClick(this));
        Preference.showDialog(exitDialog);
    }

    /**
     * Acts only on soundCheckBox and flips the stored sound flag instead of using isChecked. With
     * the ringer in normal mode, a stored true becomes false with the off icon, and a stored false
     * becomes true with the on icon. In silent or vibrate mode it forces sound off, shows the off
     * icon and tells the player through gameState's message dialog.
     */
    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (cb == soundCheckBox) {
            soundManager.playClick();
            if (manager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                // The on icon is set first and is overwritten by the off icon only when sound is
                // being turned off.
                soundCheckBox.setBackgroundResource(R.drawable.soundon);
                if (Preference.isSoundEnabled()) {
                    soundCheckBox.setBackgroundResource(R.drawable.soundoff);
                    Preference.setSoundOn(false);
                } else {
                    Preference.setSoundOn(true);
                }

            } else {
                Preference.setSoundOn(false);
                soundCheckBox.setBackgroundResource(R.drawable.soundoff);
                gameState.showMessageDialog(this, false, "Please Enable Sound From Device Setting", "Alert");
            }
        }
    }

    /**
     * One handler for every bound menu view. It drops a click that comes within 1200 ms of the
     * last accepted one, plays the click sound and fades the view, then branches on which field
     * the view is. A view that matches no branch gets only the sound and the fade.
     */
    @Override
    public void onClick(View v) {
        // Example: if onResume runs at 10,000 ms and sets lastClickTime to 10,500, a tap at 11,000
        // ms gives a difference of 500, under 1,200, and is ignored. The first accepted tap is at
        // 11,700 ms.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1200) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playClick();
        v.startAnimation(clickAnimation);
        // The frame, the picture and the name all open the player's own Profile, marked by the two
        // extras.
        if (v == profileFrame || v == profilePicture || v == profileName) {
            v.startAnimation(clickAnimation);
            gameState.logSelectContent("DASHBOARD", "ONCLICK", "PROFILEIMAGE");
            soundManager.playClick();
            Intent intent = new Intent(getApplicationContext(), Profile.class);
            intent.putExtra("MyProfile", true);
            intent.putExtra("FromWhere", false);
            startActivity(intent);
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);

        } else if (v == shareButton) {
            // Sharing needs at least one network in the CONNECTED state. With no
            // ConnectivityManager, the device counts as offline and the no-internet message is
            // shown.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean connected = false;
            if (cm != null) {
                for (NetworkInfo network : cm.getAllNetworkInfo()) {
                    if (network.getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
            if (connected) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                final String link = "https://share.example/app";
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Join me on World's First Classic Call Break..." + link);

                List<ResolveInfo> shares = getPackageManager()
                        .queryIntentActivities(sendIntent, 0);
                List<Object> targetedShareIntents = new ArrayList<>();

                // Keeps only share targets whose label equals an entry of gameState.appNames,
                // ignoring case; the break adds a target once even if it matches several entries.
                // If no target matches, the list in the dialog is empty.
                for (ResolveInfo resInfo : shares) {
                    String applicationName = resInfo.loadLabel(getPackageManager()).toString();
                    for (int i = 0; i < gameState.appNames.length; i++) {
                        if (gameState.appNames[i].equalsIgnoreCase(applicationName)) {
                            targetedShareIntents.add(resInfo);
                            break;
                        }
                    }
                }

                AlertDialog.Builder shareBuilder = new AlertDialog.Builder(this);
                shareBuilder.setTitle("Share Via...");

                ShareIntentAdapter resInfoAdapter = new ShareIntentAdapter(this, R.layout.shareintent, targetedShareIntents.toArray());
                // ShareChooserClick receives the adapter and the prepared send intent for the row
                // the player taps.
                shareBuilder.setAdapter(resInfoAdapter, new ShareChooserClick(this, resInfoAdapter, sendIntent));

                if (!isFinishing())
                    shareBuilder.create().show();
            } else {
                gameState.showMessageDialog(this, false, getString(R.string.No_internet_msg), getString(R.string.No_internet_title));
            }
            soundManager.playClick();
        } else if (v == leaderboardButton) {/*Leader Board UI activity*/
            soundManager.playClick();
            // The check reads the last signed-in account, while the call passes the
            // signedInAccount field. The fetched intent goes to
            // DashboardLeaderboardSuccessListener, and failures are printed.
            if (GoogleSignIn.getLastSignedInAccount(this) != null) {
                Games.getLeaderboardsClient(this, signedInAccount)
                        .getLeaderboardIntent(getString(R.string.leaderboard_high_score))
                        .addOnSuccessListener(new DashboardLeaderboardSuccessListener(this))
                        .addOnFailureListener(Throwable::printStackTrace);
            } else {
                Log.e("TUT", "no last sign in. Not getting leaderboard client.");
            }
        } else if (v == chipStoreButton) {
            chipStoreButton.startAnimation(clickAnimation);
            gameState.logSelectContent("DASHBOARD", "ONCLICK", "CHIPSTORE");
            soundManager.playClick();
            startActivity(new Intent(getApplicationContext(), Stores.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);

        } else if (v == feedbackButton) {
            feedbackButton.startAnimation(clickAnimation);
            gameState.logSelectContent("DASHBOARD", "ONCLICK", "FEEDBACK");
            soundManager.playClick();
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@studio.example", null));
            // The subject carries gameState.label, the version name read in onCreate.
            intent.putExtra(Intent.EXTRA_SUBJECT, "Cyranix Feedback(Android V" + gameState.label + " )");
            startActivity(Intent.createChooser(intent, "Send email..."));

        } else if (v == rateUsButton) {
            rateUsButton.startAnimation(clickAnimation);
            gameState.logSelectContent("DASHBOARD", "ONCLICK", "RATEUS");
            soundManager.playClick();
            // If the store URI cannot be opened, startActivity throws, and the web page for the
            // same package id opens instead.
            try {
                Uri uri = Uri.parse("market://details?id=com.selnozo.cyranix");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.selnozo.cyranix")));
            }

        } else if (v == miniGamesButton) {
            // An interstitial that is loaded and not invalidated is shown in place of opening
            // MiniGames; in every other case MiniGames starts.
            boolean areAdsAvail = interstitialAdManager.ad != null && interstitialAdManager.ad.isAdLoaded();
            if (areAdsAvail) {
                boolean adInvalidated = interstitialAdManager.ad.isAdInvalidated();
                // An invalidated ad is reloaded for later use, and this tap falls through to
                // MiniGames. The cast expects listener to be the DashboardHolder that onCreate
                // passes in, and reaches the manager through its dashboard field.
                if (adInvalidated)
                    ((DashboardHolder) interstitialAdManager.listener).dashboard.interstitialAdManager.reload();
                if (adInvalidated)
                    areAdsAvail = false;
            }
            if (areAdsAvail) {
                if (interstitialAdManager.ad != null && interstitialAdManager.ad.isAdLoaded())
                    interstitialAdManager.ad.show();
            } else {
                miniGamesButton.startAnimation(clickAnimation);
                gameState.logSelectContent("DASHBOARD", "ONCLICK", "MINIGAMES");
                soundManager.playClick();
                startActivity(new Intent(getApplicationContext(), MiniGames.class));
            }

        } else if (v == playNowButton) {
            gameState.logSelectContent("DASHBOARD", "ONCLICK", "PLAYNOW");
            soundManager.playClick();
            playNowButton.startAnimation(clickAnimation);
            // Picks the stake from gameState.levelThresholds. Within each row, scanning from the
            // last entry down, the first value whose triple is at most the chip count is taken.
            // The break leaves only the inner loop, so a match in a later row overwrites one from
            // an earlier row. Example: with a row 100, 500, 1000 and 1,600 chips, 1000 needs
            // 3,000, so 500, needing 1,500, is taken.
            long chips = Preference.getChips();
            long max = 0;
            for (int i = 0; i < gameState.levelThresholds.length; i++) {
                for (int j = gameState.levelThresholds[i].length - 1; j >= 0; j--) {
                    if (gameState.levelThresholds[i][j] * 3 <= chips) {
                        max = gameState.levelThresholds[i][j];
                        String levelName = gameState.levelNames[i];
                        break;
                    }
                }
            }
            // When no triple is covered, a player who can cover the first entry of row 0 once
            // still plays at that stake. If the row above were row 0, 100 to 299 chips would give
            // 100. Below that, max stays 0 and the buy-chips dialog opens.
            if (max == 0) {
                if (chips >= gameState.levelThresholds[0][0]) {
                    max = gameState.levelThresholds[0][0];
                    String levelName = gameState.levelNames[0];
                }
            }
            if (max > 0) {
                // The chosen stake is handed over in gameState.delay before Playing starts.
                gameState.delay = max;
                startActivity(new Intent(getApplicationContext(), Playing.class));
                overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
            } else {
                showBuyChipsDialog();
            }

        } else if (v == privateTableButton) {
            privateTableButton.startAnimation(clickAnimation);
            gameState.logSelectContent("DASHBOARD", "ONCLICK", "PrivateTable");
            soundManager.playClick();
            startActivity(new Intent(getApplicationContext(), Private.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
    }

    /**
     * Sets up the screen in this order: ad consent and SDK start, analytics, image options, screen
     * size, typeface and sounds, then the ad date counter and view binding. After that come the
     * handler, the interstitial manager, Google sign-in with a leaderboard score submit, and
     * finally the curve views and the color filters. Preference is read and written from the first
     * steps onward.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dashboard);

        final SharedPreferences appDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Consent is recorded before startWithAppId, so the SDK starts with it already set.
        Chartboost.addDataUseConsent(this, new GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL));
        Chartboost.addDataUseConsent(this, new CCPA(CCPA.CCPA_CONSENT.OPT_IN_SALE));

        // The id and signature come from default preferences and fall back to the packaged
        // resource strings when either is empty. The fallback is written back, so later starts
        // read it from preferences.
        String appId = appDefaultPrefs.getString(getString(R.string.key_app_id_selected), "");
        String appSignature = appDefaultPrefs.getString(getString(R.string.key_app_signature_selected), "");
        if (appId.isEmpty() || appSignature.isEmpty()) {
            appId = getResources().getString(R.string.appId);
            appSignature = getResources().getString(R.string.appSignature);

            // Set default values to the preferences
            PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()
                    .putString(getString(R.string.key_app_id_selected), appId)
                    .putString(getString(R.string.key_app_signature_selected), appSignature)
                    .apply();
        }


        // Init SDK with values from shared preferences
        {
            // Initialize listeners
            Chartboost.setDelegate(sdkInitListener);

            // Initialize SDK
            Chartboost.startWithAppId(getApplicationContext(), appId, appSignature);
        }
        {
            // Replaces sdkInitListener right after start; from here on, SDK callbacks go to
            // interstitialListener.
            Chartboost.setDelegate(interstitialListener);
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        }
        gameState.analytics = FirebaseAnalytics.getInstance(this);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Profile pictures are cached neither in memory nor on disk, so each load reads the file
        // again and fades in over 1000 ms.
        builder.cacheInMemory(false);
        builder.cacheOnDisk(false);
        builder.displayer(new FadeInBitmapDisplayer(1000));
        imageOptions = builder.build();
        gameState.updateScreenSize(this);
        // Constructed for its side effect; the static typeface read on the next line is used only
        // after this call.
        new ContextTypefaceLoader(getApplicationContext());
        gameState.typeface = ContextTypefaceLoader.typeface;
        soundManager = SoundManager.getInstance(getApplicationContext());
        Calendar calendar = Calendar.getInstance();
        // DATE holds only the day of the month, not a full date.
        dataManager.day = calendar.get(Calendar.DATE);
        calendar.get(Calendar.DAY_OF_YEAR);
        int counter = dataManager.day;
        Preference.editor.putInt("DATE", counter).apply();
        // On the first run, ADSCOUNTER becomes the day of the month three days ahead and ads are
        // switched off. Example: a first run on the 10th stores 13, and on the 14th DATE 14 is
        // greater than 13, so ads are enabled. Because only the day of the month is compared, a
        // first run on the 30th of a 31-day month stores 2, and the next day's 31 already enables
        // ads.
        if (Preference.prefs.getInt("FIRST_TIME", 0) == 0) {
            Preference.prefs.edit().putInt("FIRST_TIME", 1).apply();
            calendar.add(Calendar.DATE, 3);
            int count = calendar.get(Calendar.DATE);
            Preference.prefs.edit().putInt("ADSCOUNTER", count).apply();
            Preference.setAdsEnabled(false);
        }
        // Once ads are enabled here, nothing in this class turns them off again.
        if (Preference.prefs.getInt("DATE", 0) > Preference.prefs.getInt("ADSCOUNTER", 0)) {
            Preference.setAdsEnabled(true);
        }

        shareButton = (ImageView) findViewById(R.id.sharebtn);
        leaderboardButton = (ImageView) findViewById(R.id.leaderboardbtn);
        rateUsButton = (ImageView) findViewById(R.id.rateusbtn);
        miniGamesButton = (ImageView) findViewById(R.id.minigamesbtn);
        shareButton.setOnClickListener(this);
        leaderboardButton.setOnClickListener(this);
        signInEmailText = findViewById(R.id.signInEmail);
        rateUsButton.setOnClickListener(this);
        miniGamesButton.setOnClickListener(this);
        profileFrame = (ImageView) findViewById(R.id.profilefrm);
        profileName = (TextView) findViewById(R.id.profilename);
        profilePicture = (ImageView) findViewById(R.id.profilepic);
        profilePicture.setVisibility(View.VISIBLE);
        chipStoreButton = (TextView) findViewById(R.id.chipstorebtn);
        soundCheckBox = (CheckBox) findViewById(R.id.soundbtn);
        feedbackButton = (ImageView) findViewById(R.id.feedbackbtn);
        playNowButton = (ImageView) findViewById(R.id.playnowbtn);
        privateTableButton = (ImageView) findViewById(R.id.privatetablebtn);
        versionText = (TextView) findViewById(R.id.version);
        // The checkbox state and icon come from the stored flag. The listener is attached
        // afterwards, so this setChecked does not trigger onCheckedChanged.
        soundCheckBox.setChecked(Preference.isSoundEnabled());
        if (soundCheckBox.isChecked())
            soundCheckBox.setBackgroundResource(R.drawable.soundon);
        else
            soundCheckBox.setBackgroundResource(R.drawable.soundoff);
        soundCheckBox.setOnCheckedChangeListener(this);
        profileFrame.setOnClickListener(this);
        profilePicture.setOnClickListener(this);
        profileName.setOnClickListener(this);
        chipStoreButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        playNowButton.setOnClickListener(this);
        privateTableButton.setOnClickListener(this);
        // Fills the name and picture once the profile views are bound; onResume repeats this.
        refreshProfile();
        chipStoreButton.setText(String.format("%s", Preference.formatAmount(Preference.getChips())));
        final Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.specialanim);
        final Animation animMove = AnimationUtils.loadAnimation(
                this.getApplicationContext(), R.anim.shakeanim);

        if (uiHandler == null) {
            uiHandler = new Handler();
        }

        // Replaces the shared static handler with one whose messages DashboardMessageHandler
        // handles for this activity.
        uiHandler = new Handler(new DashboardMessageHandler(this));

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // gameState.label holds the installed version name, which the feedback subject also
            // uses.
            gameState.label = pInfo.versionName;
            versionText.setText(String.format("%s", gameState.label));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The DashboardHolder passed here is what the mini-games branch of onClick casts the
        // manager's listener back to.
        interstitialAdManager = new InterstitialAdManager(this, "FACEBOOK_PLACEMENT_ID", new DashboardHolder(this));


        GoogleSignInOptions signInOption = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // When the last account lacks the requested email scope, or there is no account, a silent
        // sign-in runs and SignInCompleteListener gets its result. Otherwise the existing account
        // is used at once and its email is shown.
        if (!GoogleSignIn.hasPermissions(account, signInOption.getScopeArray())) {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(this, signInOption);
            signInClient.silentSignIn().addOnCompleteListener(this, new SignInCompleteListener(this));
        } else {
            Log.e("MainActivity", "signInSilently: has permission " + Arrays.toString(signInOption.getScopeArray()));
            Toast.makeText(this, "Sign In Success", Toast.LENGTH_SHORT).show();
            Log.e("MainActivity", "signInSilently: Sign In Success 1111111111111 ");
            signedInAccount = account;
            signInEmailText.setText(signedInAccount.getEmail());
        }
        {
            // Submits the current chip count as the high score whenever a last signed-in account
            // exists.
            if (GoogleSignIn.getLastSignedInAccount(this) != null) {
                Games.getLeaderboardsClient(this, signedInAccount)
                        .submitScore(getString(R.string.leaderboard_high_score), Preference.getChips());
            } else {
                Log.e("TUT", "no last sign in. Not getting leaderboard client.");
            }
        }

        // Each of the five curve views gets its own Point set to 300 by 1000, plus the design
        // size. The constructed objects are not kept, so only what their constructors do has any
        // effect.
        sizeA = new Point(300, 1000);
        sizeB = new Point(300, 1000);
        sizeC = new Point(300, 1000);
        sizeD = new Point(300, 1000);
        sizeE = new Point(300, 1000);

        new CurveViewN(getApplicationContext(), sizeA, gameState.designWidth, gameState.designHeight);
        new CurveView(getApplicationContext(), sizeB, gameState.designWidth, gameState.designHeight);
        new CurveTrailView(getApplicationContext(), sizeC, gameState.designWidth, gameState.designHeight);
        new CurveViewO(getApplicationContext(), sizeD, gameState.designWidth, gameState.designHeight);
        new CurveViewP(getApplicationContext(), sizeE, gameState.designWidth, gameState.designHeight);
        TextBuilder.putDefaultLong(Preference.prefs, "GameWonFirstTimeCount", 0L);
        try {
            PackageInfo info1;
            info1 = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = info1.versionName;
            versionText.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Applies the offset filter from createSaturationFilter, which adds 20 to each color
        // channel of the two play buttons.
        ColorMatrixColorFilter filter = createSaturationFilter(20);
        playNowButton.setColorFilter(filter);
        privateTableButton.setColorFilter(filter);

        {
            boolean isRemoveAdsPurchased = Preference.prefs.getBoolean("removeAdPurchased", false);
            boolean isRestoreButtonClicked = Preference.prefs.getBoolean("GetRestoreBtnClicked", false);
            int type = 0;
            if (isRemoveAdsPurchased) {
                if (isRestoreButtonClicked)
                    type = 1;
            }
            if (type == 0) {
                Preference.prefs.getBoolean("GetRestoreBtnClicked", false);
            }
        }

        optionNames = new String[5];
        optionNames[0] = "0";
        optionNames[1] = "1";
        optionNames[2] = "2";
        optionNames[3] = "3";
        optionNames[4] = "4";
    }

    /**
     * Dismisses each of the four dialogs that exists and is showing, each in its own try so one
     * failure does not skip the rest. It then releases the static sound pool and timer player held
     * by SoundManager, which affects every user of those statics. Finally it marks
     * Preference.started false, clears image and background resources under playingmainframe and
     * drops the static handler.
     */
    @Override
    @SuppressLint("NewApi")
    public void onDestroy() {
        super.onDestroy();
        try {
            if (exitDialog != null && exitDialog.isShowing()) {
                Preference.dismissDialog(exitDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (buyChipsDialog != null && buyChipsDialog.isShowing()) {
                Preference.dismissDialog(buyChipsDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (messageDialog != null && messageDialog.isShowing()) {
                Preference.dismissDialog(messageDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (outOfChipsDialog != null && outOfChipsDialog.isShowing()) {
                Preference.dismissDialog(outOfChipsDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SoundManager.soundPool.release();
            MediaPlayer player = SoundManager.timerPlayer;
            if (player != null) {
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Preference.started = false;
        try {
            // recycleViews only works within 8000 ms of pausedAt, so the time is taken immediately
            // before the call.
            pausedAt = SystemClock.elapsedRealtime();
            recycleViews((ViewGroup) findViewById(R.id.playingmainframe));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setting the static field to null stops it from holding a handler bound to this destroyed
        // activity; onCreate of a new instance installs a fresh one.
        uiHandler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * When gameState.flag is set, it is cleared and lastClickTime is moved 500 ms ahead, so taps
     * are ignored for 1,700 ms after resuming. It then refreshes the chip label and the profile,
     * and makes the avatar choice of refreshProfile a second time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (gameState.flag) {
            gameState.flag = false;
            lastClickTime = SystemClock.elapsedRealtime() + 500;
        }
        chipStoreButton.setText(String.format("%s", Preference.formatAmount(Preference.getChips())));
        refreshProfile();
        try {
            if (Preference.getProfileImagePath().length() > 0) {
                Drawable backgroundDraw = Drawable.createFromPath(Preference.getProfileImagePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Restores a plain Handler, without the DashboardMessageHandler callback, when the static
        // field was cleared.
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        if (Preference.getProfileImagePath().equals("")) {
            ImageLoader.getInstance().displayImage("drawable://" + Preference.getDefaultAvatar(), profilePicture, imageOptions);
        } else {
            if (decodeScaledBitmap(Preference.getProfileImagePath()) != null) {
                ImageLoader.getInstance().displayImage("file://" + Preference.getProfileImagePath(), profilePicture, imageOptions);
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + Preference.getDefaultAvatar(), profilePicture, imageOptions);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Calls onTrimMemory with 20, the value of ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, each
     * time the screen stops; any exception it throws is printed.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            onTrimMemory(20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
