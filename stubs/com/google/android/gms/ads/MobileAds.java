/*
 * Stand-in for Google Mobile Ads. No network and no ad server: set-up completes at once, and every
 * load succeeds at once unless a test has set noFill, when it fails with "No ad to show.". A shown
 * ad reports, in the service's order, that it showed, that the reward was earned (rewarded ads,
 * unless a test has set closedEarly) and that it was dismissed.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /** Set by a test to make the next loads find no ad. */
    public static boolean noFill;
    /** Set by a test to have the user close the next rewarded ads before the reward is earned. */
    public static boolean closedEarly;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
