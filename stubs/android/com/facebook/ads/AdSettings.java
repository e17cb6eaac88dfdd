/*
 * Stand-in for Meta Audience Network's settings, an ad network that can't be had here: it keeps
 * the data processing options it is given.
 */
package com.facebook.ads;

public final class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options.clone();
    }
}
