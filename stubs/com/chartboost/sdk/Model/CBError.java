/* Stand-in for the Chartboost SDK's errors: the impression and click errors, parameter types only. */
package com.chartboost.sdk.Model;

public final class CBError {
    public static final class CBImpressionError {
    }

    public static final class CBClickError {
    }
}
