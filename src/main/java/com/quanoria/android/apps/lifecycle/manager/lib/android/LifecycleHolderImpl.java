package com.quanoria.android.apps.lifecycle.manager.lib.android;

import androidx.lifecycle.e_2;
import androidx.lifecycle.q_2;

import cc.m_2;
import cc.o_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import oc.h_2;

public final class LifecycleHolderImpl implements e_2 {
    /**
     * Weak references let owners be collected without being unregistered. WeakReference keeps
     * Object identity equality, so the set can hold several references to one owner.
     */
    public final LinkedHashSet<WeakReference<q_2>> owners = new LinkedHashSet<>();

    @Override
    public final void a(q_2 r) {
    }

    @Override
    public final void b(q_2 r) {
        r.V().c(this);
        LinkedHashSet<WeakReference<q_2>> linkedHashSet = this.owners;
        StaleReferencePredicate staleReferencePredicate = new StaleReferencePredicate(r);
        h_2.f(linkedHashSet, "<this>");
        // Drop references that were cleared or point to the owner being torn down
        m_2.w(linkedHashSet, staleReferencePredicate, true);
    }

    @Override
    public final void c(q_2 r) {
    }

    public final Set<q_2> aliveOwners() {
        Iterable<WeakReference<q_2>> iterable = this.owners;
        ArrayList<q_2> arrayList = new ArrayList<>();
        for (WeakReference<q_2> weakReference : iterable) {
            // A null referent means the owner was collected; such an entry is skipped here but
            // stays in owners.
            q_2 r = weakReference.get();
            if (r != null) {
                arrayList.add(r);
            }
        }
        return o_2.N(arrayList);
    }

    @Override
    public final void h(q_2 r) {
    }

    @Override
    public final void i(q_2 r) {
    }

    @Override
    public final void l(q_2 r) {
    }
}
