/*
 * Packs many small zero-argument actions into one Thunk type: the int kind chooses a branch of
 * invoke, and target holds the single object that branch casts and uses. The branches build a list
 * of classpath roots, set up a navigation controller for a host fragment and restore its saved
 * back stack, size a two-level image memory cache, create a database open helper, trigger view
 * model refreshes, and make small factory or forwarding calls. A caller must pair each kind with a
 * target of the matching type, otherwise the cast in that branch throws ClassCastException. Every
 * Throwable raised inside invoke is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.quanoria.android.apps.f1calendarandremainder.R;
import com.quanoria.android.apps.f1calendarandremainder.model.database.RaceNotificationDatabase_Impl;
import com.quanoria.android.apps.f1calendarandremainder.ui.details.RaceDetailsFragment;
import com.quanoria.android.apps.f1calendarandremainder.ui.driver.DriverFragment;
import com.quanoria.android.apps.f1calendarandremainder.ui.front.FrontFragment;
import com.quanoria.android.apps.f1calendarandremainder.ui.news.NewsFragment;
import com.inmobi.media.A0;
import com.inmobi.media.Ed;
import com.inmobi.media.Ic;
import com.inmobi.media.L0;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class ThunkDispatcher implements Thunk {
    /**
     * Selects the branch in invoke; values without a case, negatives included, fall to the
     * Callable default.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so its real type must match kind.
     */
    public final Object target;

    /**
     * host is not stored; kind is fixed at 2, so invoke adds this listener to the shared registry.
     */
    public ThunkDispatcher(final ListenerHost host, final RegistryListener listener) {
        this.kind = 2;
        this.target = listener;
    }

    public ThunkDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The catch below rethrows checked exceptions from call, getResources and toURI without
        // wrapping them.
        try {
            switch (this.kind) {
                default: {
                    return ((Callable)this.target).call();
                }
                case 28: {
                    final ClasspathFileSystem fileSystem = (ClasspathFileSystem)this.target;
                    final ClassLoader classLoader = fileSystem.classLoader;
                    final FileSystemApi system = fileSystem.systemFileSystem;
                    // Looking up the empty resource name yields the classpath's root locations;
                    // only file URLs are kept here, each paired with the system file system.
                    final Enumeration<URL> resources = classLoader.getResources("");
                    final Iterable<URL> list = Collections.list(resources);
                    final ArrayList list2 = new ArrayList();
                    final Iterator<URL> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        final URL url = iterator.next();
                        // Any other protocol gives null and is skipped, so archive roots come only
                        // from the manifest scan below.
                        final Pair2<FileSystemApi, FilePath> pair = url.getProtocol().equals("file") ? new Pair2<FileSystemApi, FilePath>(system, PathFactory.fromFile(new File(url.toURI()))) : null;
                        if (pair != null) {
                            list2.add(pair);
                        }
                    }
                    // Every archive on the classpath with a manifest contributes one URL, which is
                    // how archive roots are found.
                    final Enumeration<URL> resources2 = classLoader.getResources("META-INF/MANIFEST.MF");
                    final Iterable<URL> list3 = Collections.list(resources2);
                    final ArrayList list4 = new ArrayList();
                    final Iterator<URL> iterator2 = list3.iterator();
                    while (iterator2.hasNext()) {
                        final URL url2 = iterator2.next();
                        final String string = url2.toString();
                        Pair2<ZipArchiveFileSystem, FilePath> pair2 = null;
                        if (StringHelper.startsWith(string, "jar:file:", false)) {
                            final int separatorIndex = StringSplitter.lastIndexOf(6, string, "!");
                            // For "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" the text between index
                            // 4 and the last '!' is "file:/a/b.jar", which is opened as a zip and
                            // paired with the root path; a URL without '!' is skipped.
                            if (separatorIndex != -1) {
                                // "jar:" prefix is dropped, the part before '!' is the archive file
                                pair2 = new Pair2<ZipArchiveFileSystem, FilePath>(ErrorUtils.openZip(PathFactory.fromFile(new File(URI.create(string.substring(4, separatorIndex)))), system, new EntryFilter(26)), ClasspathFileSystem.ROOT);
                            }
                        }
                        if (pair2 != null) {
                            list4.add(pair2);
                        }
                    }
                    // The archive pairs are passed first and the directory pairs second.
                    return Lists.concat(list4, list2);
                }
                case 27: {
                    final RaceNotificationDatabase_Impl raceNotificationDatabase_Impl = (RaceNotificationDatabase_Impl)this.target;
                    // Each invoke builds a new store around the same database object.
                    return new RaceNotificationStore(raceNotificationDatabase_Impl);
                }
                // Cases 26, 19, 10 and 6 each ask their fragment's view model to refresh and
                // return Unit.
                case 26: {
                    ((RaceDetailsFragment)this.target).getViewModel().refresh();
                    return Unit.INSTANCE;
                }
                case 25: {
                    // A fresh random UUID string is produced on every call, never cached.
                    final UUID randomUUID = UUID.randomUUID();
                    final String string2 = randomUUID.toString();
                    return string2;
                }
                case 24: {
                    final PolymorphicSerializerImpl serializer = (PolymorphicSerializerImpl)this.target;
                    // Builds an open polymorphic descriptor with no type-parameter descriptors,
                    // then pairs it with the serializer's base class.
                    final BuiltDescriptor descriptor = Descriptors.build("kotlinx.serialization.Polymorphic", PolymorphicKinds.OPEN, new TypeDescriptor[0], new FunctionDispatcher(serializer, 1));
                    final ClassRef baseClass = serializer.baseClass;
                    return new ContextualDescriptor(descriptor, baseClass);
                }
                case 23: {
                    // Message text ends with the expected token wrapped in single quotes.
                    return StringJoin.appendAndClose(new StringBuilder("Unexpected end of input: yet to parse '"), ((ExpectedToken)this.target).expected, '\'');
                }
                case 22: {
                    final BoundCall boundCall = (BoundCall)this.target;
                    // Forwards the stored argument to the stored receiver and returns whatever it
                    // produces.
                    return boundCall.receiver.apply(boundCall.argument);
                }
                case 21: {
                    return new ElementSourceView((ElementSource)this.target);
                }
                case 20: {
                    // Message ends with the input that still remains to be parsed.
                    return "Unexpected end of input: yet to parse ".concat(((InputReader)this.target).remaining());
                }
                case 19: {
                    ((NewsFragment)this.target).getViewModel().refresh();
                    return Unit.INSTANCE;
                }
                case 18: {
                    // Reading the lazy value may create the cache on first access; later calls
                    // return the same object.
                    return (ImageCache)((ImageLoaderRef)this.target).config.cacheLazy.getValue();
                }
                case 17: {
                    // Case 17 creates a navigation controller for the host fragment, attaches it
                    // to the fragment's lifecycle and view model store, registers navigators,
                    // restores saved navigation state, and sets the graph.
                    final NavHostFragment navHostFragment = (NavHostFragment)this.target;
                    final Context context = navHostFragment.getContext();
                    // Without a context the fragment is not attached; an error is logged and null
                    // is returned before anything is created.
                    if (context == null) {
                        Logger.stateError("NavController cannot be created before the fragment is attached");
                        return null;
                    }
                    final HostNavController controller = new HostNavController(context);
                    final NavControllerCore core = controller.core;
                    final NavLifecycleObserver observer = core.lifecycleObserver;
                    final NavigatorRegistry navigators = core.navigatorProvider;
                    // The observer moves only when the owner changes, and it is removed from the
                    // old owner first so that a single lifecycle drives it.
                    if (!navHostFragment.equals(core.lifecycleOwner)) {
                        final LifecycleOwner owner = core.lifecycleOwner;
                        if (owner != null) {
                            final Lifecycle lifecycle = owner.getLifecycle();
                            if (lifecycle != null) {
                                lifecycle.removeObserver(observer);
                            }
                        }
                        core.lifecycleOwner = navHostFragment;
                        navHostFragment.getLifecycle().addObserver(observer);
                    }
                    final ViewModelStore viewModelStore = navHostFragment.getViewModelStore();
                    // The view model may be replaced only while the back stack is empty, because
                    // entries already on it belong to the old store.
                    if (!ErrorUtils.areEqual(core.viewModel, NavViewModels.forStore(viewModelStore))) {
                        if (!core.backQueue.isEmpty()) {
                            Logger.stateError("ViewModelStore should be set before setGraph call");
                            return null;
                        }
                        core.viewModel = NavViewModels.forStore(viewModelStore);
                    }
                    final Context requireContext = navHostFragment.requireContext();
                    final FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
                    // The dialog navigator is registered first, then the fragment navigator that
                    // shares the same child fragment manager.
                    navigators.addNavigator(new DialogDestinationNavigator(requireContext, childFragmentManager));
                    final Context requireContext2 = navHostFragment.requireContext();
                    final FragmentManager childFragmentManager2 = navHostFragment.getChildFragmentManager();
                    int id = navHostFragment.getId();
                    // 0 and -1 (View.NO_ID) mean the fragment has no usable id, so the fixed
                    // container id is used instead.
                    if (id == 0 || id == -1) {
                        id = R.id.nav_host_fragment_container;
                    }
                    navigators.addNavigator(new FragmentDestinationNavigator(requireContext2, childFragmentManager2, id));
                    // Consuming the restored bundle removes it from the registry, so it is applied
                    // only once per restore.
                    final Bundle savedState = navHostFragment.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:navControllerState");
                    if (savedState != null) {
                        // The class loader must be set before nested parcelables are read, or the
                        // app's own classes cannot be unmarshalled.
                        savedState.setClassLoader(context.getClassLoader());
                        final LinkedHashMap backStackStates = core.backStackStates;
                        Bundle navigatorState;
                        if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                            navigatorState = savedState.getBundle("android-support-nav:controller:navigatorState");
                            if (navigatorState == null) {
                                LanguageLocales.missingKey("android-support-nav:controller:navigatorState");
                                throw null;
                            }
                        }
                        else {
                            navigatorState = null;
                        }
                        core.navigatorStateToRestore = navigatorState;
                        // The back stack is stored as an array of bundles, or null when that key
                        // was never saved.
                        core.backStackToRestore = (savedState.containsKey("android-support-nav:controller:backStack") ? ((Bundle[])BundleReader.parcelableList(savedState, "android-support-nav:controller:backStack").toArray(new Bundle[0])) : null);
                        // Old saved stacks are cleared so that only the restored ones remain.
                        backStackStates.clear();
                        if (savedState.containsKey("android-support-nav:controller:backStackDestIds") && savedState.containsKey("android-support-nav:controller:backStackIds")) {
                            final int[] intArray = savedState.getIntArray("android-support-nav:controller:backStackDestIds");
                            if (intArray == null) {
                                LanguageLocales.missingKey("android-support-nav:controller:backStackDestIds");
                                throw null;
                            }
                            final ArrayList<String> stringArrayList = savedState.getStringArrayList("android-support-nav:controller:backStackIds");
                            if (stringArrayList == null) {
                                LanguageLocales.missingKey("android-support-nav:controller:backStackIds");
                                throw null;
                            }
                            int n = 0;
                            // Ids and names are paired by position, and an empty name becomes
                            // null: ids [5, 7] with names ["a", ""] give 5 -> "a" and 7 -> null.
                            for (int length = intArray.length, i = 0; i < length; ++i) {
                                final Integer value = intArray[i];
                                core.backStackMap.put(value, ErrorUtils.areEqual(stringArrayList.get(n), "") ? null : stringArrayList.get(n));
                                ++n;
                            }
                        }
                        if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                            final Iterable<String> stringArrayList2 = savedState.getStringArrayList("android-support-nav:controller:backStackStates");
                            if (stringArrayList2 == null) {
                                LanguageLocales.missingKey("android-support-nav:controller:backStackStates");
                                throw null;
                            }
                            for (final String s : stringArrayList2) {
                                // Each saved stack name has its own key with the name appended,
                                // for example "x" is read from "...backStackStates:x"; names
                                // without such a key are skipped.
                                if (savedState.containsKey("android-support-nav:controller:backStackStates:" + s)) {
                                    final ArrayList states = BundleReader.parcelableList(savedState, "android-support-nav:controller:backStackStates:" + s);
                                    // Sized to the saved list so that each bundle becomes one
                                    // snapshot, kept in the saved order.
                                    final ArrayDequeList deque = new ArrayDequeList(states.size());
                                    final Iterator iterator5 = states.iterator();
                                    while (iterator5.hasNext()) {
                                        final Bundle bundle = (Bundle)iterator5.next();
                                        deque.addLast(new BackStackEntrySnapshot(bundle));
                                    }
                                    backStackStates.put(s, deque);
                                }
                            }
                        }
                        // A missing key leaves the flag unset instead of reading it as true
                        final boolean handled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                        final Boolean b = (!handled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) ? null : Boolean.valueOf(handled);
                        // A null result becomes false, so the field holds the stored flag or
                        // false.
                        controller.deepLinkHandled = (b != null ? b : false);
                    }
                    // Registered after the restore so that the next save writes the controller's
                    // current state under the same key.
                    navHostFragment.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:navControllerState", new StateSnapshotProvider(controller, 3));
                    final Bundle graphState = navHostFragment.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:graphId");
                    if (graphState != null) {
                        navHostFragment.c = graphState.getInt("android-support-nav:fragment:graphId");
                    }
                    navHostFragment.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:graphId", new StateSnapshotProvider(navHostFragment, 4));
                    final int graphId = navHostFragment.c;
                    final LazyValue inflaterLazy = controller.inflaterLazy;
                    // A nonzero graph id is inflated with no start arguments; otherwise the
                    // fragment arguments supply both the graph id and the start arguments, and if
                    // both ids are zero no graph is set.
                    if (graphId != 0) {
                        core.setGraph(((GraphInflater)inflaterLazy.getValue()).inflate(graphId), null);
                    }
                    else {
                        final Bundle arguments = navHostFragment.getArguments();
                        final int argsGraphId = (arguments != null) ? arguments.getInt("android-support-nav:fragment:graphId") : 0;
                        Bundle bundle2;
                        if (arguments != null) {
                            bundle2 = arguments.getBundle("android-support-nav:fragment:startDestinationArgs");
                        }
                        else {
                            bundle2 = null;
                        }
                        if (argsGraphId != 0) {
                            core.setGraph(((GraphInflater)inflaterLazy.getValue()).inflate(argsGraphId), bundle2);
                        }
                    }
                    return controller;
                }
                case 16: {
                    // Case 16 returns the entry's saved-state handle, but only once saved state is
                    // attached and before the lifecycle reaches DESTROYED; otherwise it logs an
                    // error and returns null.
                    final BackStackEntryImpl impl = ((BackStackEntry)this.target).impl;
                    if (!impl.savedStateAttached) {
                        Logger.stateError("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                        return null;
                    }
                    if (impl.lifecycleRegistry.state == LifecycleState.DESTROYED) {
                        Logger.stateError("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                        return null;
                    }
                    // The handle comes from a view model created through the entry's own owner and
                    // default factory.
                    return ((SavedStateViewModel)ViewModelProviders.create(impl.owner, (ViewModelFactoryProvider)impl.defaultFactory.getValue()).get(Reflection.kotlinClass(SavedStateViewModel.class))).handle;
                }
                case 15: {
                    return L0.a((L0)this.target);
                }
                case 14: {
                    final TaskState task = ((StateHolder)this.target).task;
                    // True once the task is inactive or completed.
                    return !task.isActive() || task.isCompleted();
                }
                case 13: {
                    final Context context2 = (Context)((ImageLoaderConfig)this.target).context;
                    // The cache gets 20% of the app's memory class, or 15% on a low-RAM device; a
                    // failed lookup keeps the current value.
                    double percent = 0.2;
                    try {
                        final Object systemService = context2.getSystemService(ActivityManager.class);
                        if (((ActivityManager)systemService).isLowRamDevice()) {
                            percent = 0.15;
                        }
                    }
                    catch (Exception ex) {}
                    // Both percentages used above are inside the range, so the error branch is
                    // reached only if they are changed.
                    if (0.0 <= percent && percent <= 1.0) {
                        final CallbackComponent weakCache = new CallbackComponent((byte)0, 10);
                        // 256 MB is used when the memory class cannot be read.
                        int memoryClass = 256;
                        try {
                            final ActivityManager manager = (ActivityManager)context2.getSystemService(ActivityManager.class);
                            // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP
                            memoryClass = (context2.getApplicationInfo().flags & 0x100000) != 0 ? manager.getLargeMemoryClass() : manager.getMemoryClass();
                        }
                        catch (Exception ex) {}
                        // With the 256 MB default and 20%: 256 * 1048576 = 268435456 bytes, times
                        // 0.2 is 53687091.2, which the long cast truncates to 53687091.
                        final BoundedMemoryCache strongCache = new BoundedMemoryCache((long)(percent * (memoryClass * 1048576L)), weakCache);
                        // The bounded cache and the pair share the same weak cache object.
                        return new TwoLevelMemoryCache(strongCache, weakCache);
                    }
                    Logger.argumentError("percent must be in the range [0.0, 1.0].");
                    return null;
                }
                case 12: {
                    return Ic.a((Ic)this.target);
                }
                case 11: {
                    final Http2Session session = (Http2Session)this.target;
                    try {
                        // An IOException while writing the ping fails the whole connection, with
                        // PROTOCOL_ERROR passed for both error codes.
                        session.writer.ping(false, 2, 0);
                    }
                    catch (IOException ex2) {
                        final Http2ErrorCode protocolError = Http2ErrorCode.PROTOCOL_ERROR;
                        session.failConnection(protocolError, protocolError, ex2);
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    ((FrontFragment)this.target).getViewModel().refresh();
                    return Unit.INSTANCE;
                }
                case 9: {
                    final LazyOpenHelper lazyOpenHelper = (LazyOpenHelper)this.target;
                    final String name = lazyOpenHelper.name;
                    DatabaseOpenHelper openHelper;
                    // A named database that should avoid backup is placed in the no-backup
                    // directory under an absolute path; in every other case the name, possibly
                    // null, is passed unchanged.
                    if (name != null && lazyOpenHelper.useNoBackupDirectory) {
                        final Context baseContext = lazyOpenHelper.context;
                        final File noBackupFilesDir = baseContext.getNoBackupFilesDir();
                        // Fails at this point with NullPointerException if the platform returns no
                        // directory.
                        Objects.requireNonNull(noBackupFilesDir);
                        final File file = new File(noBackupFilesDir, name);
                        final Context context3 = lazyOpenHelper.context;
                        final String absolutePath = file.getAbsolutePath();
                        final DelegatingAdapter delegatingAdapter = new DelegatingAdapter(24);
                        final CallbackComponent callback = lazyOpenHelper.callback;
                        final boolean allowDataLoss = lazyOpenHelper.allowDataLossOnRecovery;
                        openHelper = new DatabaseOpenHelper(context3, absolutePath, delegatingAdapter, callback, allowDataLoss);
                    }
                    else {
                        final Context baseContext = lazyOpenHelper.context;
                        final String databaseName = lazyOpenHelper.name;
                        final DelegatingAdapter delegatingAdapter2 = new DelegatingAdapter(24);
                        final CallbackComponent callback = lazyOpenHelper.callback;
                        final boolean allowDataLoss = lazyOpenHelper.allowDataLossOnRecovery;
                        openHelper = new DatabaseOpenHelper(baseContext, databaseName, delegatingAdapter2, callback, allowDataLoss);
                    }
                    // The write-ahead logging setting is applied to whichever of the two helpers
                    // was built.
                    openHelper.setWriteAheadLoggingEnabled(lazyOpenHelper.writeAheadLoggingEnabled);
                    return openHelper;
                }
                case 8: {
                    final DynamicColorRequest request = (DynamicColorRequest)this.target;
                    // With no source the result is UNAVAILABLE, below API level 31 it is
                    // UNSUPPORTED, and otherwise colors are created from the base.
                    if (request.source != null) {
                        if (Build.VERSION.SDK_INT >= 31) {
                            return DynamicColors.create(request.base);
                        }
                        return ColorResult.UNSUPPORTED;
                    }
                    return ColorResult.UNAVAILABLE;
                }
                case 7: {
                    return Ed.a((Ed)this.target);
                }
                case 6: {
                    ((DriverFragment)this.target).getViewModel().refresh();
                    return Unit.INSTANCE;
                }
                case 5: {
                    // Opens using the literal name ":memory:".
                    return ((DatabaseFactory)this.target).open(":memory:");
                }
                case 4: {
                    return PairMaps.of((Pair2)this.target);
                }
                case 3: {
                    return DeferredValue.compute((DeferredValue)this.target);
                }
                case 2: {
                    // Fails with an argument error when the registry singleton has not been set,
                    // and otherwise adds the listener on every invoke.
                    final RegistryListener listener = (RegistryListener)this.target;
                    final ListenerRegistry instance = ListenerRegistry.instance;
                    if (instance != null) {
                        instance.listeners.add(listener);
                        return Unit.INSTANCE;
                    }
                    Logger.argumentError("Required value was null.");
                    return null;
                }
                case 1: {
                    // Wraps the array in a view object.
                    return new ArrayView((Object[])this.target);
                }
                case 0: {
                    return A0.b((A0)this.target);
                }
            }
        }
        catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only tells the compiler that this branch ends
            // here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as-is without being
        // wrapped.
        throw (T) thrown;
    }
}
