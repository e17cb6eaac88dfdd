/*
 * Stand-in for Google's User Messaging Platform, a consent service that can't be had here: the
 * parameters of a consent information update.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            // Holds no settings, unlike UMP's builder, which can also tag under-age users.
            return new ConsentRequestParameters();
        }
    }
}
