package com.quanoria.android.apps.lifecycle.manager.lib.android;

import androidx.lifecycle.q_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import nc.l_2;

import oc.h_2;
import oc.i_2;

public final class StaleReferencePredicate extends i_2 implements l_2 {
    public final q_2 owner;

    public StaleReferencePredicate(q_2 r_2) {
        super(1);
        this.owner = r_2;
    }

    @Override
    public final Object m(Object obj) {
        Reference reference = (WeakReference) obj;
        h_2.f(reference, "it");
        // True for a reference whose referent was collected, or whose referent matches the owner
        // this predicate was built with.
        return Boolean.valueOf(reference.get() == null || h_2.a(reference.get(), this.owner));
    }
}
