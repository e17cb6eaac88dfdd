/*
 * Stand-in: MainActivity calls com.google.life.activity.api(Activity) at start, and no served
 * library has it. It does nothing.
 */
package com.google.life;

import android.app.Activity;

public final class activity {
    private activity() {
    }

    public static void api(Activity activity) {
    }
}
