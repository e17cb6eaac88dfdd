package com.quanoria.android.apps.lifecycle.manager.lib.android;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class LifecycleHolderImpl implements DefaultLifecycleObserver {
    /**
     * Weak references let owners be collected without being unregistered. WeakReference keeps
     * Object identity equality, so the set can hold several references to one owner.
     */
    public final LinkedHashSet<WeakReference<LifecycleOwner>> owners = new LinkedHashSet<>();

    @Override
    public final void onCreate(LifecycleOwner r) {
    }

    @Override
    public final void onDestroy(LifecycleOwner r) {
        r.getLifecycle().removeObserver(this);
        LinkedHashSet<WeakReference<LifecycleOwner>> linkedHashSet = this.owners;
        StaleReferencePredicate staleReferencePredicate = new StaleReferencePredicate(r);
        // Drop references that were cleared or point to the owner being torn down
        CollectionsKt.removeAll(linkedHashSet, staleReferencePredicate);
    }

    @Override
    public final void onStart(LifecycleOwner r) {
    }

    /** Tracks the owner until it is destroyed. */
    public final void register(LifecycleOwner owner) {
        if (owners.add(new WeakReference<>(owner))) {
            owner.getLifecycle().addObserver(this);
        }
    }

    public final Set<LifecycleOwner> getAliveOwners() {
        Iterable<WeakReference<LifecycleOwner>> iterable = this.owners;
        ArrayList<LifecycleOwner> arrayList = new ArrayList<>();
        for (WeakReference<LifecycleOwner> weakReference : iterable) {
            // A null referent means the owner was collected; such an entry is skipped here but
            // stays in owners.
            LifecycleOwner r = weakReference.get();
            if (r != null) {
                arrayList.add(r);
            }
        }
        return CollectionsKt.toSet(arrayList);
    }

    @Override
    public final void onResume(LifecycleOwner r) {
    }

    @Override
    public final void onPause(LifecycleOwner r) {
    }

    @Override
    public final void onStop(LifecycleOwner r) {
    }
}
