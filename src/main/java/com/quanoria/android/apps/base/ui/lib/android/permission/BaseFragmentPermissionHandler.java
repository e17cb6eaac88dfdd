package com.quanoria.android.apps.base.ui.lib.android.permission;

import android.os.Bundle;

import androidx.activity.i_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.p_2;
import androidx.fragment.app.z_2;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import bc.x_2;

import d.b_2;

import dialog.BaseMessageDialog;
import dialog.DialogResultListener;

import fc.d_2;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import nc.l_2;

import permissions.PermissionLauncherCallback;
import permissions.PermissionRationaleDialog;
import permissions.RationaleResultCallback;

import util.ContextUtils;

/**
 * Base permission handler for fragment.
 * Implementation with the ActivityResultLauncher.
 */
public final class BaseFragmentPermissionHandler implements PermissionHandler, DefaultLifecycleObserver {

    /**
     * A random key per instance, used both as the fragment result key and as the dialog tag, so
     * two handlers on one fragment do not collide.
     */
    public final String requestKey;

    /**
     * Set while a request is waiting for its outcome. When it is non-null, a second request gets
     * the current grant state at once. dispatchResult clears it.
     */
    public l_2<? super Boolean, x_2> pendingCallback;

    public final Fragment fragment;

    public final PermissionHandler.Request request;

    public final m_2 launcher;

    public BaseFragmentPermissionHandler(Fragment fragment, PermissionHandler.Request request) {
        this.fragment = fragment;
        this.request = request;
        this.requestKey = UUID.randomUUID().toString();
        b_2 contract = new b_2();
        PermissionLauncherCallback callback = new PermissionLauncherCallback(this);
        o_2 registry = new o_2(fragment);
        // The launcher must be registered before the fragment is created, as the message states.
        // Construct this handler during initialization, onAttach or onCreate.
        if (fragment.s > 1) {
            throw new IllegalStateException(i_2.b("Fragment ", fragment, " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate())."));
        }
        AtomicReference atomicReference = new AtomicReference();
        p_2 observer = new p_2(fragment, registry, atomicReference, contract, callback);
        if (fragment.s >= 0) {
            observer.a();
        } else {
            fragment.m0.add(observer);
        }
        this.launcher = new m_2(atomicReference);
        // Rationale dialog result: launch the request when accepted, otherwise report the current state.
        final class ResultHandler extends oc.i_2 implements l_2 {
            ResultHandler() {
                super(1);
            }

            @Override
            public final Object m(Object o) {
                boolean accepted = (Boolean) o;
                // The request is launched only if the rationale was accepted and the fragment
                // still passes the CREATED check. Otherwise the caller gets the current grant
                // state.
                if (accepted && fragment.f0_3.d.f(Lifecycle.State.CREATED)) {
                    Object[] array = request.permissions.toArray(new String[0]);
                    launcher.a(array);
                } else {
                    dispatchResult();
                }
                return x_2.a;
            }
        }
        ResultHandler resultHandler = new ResultHandler();
        RationaleResultCallback rationaleCallback = new RationaleResultCallback(resultHandler);
        DialogResultListener listener = new DialogResultListener(rationaleCallback);
        // The rationale dialog answers under requestKey, and that answer reaches ResultHandler
        // through the listener chain above.
        fragment.v().a0(this.requestKey, fragment, new z_2(0, listener));
        fragment.f0_3.a(this);
    }

    @Override
    public final Object requestPermissions(d_2<? super Boolean> continuation) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        fc.h_2 cancellableContinuationImpl = new fc.h_2(bc.h_2.h(continuation));
        PermissionResultCallback permissionResultCallback = new PermissionResultCallback(cancellableContinuationImpl);
        // Only one request runs at a time, and only while the CREATED check passes. Otherwise the
        // caller gets the current grant state without any dialog.
        if (this.pendingCallback == null && this.fragment.f0_3.d.f(Lifecycle.State.CREATED)) {
            this.pendingCallback = permissionResultCallback;
            List<String> permissions = this.request.permissions;
            boolean allGranted = true;
            // An empty permission list counts as fully granted.
            for (String permission : permissions) {
                if (!ContextUtils.isPermissionGranted(permission)) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                dispatchResult();
            } else {
                boolean showRationale = false;
                for (String permission : permissions) {
                    FragmentHostCallback host = this.fragment.K;
                    // Without a host, no rationale is shown and the permissions are requested
                    // directly.
                    if (host != null && host.onShouldShowRequestPermissionRationale(permission)) {
                        showRationale = true;
                        break;
                    }
                }
                if (showRationale) {
                    Bundle bundle = j0.d_2.a(new bc.j_2<>("messageKey", this.request.message));
                    BaseMessageDialog dialog = null;
                    // If this check fails, no dialog appears and the request stays pending until
                    // dispatchResult runs.
                    if (this.fragment.C()) {
                        FragmentManager manager = this.fragment.v();
                        // An existing dialog found by this tag is reused rather than stacking a
                        // second one.
                        Fragment existing = manager.E(this.requestKey);
                        if (existing != null) {
                            dialog = (PermissionRationaleDialog) existing;
                        }
                        if (dialog != null) {
                            dialog.showDialog(manager, this.fragment, this.requestKey);
                        } else {
                            // Reflective creation needs an accessible no-arg constructor. Its
                            // checked exceptions are the ones this method declares.
                            Object created = PermissionRationaleDialog.class.getDeclaredConstructor().newInstance();
                            BaseMessageDialog newDialog = (BaseMessageDialog) created;
                            newDialog.i0(bundle);
                            newDialog.showDialog(manager, this.fragment, this.requestKey);
                        }
                    }
                } else {
                    Object[] array = this.request.permissions.toArray(new String[0]);
                    this.launcher.a(array);
                }
            }
        }
        else {
            boolean granted = true;
            for (String permission : this.request.permissions) {
                if (!ContextUtils.isPermissionGranted(permission)) {
                    granted = false;
                    break;
                }
            }
            permissionResultCallback.m(granted);
        }
        Object result = cancellableContinuationImpl.c();
        gc.a_2 suspended = gc.a_2.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Resolves the waiting caller with true only if every permission is granted now, then clears
     * the slot, even when nothing was waiting.
     */
    public final void dispatchResult() {
        l_2<? super Boolean, x_2> callback = this.pendingCallback;
        if (callback != null) {
            boolean granted = true;
            for (String permission : this.request.permissions) {
                if (!ContextUtils.isPermissionGranted(permission)) {
                    granted = false;
                    break;
                }
            }
            callback.m(granted);
        }
        this.pendingCallback = null;
    }

    /**
     * The handler unregisters itself and resolves any pending request, so a waiting caller is not
     * left without an answer.
     */
    @Override
    public final void b(LifecycleOwner owner) {
        owner.getLifecycle().c(this);
        dispatchResult();
    }

    @Override
    public final void a(LifecycleOwner owner) {}

    @Override
    public final void c(LifecycleOwner owner) {}

    @Override
    public final void h(LifecycleOwner owner) {}

    @Override
    public final void i(LifecycleOwner owner) {}

    @Override
    public final void l(LifecycleOwner owner) {}
}
