/* Stand-in for the Chartboost SDK's GDPR consent: "1" behavioral, "0" not. */
package com.chartboost.sdk.Privacy.model;

public class GDPR extends DataUseConsent {
    public static final String GDPR_STANDARD = "gdpr";

    public enum GDPR_CONSENT {
        NON_BEHAVIORAL, BEHAVIORAL
    }

    public GDPR(GDPR_CONSENT consent) {
        super(GDPR_STANDARD, consent == GDPR_CONSENT.BEHAVIORAL ? "1" : "0");
    }
}
