/*
 * Adapter whose role is chosen by the int kind, with target holding the object that role delegates
 * to. Constructors set kind and either build target or receive it, and most methods simply cast
 * target to the type they expect. A method is therefore only valid on a holder whose target
 * matches that type; a mismatch ends in a ClassCastException. The roles cover menu callbacks,
 * window-insets handling, web-message delivery, task and billing callbacks, crash handling,
 * view-model lookup, a string-keyed data cache, state updates and a field writer. Only the
 * int-only constructor and k() branch on kind.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import j$.util.Objects;
import j$.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

// Holds a single target object whose meaning depends on kind.
public final class CallbackHolder implements WebMessageListenerBoundaryInterface, mn2, y03, bi, yv, zm2, p30, OnSuccessListener,
        OnFailureListener, OnCanceledListener, SuccessContinuation {
    public static final vb3 FACTORY = new vb3(11);

    /**
     * Picks the role. Only the int-only constructor and k() read it. Every other method trusts the
     * caller to have paired it with the right target.
     */
    public final int kind;
    /**
     * Mutable and public. The two-argument (int, boolean) constructor leaves it null, so it must
     * be assigned before any method that casts it runs.
     */
    public Object target;

    /**
     * Builds target from kind. For example, 18 gives a one-count latch, 26 gives an empty
     * concurrent map, and any unlisted kind such as 7 gives an empty AtomicReference. The boolean
     * constructor, not this one, makes the AtomicBoolean for kind 7.
     */
    public CallbackHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                // One count is enough because onSuccess, onFailure and onCanceled all count down,
                // so whichever outcome comes first releases waiters. Later calls at zero do
                // nothing.
                this.target = new CountDownLatch(1);
                return;
            case 19:
                // The getClass() calls here and below only force a NullPointerException on a null
                // reference; their results are discarded.
                TimeUnit.MINUTES.getClass();
                a64 base = a64.l;
                base.getClass();
                target = new x41(base);
                return;
            case 24:
                target = d14.a(rf4.b);
                return;
            case 25: {
                // Asynchronous handler on the main looper
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 the handler comes from ud.c. Older releases reach Handler's hidden
                // (Looper, Callback, boolean) constructor by reflection, passing true for the
                // async flag.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = ud.c(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        // If reflection is unavailable, this falls back to a plain handler on the
                        // same main looper.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Unwraps the exception thrown inside the constructor so the real cause
                        // propagates. Runtime exceptions and errors are rethrown as they are, and
                        // any other cause goes to oh1.r.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        oh1.r(cause);
                        throw null;
                    }
                }
                this.target = handler;
                return;
            }
            case 26:
                this.target = new ConcurrentHashMap<>(16);
                return;
            default:
                this.target = new AtomicReference<>();
                return;
        }
    }

    /**
     * Sets only kind; target stays null until assigned through the public field.
     */
    public CallbackHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 27 registers a j61 text watcher on the field and installs a shared y51 editable factory
     * on it, keeping both in an ll0 as target.
     */
    public CallbackHolder(EditText editText) {
        this.kind = 27;
        ll0 wrapper = new ll0();
        wrapper.a = editText;
        j61 watcher = new j61(editText);
        wrapper.b = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked lazy creation guarded by the y51.a lock. The second null check inside the
        // lock stops two threads from both creating a factory.
        if (y51.b == null) {
            Object lock;
            lock = y51.a;
            synchronized (lock) {
                if (y51.b == null) {
                    y51 factory = new y51();
                    try {
                        // Passing false loads the class without running its static initializers.
                        // Any failure is swallowed, so y51.c is simply left as it was.
                        y51.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, y51.class.getClassLoader());
                    } catch (Throwable e) {
                        // The watcher class may be missing; it is optional
                    }
                    y51.b = factory;
                }
            }
        }
        editText.setEditableFactory(y51.b);
        this.target = wrapper;
    }

    public CallbackHolder(TextView textView) {
        this.kind = 28;
        this.target = new h61(textView);
    }

    public CallbackHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 16 links both ways. The output is stored as target and its field a points back to this
     * holder.
     */
    public CallbackHolder(l90 output) {
        this.kind = 16;
        n32.a(output, "output");
        this.target = output;
        output.a = this;
    }

    /**
     * Kind 1 rejects a null in any of the three arguments before building the kt3 provider used by
     * getOrCreateViewModel.
     */
    public CallbackHolder(om4 viewModelStoreOwner, nm4 defaultFactoryProvider, kl0 defaultCreationExtras) {
        this.kind = 1;
        viewModelStoreOwner.getClass();
        defaultFactoryProvider.getClass();
        defaultCreationExtras.getClass();
        kt3 provider = new kt3(viewModelStoreOwner, defaultFactoryProvider, defaultCreationExtras);
        this.target = provider;
    }

    public CallbackHolder(boolean initialValue) {
        this.kind = 7;
        this.target = new AtomicBoolean(initialValue);
    }

    public void abort(b31 source) {
    }

    @Override
    public void b(vm2 menu, boolean allMenusAreClosing) {
        // When the closing menu is a u24, that menu's own chain is called with false first. The
        // close is then forwarded to the q5 target's callback, if one is set.
        if (menu instanceof u24) {
            ((u24) menu).z.k().c(false);
        }
        mn2 callback = ((q5) this.target).e;
        if (callback != null) {
            callback.b(menu, allMenusAreClosing);
        }
    }

    @Override
    public void c(vm2 menu, MenuItem menuItem) {
        ((c50) this.target).f.removeCallbacksAndMessages(menu);
    }

    @Override
    public Type d() {
        return (Type) this.target;
    }

    @Override
    public Object e(s03 source) {
        // Wraps source in an ab0, registers a za0 built on that state through source.f, and
        // returns the same state object.
        ab0 state = new ab0(source);
        source.f(new za0(state, 0));
        return state;
    }

    public im4 getOrCreateViewModel(t70 modelClass) {
        kt3 provider = (kt3) this.target;
        // The key is the fixed prefix plus the qualified name, so a class named a.B maps to
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:a.B". A null name (a local or anonymous
        // class) goes to lk.l, and null is returned if that call comes back.
        String qualifiedName = modelClass.f();
        if (qualifiedName != null) {
            return provider.D(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
        }
        lk.l("Local and anonymous classes can not be ViewModels");
        return null;
    }

    public po1 getDefaultValue() {
        return null;
    }

    @Override
    public String[] getSupportedFeatures() {
        // Advertises two listener capabilities to the web-message boundary.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    public z04 getStateValue() {
        return (z04) ((c14) this.target).getValue();
    }

    /**
     * Clears every pending callback (null token), then finds this menu in popup.h. If it is
     * absent, nothing is posted. Otherwise the entry after it, or null when it is last, is passed
     * to a50, which runs 200 ms later. The menu is the token, so c() can cancel it.
     */
    @Override
    public void i(vm2 menu, an2 item) {
        long ANIMATION_DELAY = 200;
        c50 popup = (c50) this.target;
        popup.f.removeCallbacksAndMessages(null);
        b50 next = null;
        int found = -1;
        ArrayList arrayList = popup.h;
        for (int i = 0; i < arrayList.size(); i++) {
            if (menu == ((b50) arrayList.get(i)).b) {
                found = i;
                break;
            }
        }
        if (found == -1) {
            return;
        }
        if (found + 1 < arrayList.size()) {
            next = (b50) arrayList.get(found + 1);
        }
        a50 runnable = new a50(this, next, item, menu);
        popup.f.postAtTime(runnable, menu, SystemClock.uptimeMillis() + ANIMATION_DELAY);
    }

    public u62 loadDataCache(String key) {
        String str;
        v93 store = ((qq0) this.target).b();
        // Entries live under a prefixed key, so "home" is looked up as "DataCache_home". A missing
        // key returns null. A key mapped to null makes getClass() throw, and a non-String value
        // fails the cast.
        String cacheKey = "DataCache_" + key;

        if (store.a.keySet().contains(cacheKey)) {
            Object obj = store.a.get(cacheKey);
            obj.getClass();
            str = (String) obj;
        } else {
            str = null;
        }

        if (str == null) {
            return null;
        } else {
            d62 format = d62.d;
            format.getClass();
            // Decodes the stored string with the d62.d format and u62's serializer.
            return (u62) format.b((q82) fe4.C(u62.Companion.serializer()), str);
        }
    }

    /**
     * Chooses the view by kind: 5 is an app bar, 12 is a bottom sheet, and anything else is a
     * coordinator layout. Every branch returns the insets unchanged rather than consuming them.
     */
    @Override
    public rs4 k(View view, rs4 windowInsets) {
        int kind = this.kind;

        switch (kind) {
            case 5:
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                // An app bar that does not fit system windows stores null, so later inset changes
                // stop triggering work once null is stored.
                rs4 expectedInsets = appBarLayout.getFitsSystemWindows() ? windowInsets : null;
                if (!Objects.equals(appBarLayout.g, expectedInsets)) {
                    appBarLayout.g = expectedInsets;
                    // Drawing stays off unless w is set and the top inset is positive. For
                    // example, a top inset of 0 calls setWillNotDraw(true).
                    boolean willNotDraw = !(appBarLayout.w != null && appBarLayout.getTopInset() > 0);
                    appBarLayout.setWillNotDraw(willNotDraw);
                    appBarLayout.requestLayout();
                }
                return windowInsets;
            case 12:
                iz sheet = (iz) this.target;
                hz oldBehavior = sheet.n;
                // The previous hz callback is removed from the behavior's Y list before its
                // replacement is made, and the contains check below stops duplicates. This keeps
                // at most one callback per sheet.
                if (oldBehavior != null) {
                    sheet.g.Y.remove(oldBehavior);
                }
                hz newBehavior = new hz(sheet.j, windowInsets);
                sheet.n = newBehavior;
                // The new callback is applied to the sheet's current window before being
                // registered.
                newBehavior.e(sheet.getWindow());
                BottomSheetBehavior bottomSheetBehavior = sheet.g;
                hz newBsb = sheet.n;
                ArrayList arrayList = bottomSheetBehavior.Y;
                if (!arrayList.contains(newBsb)) {
                    arrayList.add(newBsb);
                }
                return windowInsets;
            default:
                os4 insets = windowInsets.a;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                // Work happens only when the insets actually differ from the stored ones.
                if (!Objects.equals(coordinatorLayout.n, windowInsets)) {
                    boolean drawsContent = false;
                    coordinatorLayout.n = windowInsets;
                    // The layout draws when d() of the insets is positive or it has a background.
                    // For example, d() of 0 with no background leaves it not drawing.
                    coordinatorLayout.o = windowInsets.d() > 0;
                    if (coordinatorLayout.o || coordinatorLayout.getBackground() != null) {
                        drawsContent = true;
                    }
                    coordinatorLayout.setWillNotDraw(!drawsContent);
                    if (!insets.q()) {
                        for (int i = 0; i < coordinatorLayout.getChildCount(); i++) {
                            View child = coordinatorLayout.getChildAt(i);
                            WeakHashMap weakHashMap = rl4.a;
                            if (child.getFitsSystemWindows() && ((vh0) child.getLayoutParams()).a != null && insets.q()) {
                                break;
                            }
                        }
                    }
                    // Re-runs layout so children see the new insets.
                    coordinatorLayout.requestLayout();
                }
                return windowInsets;
        }
    }

    public z21 getValueHolder() {
        return (z21) this.target;
    }

    public UUID getUuid() {
        return p10.a;
    }

    public int getPriority() {
        return 1;
    }

    public void handleResult(ex billingResult) {
        z52 asyncResult = (ya0) this.target;
        // Rejects a null result before handing it to N on the target.
        billingResult.getClass();
        asyncResult.N(billingResult);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect is reported through the same ph.i path as setup, with a null result instead
        // of a real one.
        ph.i((ph) this.target, (ex) null);
    }

    @Override
    public void onBillingSetupFinished(ex billingResult) {
        // Setup completion requires a non-null result.
        billingResult.getClass();
        ph.i((ph) this.target, billingResult);
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onFailure(Exception it) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onInitializeSuccess() {
        ((InitializationCompleteCallback) this.target).onInitializationSucceeded();
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler messageHandler, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        // Each raw handler is turned into a typed boundary interface by oz.d before use, and each
        // port is wrapped in a new nj2.
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) oz.d(WebMessageBoundaryInterface.class, messageHandler);
        InvocationHandler[] messagePorts = webMessageBoundaryInterface.getPorts();
        nj2[] ports = new nj2[messagePorts.length];
        for (int i = 0; i < messagePorts.length; i++) {
            InvocationHandler messagePortHandle = messagePorts[i];
            ports[i] = new nj2(24, (char) 0);
            ports[i].b = (WebMessagePortBoundaryInterface) oz.d(WebMessagePortBoundaryInterface.class, messagePortHandle);
        }
        eq4 message;
        // When qq4.a.b() is true, the payload type decides the message: 0 gives a string, 1 gives
        // an array buffer, and anything else gives null, which drops the message. Otherwise the
        // plain string from getData is used.
        if (qq4.a.b()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) oz.d(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = payload.getType();
            if (type == 0) {
                message = new eq4(payload.getAsString());
            } else if (type != 1) {
                message = null;
            } else {
                message = new eq4(payload.getAsArrayBuffer());
            }

        } else {
            message = new eq4(webMessageBoundaryInterface.getData());
        }

        if (message != null) {
            JsReplyProxyBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) oz.d(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
            // The reply proxy's peer is obtained through getOrCreatePeer, with hd0 supplied as the
            // way to create it. It is then passed along with the message to the lq4 target.
            i52 internalReply = (i52) replyProxy.getOrCreatePeer(new hd0(replyProxy, 2));
            ((lq4) this.target).onPostMessage(view, message, sourceOrigin, isMainFrame, internalReply);
        }
    }

    @Override
    public void onSuccess(Object it) {
        ((CountDownLatch) this.target).countDown();
    }

    public void handleUncaughtException(pd0 settingsProvider, Thread thread, Throwable ex) {
        pj0 controller = (pj0) this.target;
        // Holds the controller's monitor, so concurrent uncaught exceptions are handled one at a
        // time.
        synchronized (controller) {
            StringBuilder sb = new StringBuilder("Handling uncaught exception \"");
            Throwable error = ex;
            sb.append(error);
            sb.append("\" from thread ");
            sb.append(thread.getName());
            String str = sb.toString();
            // The debug line is written only when the tag is loggable at level 3.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null);
            }
            bk0.N();
            // Submits an nj0 job stamped with the current time through controller.e.b, then hands
            // the task to fj4.a. A timeout is logged as a settings timeout, and any other
            // exception as a general handling error.
            Task call = ((dl0) controller.e.b).b(new nj0(controller, System.currentTimeMillis(), error, thread, settingsProvider));
            try {
                fj4.a(call);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    public void onStop(b31 source) {
    }

    @Override
    public boolean r(vm2 menu) {
        q5 presenter = (q5) this.target;
        // For the root menu (presenter.c) this returns false without asking anyone. For a submenu
        // it records ((u24) menu).A.a in y, then returns the callback's answer, or false if there
        // is no callback.
        if (menu != presenter.c) {
            presenter.y = ((u24) menu).A.a;
            mn2 callback = presenter.e;
            return callback != null && callback.r(menu);
        }
        return false;
    }

    public void saveDataCache(u62 value, String key) {
        // A null value is rejected before an l7 carrying this holder, key and value goes to the
        // store's a method.
        value.getClass();
        ((qq0) this.target).a(new l7(this, key, value));
    }

    /**
     * Compare-and-set loop on the c14 target, retried whenever g fails because another writer
     * changed the value. The old state decides: zg3 or rf4.b is replaced; zn0 is replaced only by
     * a larger a (old 3, new 5 replaces; new 3 keeps); of1 is kept; anything else calls qe4.q()
     * and returns without writing.
     */
    public void updateState(z04 state) {
        state.getClass();
        c14 stateHolder = (c14) this.target;

        Object obj, newState;
        do {
            newState = obj = stateHolder.getValue();
            z04 oldState = (z04) obj;
            if (oldState instanceof zg3 || y32.e(oldState, rf4.b)) {
                newState = state;
            } else if (oldState instanceof zn0) {
                if (state.a > oldState.a) {
                    newState = state;
                }
            } else if (oldState instanceof of1) {
                // In a do-while loop, continue jumps to the condition, so g(obj, obj) is tried
                // with the state unchanged.
                continue;
            } else {
                qe4.q();
                return;
            }
        } while (!stateHolder.g(obj, newState));
    }

    @Override
    public Task then(Object obj) {
        uu3 settings = (uu3) obj;
        ag continuation = (ag) this.target;

        // Null settings only log a warning. Non-null settings run pj0.a and m.l, then complete q;
        // trySetResult does not throw if q is already complete. Either way an already-completed
        // null task is returned.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        } else {
            pj0 controller = (pj0) continuation.c;
            pj0.a(controller);
            controller.m.l(null, (dl0) controller.e.b);
            controller.q.trySetResult(null);
        }

        return Tasks.forResult(null);
    }

    public void writeTo(int field, Object value, nq3 schema) throws IOException {
        l90 output = (l90) this.target;
        f3 fieldValue = (f3) value;
        // The value is bracketed by two B calls for the same field number, with markers 3 and 4,
        // and its body is written in between by schema into output.a.
        output.B(field, 3);
        schema.a(fieldValue, output.a);
        output.B(field, 4);
    }
}
