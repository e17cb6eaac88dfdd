/*
 * Serves two unrelated roles, fixed by the constructor and recorded in kind. Kind 0 runs runtime
 * permission requests for a fragment: it registers an activity-result launcher and a
 * fragment-result listener under a random key, watches the fragment lifecycle, and completes a
 * suspended caller with whether every permission is granted, showing a rationale dialog first when
 * the platform asks for one. Kind 1 links a uy1 view target to a lifecycle and a job: start
 * registers observers and installs itself in the view's hn4, and dispose cancels the job and
 * removes them. pendingCallback holds an ma callback in kind 0 and the target in kind 1.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;

public final class PermissionRequest
implements qu0, ml3 {
   public final int kind;
   public final Object host;
   public final Object request;
   public final Object requestKey;
   public final Object launcher;
   public Object pendingCallback;

   public PermissionRequest(androidx.fragment.app.Fragment fragment, PermissionData permissionData) {
      this.kind = 0;
      fragment.getClass();
      this.host = fragment;
      this.request = permissionData;
      // The random key tags the rationale dialog and names the fragment-result channel, so two
      // requests on one fragment manager do not collide.
      String key = UUID.randomUUID().toString();
      key.getClass();
      this.requestKey = key;
      // AndroidX requires registerForActivityResult before the fragment is created, which is why
      // this happens in the constructor.
      n6 resultLauncher = fragment.registerForActivityResult(
      new m6(0),
      new f7(this, 6));
      resultLauncher.getClass();
      this.launcher = resultLauncher;

      a2 callback = new a2(this, 4);
      DispatchingFunction inner = new DispatchingFunction(callback, 10);
      DispatchingFunction outer = new DispatchingFunction(inner, 1);
      // Listens on requestKey, the same key requestPermissions passes to the rationale dialog's
      // showDialog; results go through outer and inner to the a2 callback.
      fragment.getParentFragmentManager().setFragmentResultListener((String)this.requestKey, fragment, new f7(outer, 22));
      // Registers for lifecycle events; for kind 0, w unregisters this and delivers any pending
      // result.
      fragment.getLifecycle().a(this);
   }

   /**
    * In kind 1 the shared fields hold other things: requestKey holds the lifecycle, launcher the
    * job and pendingCallback the view target.
    */
   public PermissionRequest(ph3 imageLoader, oy1 initialRequest, uy1 target, ja2 lifecycle, l52 job) {
      this.kind = 1;
      this.host = imageLoader;
      this.request = initialRequest;
      this.pendingCallback = target;
      this.requestKey = lifecycle;
      this.launcher = job;
   }

   private final void onReceive(ya2 owner) {
   }

   private final void onAttach(ya2 owner) {
   }

   private final void onDetach(ya2 owner) {
   }

   private final void onRetain(ya2 owner) {
   }

   private final void onSave(ya2 owner) {
   }

   private final void onRestore(ya2 owner) {
   }

   private final void onLoad(ya2 owner) {
   }

   private final void onReset(ya2 owner) {
   }

   private final void onRefresh(ya2 owner) {
   }

   private final void onClear(ya2 owner) {
   }

   @Override
   public final void A(ya2 owner) {
      int currentKind = this.kind;
   }

   @Override
   public Object a(nh3 continuation) {
      // Returns COROUTINE_SUSPENDED when yn3.f suspends on the lifecycle and dg4.a otherwise; with
      // no lifecycle it returns dg4.a at once.
      ja2 lifecycle = (ja2)this.requestKey;
      if (lifecycle != null) {
         Object result = yn3.f(lifecycle, continuation);
         if (result == aj0.COROUTINE_SUSPENDED) {
            return result;
         }
      }

      return dg4.a;
   }

   @Override
   public void b() {
      uy1 target = (uy1)this.pendingCallback;
      // A detached view makes this the view's current request, disposing the previous one, and
      // then cancels by throwing CancellationException.
      boolean attached = target.b.isAttachedToWindow();
      if (!attached) {
         hn4 manager = y32.x(target.b);
         PermissionRequest current = manager.d;
         if (current != null) {
            current.dispose();
         }

         manager.d = this;
         throw new CancellationException("'ViewTarget.view' must be attached to a window.");
      }
   }

   @Override
   public void c() {
   }

   /**
    * An empty permission list counts as all granted.
    */
   public boolean allGranted() {
      PermissionData permissionData = (PermissionData)this.request;
      List permissions = permissionData.permissionKeys;
      if (!permissions.isEmpty()) {
         Iterator iterator = permissions.iterator();
         while (iterator.hasNext()) {
            if (!CoroutineUtils.isPermissionGranted((String)iterator.next())) {
               return false;
            }
         }
      }

      return true;
   }

   public Object requestPermissions(d44 continuation) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
      PermissionData permissionData = (PermissionData)this.request;
      // The continuation is completed only through callback; r() returns either the finished value
      // or the suspension marker.
      q40 cancellable = new q40(1, CoroutineUtils.intercepted(continuation));
      cancellable.s();
      ma callback = new ma(cancellable, 2);
      androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment)this.host;
      Object lifecycleOwner = fragment;
      // A new request starts only when no callback is pending and the lifecycle state passes
      // a(CREATED); otherwise the caller gets the current grant state at once and any pending
      // callback is left in place.
      if ((ma)this.pendingCallback == null && ((ab2)fragment.getLifecycle()).d.a(ia2.CREATED)) {
         this.pendingCallback = callback;
         // Permissions already held complete the call at once, without launching a request.
         if (this.allGranted()) {
            this.dispatchPending();
         } else {
            List permissions = permissionData.permissionKeys;
            if (!permissions.isEmpty()) {
               for (Iterator iterator = permissions.iterator(); iterator.hasNext();) {
                  String permission = (String)iterator.next();
                  // The first permission that needs a rationale shows the dialog and returns
                  // without launching, leaving the continuation pending.
                  if (fragment.shouldShowRequestPermissionRationale(permission)) {
                     String key = (String)this.requestKey;
                     String message = permissionData.rationaleInfoText;
                     key.getClass();
                     // The rationale text travels to the dialog in its arguments under
                     // "messageKey".
                     Bundle arguments = i45.j(new u33("messageKey", message));
                     boolean added = fragment.isAdded();
                     // A fragment that is not added shows no dialog, but the method still returns
                     // here with the continuation pending.
                     if (added) {
                        androidx.fragment.app.FragmentManager manager = fragment.getParentFragmentManager();
                        manager.getClass();
                        Object viewOwner;
                        try {
                           viewOwner = fragment.getViewLifecycleOwner();
                        } catch (Throwable failure) {
                           viewOwner = new pm3(failure);
                        }

                        // Falls back to the fragment itself when its view lifecycle owner is unavailable
                        if (qm3.a(viewOwner) == null) {
                           lifecycleOwner = viewOwner;
                        }

                        ya2 owner = (ya2)lifecycleOwner;
                        // A dialog already tagged with this key is shown again instead of adding a
                        // second one.
                        androidx.fragment.app.Fragment existing = manager.findFragmentByTag(key);
                        BaseDialog dialog;
                        if (existing != null) {
                           dialog = (RationaleDialog)existing;
                        } else {
                           dialog = null;
                        }

                        if (dialog != null) {
                           dialog.showDialog(manager, owner, key);
                        } else {
                           // Creates the dialog through its no-argument constructor by reflection,
                           // which is the source of the checked reflection exceptions this method
                           // declares.
                           Object created = RationaleDialog.class.getDeclaredConstructor((Class[])null).newInstance((Object[])null);
                           BaseDialog newDialog = (BaseDialog)created;
                           newDialog.setArguments(arguments);
                           newDialog.showDialog(manager, owner, key);
                        }
                     }

                     return cancellable.r();
                  }
               }
            }

            // No permission needs a rationale, so the system request is launched directly.
            this.launchRequest();
         }
      } else {
         callback.invoke(this.allGranted());
      }

      return cancellable.r();
   }

   /**
    * Cancels the job with no cause, then unregisters the target (when it is an xa2) and this
    * object from the lifecycle.
    */
   public void dispose() {
      ja2 lifecycle = (ja2)this.requestKey;
      ((l52)this.launcher).f(null);
      uy1 target = (uy1)this.pendingCallback;
      if (target instanceof xa2 && lifecycle != null) {
         lifecycle.b((xa2)target);
      }

      if (lifecycle != null) {
         lifecycle.b(this);
      }
   }

   @Override
   public final void f(ya2 owner) {
      int currentKind = this.kind;
   }

   @Override
   public void start() {
      uy1 target = (uy1)this.pendingCallback;
      ja2 lifecycle = (ja2)this.requestKey;
      if (lifecycle != null) {
         lifecycle.a(this);
      }

      // The target observer is removed and then added again on the same lifecycle.
      if (target instanceof xa2 && lifecycle != null) {
         xa2 observer = (xa2)target;
         lifecycle.b(observer);
         lifecycle.a(observer);
      }

      // Only one request is current per view: the previous one is disposed before this one
      // replaces it.
      hn4 manager = y32.x(target.b);
      PermissionRequest current = manager.d;
      if (current != null) {
         current.dispose();
      }

      manager.d = this;
   }

   public void dispatchPending() {
      ma callback = (ma)this.pendingCallback;
      boolean granted;
      if (callback != null) {
         granted = this.allGranted();
         callback.invoke(granted);
      }

      // Cleared even when no callback was set, so the next requestPermissions can start a fresh
      // request.
      this.pendingCallback = null;
   }

   public void launchRequest() {
      PermissionData permissionData = (PermissionData)this.request;
      List permissions = permissionData.permissionKeys;
      int sdkVersion = Build.VERSION.SDK_INT;
      boolean requested = true;
      // On API 30 and above, a background location request sets a flag in AppState first; with no
      // AppState instance it logs an error and returns without launching.
      if (sdkVersion >= 30 && permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
         AppState state = AppState.instance;
         if (state == null) {
            Logger.error("Required value was null.");
            return;
         }

         state.backgroundLocationRequested = requested;
      }

      ((n6)this.launcher).a(permissionData.permissionKeys.toArray(new String[0]));
   }

   @Override
   public final void h(ya2 owner) {
      int currentKind = this.kind;
   }

   @Override
   public final void p(ya2 owner) {
      int currentKind = this.kind;
   }

   /**
    * Kind 0 stops observing and delivers the pending result; kind 1 works on the view's hn4 while
    * holding its lock.
    */
   @Override
   public final void w(ya2 owner) {
      switch (this.kind) {
         case 0:
            owner.getLifecycle().b(this);
            this.dispatchPending();
            return;
         default:
            uy1 target = (uy1)this.pendingCallback;
            hn4 manager = y32.x(target.b);
            synchronized(manager) {
               z52 currentJob = manager.c;
               if (currentJob != null) {
                  currentJob.f(null);
               }

               yr1 scope = yr1.a;
               gv0 dispatcher = a01.a;
               // Cancels any earlier job in c, then starts a new one running ta on ih2.a.e and
               // stores it in c, clearing b.
               manager.c = no3.E(scope, ih2.a.e, null, new ta(manager, null, 6), 2);
               manager.b = null;
            }
            return;
      }
   }

   @Override
   public final void z(ya2 owner) {
      int currentKind = this.kind;
   }
}
