/*
 * Decides which weak references to drop when the captured owner is destroyed.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class StaleReferencePredicate implements Function1<WeakReference<LifecycleOwner>, Boolean> {
    public final LifecycleOwner owner;

    public StaleReferencePredicate(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Boolean invoke(WeakReference<LifecycleOwner> reference) {
        // For references to A, a cleared one and B, destroying A keeps only B.
        return reference.get() == null || Objects.equals(reference.get(), this.owner);
    }
}
