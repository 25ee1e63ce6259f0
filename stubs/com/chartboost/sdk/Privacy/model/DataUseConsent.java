/* Stand-in for the Chartboost SDK's privacy consent: a privacy standard and its consent value. */
package com.chartboost.sdk.Privacy.model;

public abstract class DataUseConsent {
    public final String privacyStandard;
    public final String consent;

    public DataUseConsent(String privacyStandard, String consent) {
        this.privacyStandard = privacyStandard;
        this.consent = consent;
    }

    public String getPrivacyStandard() {
        return privacyStandard;
    }

    public String getConsent() {
        return consent;
    }
}
