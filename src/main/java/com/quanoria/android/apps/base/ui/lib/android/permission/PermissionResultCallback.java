/*
 * Bridges a permission answer into a coroutine: invoking it resumes the held continuation with the
 * given all-granted flag, so it may be invoked only once per continuation.
 */
package com.quanoria.android.apps.base.ui.lib.android.permission;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function1;

public final class PermissionResultCallback implements Function1<Boolean, Unit> {
    public final Continuation<Boolean> continuation;

    public PermissionResultCallback(SafeContinuation<Boolean> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Unit invoke(Boolean granted) {
        // A null Boolean would fail when it is unboxed here.
        this.continuation.resumeWith(granted.booleanValue());
        return Unit.INSTANCE;
    }
}
