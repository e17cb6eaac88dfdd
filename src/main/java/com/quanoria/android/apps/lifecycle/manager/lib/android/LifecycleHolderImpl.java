/*
 * Tracks lifecycle owners through weak references and observes each one until it is destroyed.
 * register stores the owner and adds this observer; onDestroy removes the observer and prunes the
 * set with StaleReferencePredicate. getAliveOwners reads the same set. The other callbacks do
 * nothing.
 */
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
     * Weak references let tracked owners be garbage collected; insertion order is kept.
     */
    public final LinkedHashSet<WeakReference<LifecycleOwner>> owners = new LinkedHashSet<>();

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Stops callbacks from an owner that will emit no more events.
        owner.getLifecycle().removeObserver(this);
        // Drop references that were cleared or point to the owner being torn down
        CollectionsKt.removeAll(this.owners, new StaleReferencePredicate(owner));
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    /** Tracks the owner until it is destroyed. */
    public final void register(LifecycleOwner owner) {
        if (owners.add(new WeakReference<>(owner))) {
            owner.getLifecycle().addObserver(this);
        }
    }

    /**
     * Skips references whose owner was already collected.
     */
    public final Set<LifecycleOwner> getAliveOwners() {
        ArrayList<LifecycleOwner> alive = new ArrayList<>();
        for (WeakReference<LifecycleOwner> weakReference : this.owners) {
            LifecycleOwner owner = weakReference.get();
            if (owner != null) {
                alive.add(owner);
            }
        }
        // Collapses an owner registered more than once into a single entry.
        return CollectionsKt.toSet(alive);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
