/*
 * Serves as a base activity that keeps the window in an immersive system UI state and sends the
 * back key and interstitial ad events through the Chartboost SDK. onCreate applies visibility
 * value 5894 on KitKat and later and installs SystemUiVisibilityKeeper, which applies the value
 * again whenever the fullscreen flag is cleared. onWindowFocusChanged applies the value on every
 * focus change. The delegate only logs each callback and approves every request and display.
 * onPause schedules a TaskChecker one second later.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

@SuppressLint("Registered")
public class AdActivity extends Activity
{
    /**
     * This class never passes the delegate to the SDK; it is public so another class can. Each
     * callback writes only an error-level log line tagged Interstitial.
     */
    public ChartboostDelegate interstitialListener = new ChartboostDelegate() {

        @Override
        public void didInitialize() {
            Log.e("Interstitial","didInitialize");
        }

        @Override
        public void didCacheInterstitial(String location) {
            Log.e("Interstitial", "didCacheInterstitial");
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            Log.e("Interstitial", "didFailToLoadInterstitial");
        }

        @Override
        public void willDisplayInterstitial(String location) {
            Log.e("Interstitial", "willDisplayInterstitial");
        }

        @Override
        public void didDisplayInterstitial(String location) {
            Log.e("Interstitial", "didDisplayInterstitial");
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            Log.e("Interstitial", "shouldRequestInterstitial");
            return true;
        }

        @Override
        public void didCloseInterstitial(String location) {
            Log.e("Interstitial", "SdidCloseInterstitial");
        }

        @Override
        public void didDismissInterstitial(String location) {
            Log.e("Interstitial", "didDismissInterstitial");
        }

        @Override
        public void didFailToRecordClick(String location, CBError.CBClickError error) {
            Log.e("Interstitial", "didFailToRecordClick");
        }

        @Override
        public void didClickInterstitial(String location) {
            Log.e("Interstitial", "didClickInterstitial");
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.e("Interstitial", "shouldDisplayInterstitial");
            return true;
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The listener is only installed from KitKat on. onWindowFocusChanged applies the same
        // value on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = getWindow().getDecorView();
            // The keeper applies the value again when the system clears the fullscreen flag, as
            // happens when the bars are revealed.
            decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityKeeper(decorView));
        }

    }
    @Override
    public void onBackPressed() {
        // Back goes through only when Chartboost.onBackPressed() returns false.
        if(!Chartboost.onBackPressed()){
            super.onBackPressed();
        }

    }
    @Override
    public void onPause()
    {
        super.onPause();
        // new Handler() binds to the looper of the calling thread, which is the main thread in a
        // lifecycle callback, so TaskChecker runs there 1000 ms after the pause.
        new Handler().postDelayed(new TaskChecker(this), 1000);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both gaining and losing focus, and skips the version check that onCreate makes.
        getWindow().getDecorView().setSystemUiVisibility(5894);

    }
}
