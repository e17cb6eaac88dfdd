/*
 * Asks for a fixed list of permissions on behalf of a fragment and suspends the calling coroutine
 * until a single "all granted" answer is known. requestPermissions stores a pending callback and
 * then does one of three things: it answers at once when everything is already granted, shows a
 * rationale dialog tagged with a per-handler random key, or launches the system request through
 * the launcher registered in the constructor. The dialog's fragment result is routed back through
 * ResultHandler, and dispatchResult resolves and clears the pending callback. onDestroy also
 * dispatches, so a waiting caller is resumed when the fragment goes away.
 */
package com.quanoria.android.apps.base.ui.lib.android.permission;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import dialog.DialogResultListener;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import permissions.PermissionLauncherCallback;
import permissions.PermissionRationaleDialog;
import permissions.RationaleResultCallback;

import unnamed.BaseDialog;

import util.ContextUtils;

/**
 * Base permission handler for fragment.
 * Implementation with the ActivityResultLauncher.
 */
public final class BaseFragmentPermissionHandler implements PermissionHandler, DefaultLifecycleObserver {

    /**
     * Random per-handler key used both as the fragment result key and as the dialog tag, so a
     * dialog result or an existing dialog is matched only to this handler.
     */
    public final String requestKey;

    /**
     * Non-null only while a request is in flight. It is set in requestPermissions and cleared in
     * dispatchResult, and while it is set any further request is answered immediately instead of
     * prompting again.
     */
    public Function1<? super Boolean, Unit> pendingCallback;

    public final Fragment fragment;

    public final PermissionHandler.Request request;

    public final ActivityResultLauncher<String[]> launcher;

    public BaseFragmentPermissionHandler(Fragment fragment, PermissionHandler.Request request) {
        this.fragment = fragment;
        this.request = request;
        this.requestKey = UUID.randomUUID().toString();
        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
        PermissionLauncherCallback callback = new PermissionLauncherCallback(this);
        // The launcher must be registered before the fragment is created: registerForActivityResult
        // throws otherwise. Construct this handler during onAttach or onCreate.
        this.launcher = fragment.registerForActivityResult(contract, callback);
        // Rationale dialog result: launch the request when accepted, otherwise report the current state.
        final class ResultHandler implements Function1<Boolean, Unit> {
            @Override
            public final Unit invoke(Boolean accepted) {
                // Below CREATED the fragment is destroyed or not yet created, so nothing is
                // launched and the waiting caller gets the current grant state instead.
                if (accepted && fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    String[] array = request.permissions.toArray(new String[0]);
                    launcher.launch(array);
                } else {
                    dispatchResult();
                }
                return Unit.INSTANCE;
            }
        }
        ResultHandler resultHandler = new ResultHandler();
        RationaleResultCallback rationaleCallback = new RationaleResultCallback(resultHandler);
        DialogResultListener listener = new DialogResultListener(rationaleCallback);
        // The listener is registered on the parent fragment manager, the same manager the dialog
        // is shown in. It is scoped to the fragment's lifecycle.
        fragment.getParentFragmentManager().setFragmentResultListener(this.requestKey, fragment, listener);
        // Observing the lifecycle lets onDestroy resume a caller that is still suspended.
        fragment.getLifecycle().addObserver(this);
    }

    @Override
    public final Object requestPermissions(Continuation<? super Boolean> continuation) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        // getOrThrow at the end returns the value directly if one of the branches below resumed
        // synchronously, as in the all-granted path; otherwise it returns the suspension marker.
        SafeContinuation<Boolean> safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted((Continuation<Boolean>) continuation));
        PermissionResultCallback permissionResultCallback = new PermissionResultCallback(safeContinuation);
        // Only one prompt runs at a time. A second call made while one is pending, or a call made
        // while the fragment is below CREATED, falls through to the else branch and gets the
        // current state.
        if (this.pendingCallback == null && this.fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            this.pendingCallback = permissionResultCallback;
            List<String> permissions = this.request.permissions;
            boolean allGranted = true;
            for (String permission : permissions) {
                if (!ContextUtils.isPermissionGranted(permission)) {
                    allGranted = false;
                    break;
                }
            }
            // Nothing to ask: dispatchResult resumes the caller with true and clears the pending
            // callback before getOrThrow runs.
            if (allGranted) {
                dispatchResult();
            } else {
                // One permission needing a rationale is enough to show the dialog for the whole
                // list.
                boolean showRationale = false;
                for (String permission : permissions) {
                    if (this.fragment.shouldShowRequestPermissionRationale(permission)) {
                        showRationale = true;
                        break;
                    }
                }
                if (showRationale) {
                    Bundle bundle = BundleKt.bundleOf(new Pair<>("messageKey", this.request.message));
                    BaseDialog dialog = null;
                    // If the fragment is not added, nothing is shown and the caller stays
                    // suspended until dispatchResult runs, at the latest from onDestroy.
                    if (this.fragment.isAdded()) {
                        FragmentManager manager = this.fragment.getParentFragmentManager();
                        // Reuses a dialog already in the manager under this request key rather
                        // than adding a second one.
                        Fragment existing = manager.findFragmentByTag(this.requestKey);
                        if (existing != null) {
                            dialog = (PermissionRationaleDialog) existing;
                        }
                        if (dialog != null) {
                            dialog.showDialog(manager, this.fragment, this.requestKey);
                        } else {
                            // The reflection call can throw the checked exceptions declared on
                            // requestPermissions, and they propagate to the caller.
                            BaseDialog newDialog = PermissionRationaleDialog.class.getDeclaredConstructor().newInstance();
                            newDialog.setArguments(bundle);
                            newDialog.showDialog(manager, this.fragment, this.requestKey);
                        }
                    }
                } else {
                    String[] array = this.request.permissions.toArray(new String[0]);
                    this.launcher.launch(array);
                }
            }
        }
        else {
            // The result is computed from the current grant state, so no dialog or launcher is
            // involved on this path.
            boolean granted = true;
            for (String permission : this.request.permissions) {
                if (!ContextUtils.isPermissionGranted(permission)) {
                    granted = false;
                    break;
                }
            }
            permissionResultCallback.invoke(granted);
        }
        return safeContinuation.getOrThrow();
    }

    /**
     * Re-reads the grant state instead of using the launcher's result map. For example, with two
     * permissions where one is granted and one is denied, the callback receives false. With an
     * empty permission list the loop never runs and the callback receives true.
     */
    public final void dispatchResult() {
        Function1<? super Boolean, Unit> callback = this.pendingCallback;
        if (callback != null) {
            boolean granted = true;
            for (String permission : this.request.permissions) {
                if (!ContextUtils.isPermissionGranted(permission)) {
                    granted = false;
                    break;
                }
            }
            callback.invoke(granted);
        }
        // Clearing the callback makes repeated calls harmless, because a second call finds null
        // and does nothing. This matters because a SafeContinuation throws if it is resumed twice.
        this.pendingCallback = null;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        // Resumes any caller still waiting, using whatever grant state holds at destruction.
        dispatchResult();
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {}

    @Override
    public final void onStart(LifecycleOwner owner) {}

    @Override
    public final void onResume(LifecycleOwner owner) {}

    @Override
    public final void onPause(LifecycleOwner owner) {}

    @Override
    public final void onStop(LifecycleOwner owner) {}
}
