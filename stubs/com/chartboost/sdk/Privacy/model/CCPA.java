/* Stand-in for the Chartboost SDK's CCPA consent: "1" opted in to sale, "0" out. */
package com.chartboost.sdk.Privacy.model;

public class CCPA extends DataUseConsent {
    public static final String CCPA_STANDARD = "ccpa";

    public enum CCPA_CONSENT {
        OPT_OUT_SALE, OPT_IN_SALE
    }

    public CCPA(CCPA_CONSENT consent) {
        super(CCPA_STANDARD, consent == CCPA_CONSENT.OPT_IN_SALE ? "1" : "0");
    }
}
