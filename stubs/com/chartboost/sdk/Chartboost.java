/*
 * Stand-in for the Chartboost interstitial SDK's static facade. No network and no ads: it keeps the
 * delegate and the consents it is handed, starting tells the delegate at once, and no ad is ever on
 * screen, so Back is never consumed.
 */
package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Privacy.model.DataUseConsent;

import java.util.HashMap;
import java.util.Map;

public final class Chartboost {
    public static ChartboostDelegate delegate;
    public static final Map<String, DataUseConsent> consents = new HashMap<>();

    /** True only while an ad takes the back press; none is ever shown here. */
    public static boolean onBackPressed() {
        return false;
    }

    /** Records a privacy consent, read back through getDataUseConsent. */
    public static void addDataUseConsent(Context context, DataUseConsent consent) {
        consents.put(consent.getPrivacyStandard(), consent);
    }

    /** The consent stored for privacyStandard ("gdpr" or "ccpa"), or null. */
    public static DataUseConsent getDataUseConsent(Context context, String privacyStandard) {
        return consents.get(privacyStandard);
    }

    /** Sets the delegate that receives the SDK's callbacks. */
    public static void setDelegate(ChartboostDelegate callbacks) {
        delegate = callbacks;
    }

    /** Starts the SDK, which tells the delegate at once. */
    public static void startWithAppId(Context context, String appId, String appSignature) {
        if (delegate != null) {
            delegate.didInitialize();
        }
    }

    /** No logs are written here, so the level changes nothing. */
    public static void setLoggingLevel(CBLogging.Level level) {
    }
}
