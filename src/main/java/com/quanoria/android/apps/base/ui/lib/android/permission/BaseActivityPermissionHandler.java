/*
 * Implements the permission handler contract for an activity as a lifecycle observer; its one
 * lifecycle action is detaching itself from the owner's lifecycle when that lifecycle is
 * destroyed.
 */
package com.quanoria.android.apps.base.ui.lib.android.permission;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base permission handler for activity.
 */
public final class BaseActivityPermissionHandler implements PermissionHandler, DefaultLifecycleObserver {
    /**
     * The remaining lifecycle callbacks need no work here; only onDestroy acts, removing this
     * handler from the owner's lifecycle.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {}

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Detaching here means the destroyed lifecycle no longer keeps this handler in its
        // observer list, so later lifecycle events never reach it.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {}

    @Override
    public final Object requestPermissions(Continuation<? super Boolean> continuation) {
        new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        throw null;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {}

    @Override
    public final void onPause(LifecycleOwner owner) {}

    @Override
    public final void onStop(LifecycleOwner owner) {}
}
