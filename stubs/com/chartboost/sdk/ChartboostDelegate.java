/*
 * Stand-in for the Chartboost SDK's delegate: every callback is empty, so the project's code
 * overrides the ones it wants.
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {
    /** The SDK has started. */
    public void didInitialize() {
    }

    public void didCacheInterstitial(String location) {
    }

    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
    }

    public void willDisplayInterstitial(String location) {
    }

    public void didDisplayInterstitial(String location) {
    }

    public boolean shouldRequestInterstitial(String location) {
        return true;
    }

    public void didCloseInterstitial(String location) {
    }

    public void didDismissInterstitial(String location) {
    }

    public void didFailToRecordClick(String location, CBError.CBClickError error) {
    }

    public void didClickInterstitial(String location) {
    }

    public boolean shouldDisplayInterstitial(String location) {
        return true;
    }
}
