package com.quanoria.android.apps.base.ui.lib.android.permission;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import fc.d_2;
import fc.h_2;

/**
 * Base permission handler for activity.
 */
public final class BaseActivityPermissionHandler implements PermissionHandler, DefaultLifecycleObserver {
    /**
     * The remaining lifecycle callbacks need no work here; only b acts, passing this handler to
     * the owner's lifecycle.
     */
    @Override
    public final void a(LifecycleOwner owner) {}

    @Override
    public final void b(LifecycleOwner owner) {
        owner.getLifecycle().c(this);
    }

    @Override
    public final void c(LifecycleOwner owner) {}

    @Override
    public final Object requestPermissions(d_2<? super Boolean> continuation) {
        new h_2(bc.h_2.h(continuation));
        throw null;
    }

    @Override
    public final void h(LifecycleOwner owner) {}

    @Override
    public final void i(LifecycleOwner owner) {}

    @Override
    public final void l(LifecycleOwner owner) {}
}
