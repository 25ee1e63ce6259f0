/*
 * Runs the splash screen. It switches the window to full-screen and starts the Audience Network
 * ads library. On first entry it records the device language and launch time, then posts a task
 * that opens the dashboard half a second later. A later creation while Preference.started is still
 * set finishes at once. onResume and onPause share the resumed flag, which opens Dashboard when
 * onResume arrives with the flag still set, and back from this screen kills the whole process.
 */
package com.selnozo.cyranix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.facebook.ads.AudienceNetworkAds;
import com.utils.Preference;

import app.util.TextBuilder;
import app.ui.SystemUiVisibilityKeeper;
import app.ui.LoginDashboardRunnable;
import app.cyranix.ui.GameHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Login extends Activity {
    public static final int unusedCode;
    public GameHelper helper = GameHelper.getInstance();
    /**
     * Set by onResume and cleared by onPause.
     */
    public boolean resumed = false;

    static {
        unusedCode = 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Kills the app's own process, so back from the splash ends the app instead of returning
        // to an earlier screen.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            final View decorView = getWindow().getDecorView();
            // The keeper receives the decor view whose system UI visibility changes it listens to.
            decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityKeeper(decorView));
        }
        setContentView(R.layout.splash);
        AudienceNetworkAds.initialize(this);
        // Digests the signing certificates; the digest itself is not used
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Static flag, cleared when the menu closes: setup runs once while the menu is open. A
        // creation of this activity in that time just finishes with the slide transition.
        if (!Preference.started) {
            Preference.started = true;
            SystemClock.elapsedRealtime();
            // Stores the device's current language code, for example "en", under USER_LANGUAGE
            // each time setup runs, overwriting any earlier value; apply writes in the background.
            String defaultLang = Locale.getDefault().getLanguage();
            Preference.prefs.edit().putString("USER_LANGUAGE", defaultLang).apply();
            long currentTime = java.lang.System.currentTimeMillis();
            // The launch time in epoch milliseconds is passed to TextBuilder.putLong under the key
            // ldate.
            TextBuilder.putLong(Preference.prefs, "ldate", currentTime);

            helper.updateScreenSize(this);
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("logoAnim")) {
                boolean isLogoAnim = getIntent().getExtras().getBoolean("logoAnim");
            }
            helper.updateScreenSize(Login.this);

            // onCreate runs on the main thread, so this Handler uses the main looper and the
            // runnable runs on the UI thread after 500 ms.
            Handler cardHandler = new Handler();
            cardHandler.postDelayed(new LoginDashboardRunnable(this), 500);
        } else {
            finish();
            // The incoming screen gets the "none" animation and this one leaves with the
            // left-to-right slide.
            overridePendingTransition(R.anim.none, R.anim.tolefttoright);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onPause clears the flag, this branch needs two onResume calls with no onPause
        // between them; a normal pause and resume only sets the flag again.
        if (resumed) {
            Intent i = new Intent(this, Dashboard.class);

            startActivity(i);
            finish();
            overridePendingTransition(R.anim.none, R.anim.tolefttoright);

        } else {
            resumed = true;
        }
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change, gained or lost, so full-screen mode comes back after a
        // dialog or the system bars have taken focus.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
