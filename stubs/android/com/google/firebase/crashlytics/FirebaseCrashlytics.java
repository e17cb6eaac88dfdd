/*
 * Stand-in for Firebase Crashlytics, a service that can't be had here: it keeps the errors it is
 * given, in order, and the custom keys set. No run crashed before.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public final List<Throwable> recorded = new ArrayList<>();
    public final Map<String, String> customKeys = new LinkedHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void recordException(Throwable throwable) {
        recorded.add(throwable);
    }

    public void setCustomKeys(CustomKeysAndValues keysAndValues) {
        customKeys.putAll(keysAndValues.values);
    }

    /**
     * Fixed at false, while Crashlytics reports whether the previous run crashed.
     */
    public boolean didCrashOnPreviousExecution() {
        return false;
    }
}
