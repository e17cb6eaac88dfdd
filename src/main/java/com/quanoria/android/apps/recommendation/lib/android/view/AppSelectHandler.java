/*
 * Wraps MainActivity.onAppSelected as a one-argument Kotlin function, so the apps adapter can
 * report a tapped app to the activity.
 */
package com.quanoria.android.apps.recommendation.lib.android.view;

import com.quanoria.android.apps.recommendation.lib.android.more.AppInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AppSelectHandler extends FunctionReferenceImpl implements Function1 {

    public AppSelectHandler(Object receiver) {
        // The receiver must be a MainActivity, because invoke casts it to that type.
        super(1, receiver, MainActivity.class, "onAppSelected",
                "onAppSelected(Lcom/quanoria/android/apps/recommendation/lib/android/more/AppInfo;)V", 0);
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not an AppInfo throws ClassCastException here.
        AppInfo info = (AppInfo) o;
        ((MainActivity) receiver).onAppSelected(info);
        return Unit.INSTANCE;
    }
}
