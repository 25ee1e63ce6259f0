/*
 * Stand-in for Firebase Analytics: no network, events are dropped.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Keeps one shared instance whose logEvent drops each event, unlike Firebase, which records it.
 */
public final class FirebaseAnalytics {
    public static FirebaseAnalytics instance;

    public static final class Param {
        public static final String GROUP_ID = "group_id";
        public static final String ITEM_LOCATION_ID = "item_location_id";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
