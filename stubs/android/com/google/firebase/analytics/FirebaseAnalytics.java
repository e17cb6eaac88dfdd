/*
 * Stand-in for Firebase Analytics, a service that can't be had here: it keeps the events it is
 * given, in order, and the user properties set.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final List<String> events = new ArrayList<>();
    public final List<Bundle> params = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
        this.params.add(params);
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }
}
