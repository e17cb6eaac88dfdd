package com.quanoria.android.apps.base.ui.lib.android.permission;

import bc.x_2;

import fc.d_2;
import fc.h_2;

import nc.l_2;

import oc.i_2;

/**
 * Passes a Boolean permission outcome on to the continuation given at construction.
 */
public final class PermissionResultCallback extends i_2 implements l_2 {
    public final d_2<Boolean> continuation;

    public PermissionResultCallback(h_2 continuation) {
        super(1);
        this.continuation = continuation;
    }

    @Override
    public final Object m(Object obj) {
        // The argument must be a non-null Boolean; null fails on unboxing.
        Boolean is = (Boolean) obj;
        this.continuation.h(is.booleanValue());
        return x_2.a;
    }
}
