package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

/**
 * Suppresses the lint check for an activity that is not registered in the manifest.
 */
@SuppressLint("Registered")
public class AdActivity extends Activity
{
    /**
     * Every interstitial callback only logs, and the two boolean callbacks always return true.
     */
    public e.d.a.f_2 interstitialListener = new e.d.a.f_2() {

        @Override
        public void r() {
            Log.e("Interstitial","didInitialize");
        }

        @Override
        public void d(String arg0) {
            Log.e("Interstitial", "didCacheInterstitial");
        }

        @Override
        public void e(String arg0, e.d.a.i.a.b arg1) {
            Log.e("Interstitial", "didFailToLoadInterstitial");
        }

        @Override
        public void g(String arg0) {
            Log.e("Interstitial", "willDisplayInterstitial");
        }

        @Override
        public void h(String arg0) {
            Log.e("Interstitial", "didDisplayInterstitial");
        }

        @Override
        public boolean j(String arg0) {
            Log.e("Interstitial", "shouldRequestInterstitial");
            return true;
        }

        @Override
        public void k(String arg0) {
            Log.e("Interstitial", "SdidCloseInterstitial");
        }

        @Override
        public void l(String arg0) {
            Log.e("Interstitial", "didDismissInterstitial");
        }

        @Override
        public void b(String arg0, e.d.a.i.a.a_2 arg1) {
            Log.e("Interstitial", "didFailToRecordClick");
        }

        @Override
        public void m(String arg0) {
            Log.e("Interstitial", "didClickInterstitial");
        }

        @Override
        public boolean n(String arg0) {
            Log.e("Interstitial", "shouldDisplayInterstitial");
            return true;
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fullscreen flags and the listener that restores them are set only on API 19 and
        // above.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityKeeper(decorView));
        }

    }
    @Override
    public void onBackPressed() {
        // Back goes through only when d.w.h_2.L() returns false.
        if(!d.w.h_2.L()){
            super.onBackPressed();
        }

    }
    @Override
    public void onPause()
    {
        super.onPause();
        // One second after pausing, a TaskChecker runs on a Handler bound to the calling thread's
        // looper.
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
        // The flags are applied again on every focus change, gaining or losing, with no API-level
        // check.
        getWindow().getDecorView().setSystemUiVisibility(5894);

    }
}
