/*
 * Stand-in for Firebase Remote Config, a service that can't be had here: the app's remote
 * settings. It holds the values activated so far; with no server to fetch from, a fetch activates
 * nothing new.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, FirebaseRemoteConfigValue> values = new LinkedHashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return new LinkedHashMap<>(values);
    }

    public String getString(String key) {
        FirebaseRemoteConfigValue value = values.get(key);
        return value == null ? "" : value.asString();
    }

    public Task<Boolean> fetchAndActivate() {
        // Completes with false and activates nothing, where Remote Config fetches new values from
        // its server.
        return Tasks.forResult(false);
    }
}
