package com.quanoria.android.apps.f1calendarandremainder.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.quanoria.android.apps.f1calendarandremainder.R;
import com.google.life.activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import unnamed.ActionBarDestinationListener;
import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.ActivityMainBinding;
import unnamed.AdsManager;
import unnamed.AppBarConfig;
import unnamed.AppNavController;
import unnamed.BannerAdManagerLoader;
import unnamed.BannerPlacement;
import unnamed.BillingManager;
import unnamed.BindingMappers;
import unnamed.BundleUtils;
import unnamed.Checks;
import unnamed.CollectionErrors;
import unnamed.CompatActionBar;
import unnamed.CompatActivity;
import unnamed.CompatDelegate;
import unnamed.ContextAvailableCallback;
import unnamed.CoroutineLauncher;
import unnamed.DecorActionBar;
import unnamed.DeepLinkBuilder;
import unnamed.DeepLinkDestination;
import unnamed.DeepLinkMatch;
import unnamed.DeepLinkRequest;
import unnamed.Destination;
import unnamed.DestinationChangeListener;
import unnamed.DestinationGraph;
import unnamed.DestinationInfo;
import unnamed.ErrorUtils;
import unnamed.ExtrasHolder;
import unnamed.FragmentProvider;
import unnamed.GeneratedComponentOwner;
import unnamed.InjectingViewModelFactory;
import unnamed.ItemSelectedListener;
import unnamed.KClassFactory;
import unnamed.KeyValue;
import unnamed.LifecycleContainer;
import unnamed.LifecycleHandle;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.MenuHostActivity;
import unnamed.MenuLifecycleObserver;
import unnamed.MenuProviderRegistry;
import unnamed.MutableViewModelExtras;
import unnamed.NavBarDestinationListener;
import unnamed.NavControllerImpl;
import unnamed.NavGraphs;
import unnamed.NavigationBar;
import unnamed.PremiumManager;
import unnamed.RetainedComponentHost;
import unnamed.RetainedComponentViewModel;
import unnamed.ShowPremiumTask;
import unnamed.SetUtils;
import unnamed.SplashScreenInstaller;
import unnamed.SplashScreenInstaller31;
import unnamed.ToolbarActionBar;
import unnamed.ValuePair;
import unnamed.ViewBindingBase;
import unnamed.ViewModelExtras;
import unnamed.ViewModelFactoriesEntryPoint;
import unnamed.ViewModelFactoryProvider;
import unnamed.ViewModelKeys;
import unnamed.YearMenuPresenter;

/**
 * Main screen: wires the toolbar, banner, bottom navigation and year menu, and handles launches
 * from the widget.
 */
public final class MainActivity extends CompatActivity implements GeneratedComponentOwner {
    public static final int DEFAULT_INDEX = 0;
    public ActivityMainBinding viewDB;
    public YearMenuPresenter yearSpinnerManager;
    public BillingManager billing;
    public volatile ActivityComponentHolder componentManager;
    public final Object componentLock;
    public boolean injected;
    
    public MainActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the callback runs once a context exists, before
        // onCreate.
        this.addOnContextAvailableListener(new ContextAvailableCallback(this, 1));
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        activity.api(this);
        (Build.VERSION.SDK_INT >= 31 ? new SplashScreenInstaller31(this) : new SplashScreenInstaller(this, 15)).install();
        this.getWindow().getDecorView();
        // This call also runs super.onCreate and attaches the component extras, so it has to come
        // before inflation and injected fields are used.
        this.initViewModel(bundle);
        final LayoutInflater layoutInflater = this.getLayoutInflater();
        int flags = ActivityMainBinding.flags;
        DataBinderMapperImpl mapper = BindingMappers.mapper;
        // Inflated without a parent; its root becomes the whole content view below.
        final ActivityMainBinding binding = (ActivityMainBinding) ViewBindingBase.inflate(layoutInflater, R.layout.activity_main, null, false, null);
        binding.getClass();
        this.viewDB = binding;
        this.setContentView(binding.root);

        ActivityMainBinding toolbarBinding = this.viewDB;
        if (toolbarBinding == null) {
            ErrorUtils.throwUninitialized("viewDB");
            throw null;
        }
        Toolbar toolbar = toolbarBinding.toolbar;
        CompatDelegate delegate = (CompatDelegate) this.getDelegate();
        // Toolbar setup applies only when the delegate's host is an Activity.
        if (delegate.host instanceof Activity) {
            delegate.initWindowDecor();
            CompatActionBar actionBar = delegate.actionBar;
            if (actionBar instanceof DecorActionBar) {
                // A theme that already supplies an action bar ends onCreate here, so the banner,
                // navigation, menu and widget handling below never run.
                Logger.illegalState("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                return;
            }
            // The old menu inflater and action bar are dropped before the toolbar-backed bar
            // replaces them.
            delegate.menuInflater = null;
            if (actionBar != null) {
                actionBar.onDestroy();
            }
            delegate.actionBar = null;
            if (toolbar != null) {
                Object host;
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, (host = delegate.host) instanceof Activity ? ((Activity) host).getTitle() : delegate.title, delegate.windowCallback);
                delegate.actionBar = toolbarActionBar;
                delegate.windowCallback.actionBarCallback = toolbarActionBar.menuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.windowCallback.actionBarCallback = null;
            }
            delegate.invalidateOptionsMenu();
        }

        // All wiring below depends on an ad session existing; without one only an error is logged
        // and navigation is never set up.
        final BannerAdManagerLoader adSession = AdsManager.adSession;
        if (adSession != null) {
            ActivityMainBinding bannerBinding = this.viewDB;
            if (bannerBinding == null) {
                ErrorUtils.throwUninitialized("viewDB");
                throw null;
            }
            RelativeLayout container = bannerBinding.bannerContainer;
            container.getClass();
            adSession.bannerController.show(container, BannerPlacement.Bottom);

            // These five destinations are passed to the app bar configuration, which the
            // action-bar listener below uses on each destination change.
            final Set set2 = SetUtils.setOf(new Integer[] { R.id.frontFragment, R.id.teamFragment, R.id.driverFragment, R.id.newsFragment, R.id.settingsFragment });
            final HashSet set3 = new HashSet<>();
            set3.addAll(set2);
            final AppBarConfig appBarConfiguration = new AppBarConfig(set3);
            this.getNavController().addOnDestinationChangedListener(new DestinationChangeListener());

            final AppNavController localNavController = this.getNavController();
            localNavController.getClass();
            localNavController.addOnDestinationChangedListener(new ActionBarDestinationListener(this, appBarConfiguration));

            ActivityMainBinding navBinding = this.viewDB;
            if (navBinding == null) {
                ErrorUtils.throwUninitialized("viewDB");
                throw null;
            }
            NavigationBar bottomNavigationView = navBinding.bottomNavBar;
            bottomNavigationView.getClass();
            final AppNavController navController = this.getNavController();
            navController.getClass();
            bottomNavigationView.setOnItemSelectedListener(new ItemSelectedListener(navController, 27));
            // Held weakly so the destination listener does not keep the bar alive.
            final WeakReference weakReference = new WeakReference<>(bottomNavigationView);
            navController.addOnDestinationChangedListener(new NavBarDestinationListener(weakReference, navController));

            ActivityMainBinding listenerBinding = this.viewDB;
            if (listenerBinding == null) {
                ErrorUtils.throwUninitialized("viewDB");
                throw null;
            }
            // A second item listener, bound to this activity, set after the one bound to the
            // navigation controller.
            listenerBinding.bottomNavBar.setOnItemSelectedListener(new ItemSelectedListener(this, 25));

            final YearMenuPresenter yearMenuPresenter = this.yearSpinnerManager;
            if (yearMenuPresenter == null) {
                ErrorUtils.throwUninitialized("yearSpinnerManager");
                throw null;
            }
            final MenuHostActivity host = yearMenuPresenter.host;
            host.getClass();
            final MenuProviderRegistry registry = host.menuProviders;
            registry.getClass();
            final LifecycleHandle lifecycle = host.getLifecycle();
            final HashMap containers = (HashMap) registry.lifecycleContainers;
            // Replace any earlier registration of the year menu with one bound to the current lifecycle.
            final LifecycleContainer previous = (LifecycleContainer) containers.remove(yearMenuPresenter);
            if (previous != null) {
                // The old observer is detached from its lifecycle first, so the presenter never
                // has two live observers.
                previous.lifecycle.removeObserver(previous.observer);
                previous.observer = null;
            }
            final MenuLifecycleObserver observer = new MenuLifecycleObserver(registry, yearMenuPresenter);
            containers.put(yearMenuPresenter, new LifecycleContainer(lifecycle, observer));

            // Covers a launch from the widget; onNewIntent covers later deliveries to this
            // instance.
            this.handleWidgetIntent(this.getIntent());
            return;
        }
        Logger.error("Required value was null.");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final ActivityComponentHolder componentManager = this.getComponentManager();
        // Drops the extras that initViewModel stored; initViewModel sets them again only when they
        // are null.
        final ExtrasHolder e = componentManager.extrasHolder;
        if (e != null) {
            e.extras = null;
        }
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        this.handleWidgetIntent(intent);
    }

    /**
     * With a single destination on the stack, going up means starting a rebuilt task and finishing
     * this activity; with more, it pops the top destination.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        final AppNavController localNavController = this.getNavController();
        final NavControllerImpl b = localNavController.controller;
        final Activity d = localNavController.activity;
        final int destinationCount = localNavController.destinationCount();
        int index = 0;

        if (destinationCount == 1) {
            Intent intent;
            BaseBundle extras;
            if (d != null && (intent = d.getIntent()) != null) {
                extras = intent.getExtras();
            } else {
                extras = null;
            }

            // Launched from a deep link: rebuild the task's back stack before navigating up.
            if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) != null) {
                // Only a deep link the controller has already handled is rebuilt; otherwise this
                // falls through to return false.
                if (localNavController.deepLinkHandled) {
                    d.getClass();
                    final Intent localIntent = d.getIntent();
                    final Bundle extras2 = localIntent.getExtras();
                    extras2.getClass();
                    final int[] intArray = extras2.getIntArray("android-support-nav:controller:deepLinkIds");
                    intArray.getClass();
                    final ArrayList list = new ArrayList<>(intArray.length);
                    for (int deepLinkId : intArray) {
                        list.add(Integer.valueOf(deepLinkId));
                    }
                    final ArrayList parcelableArrayList = extras2.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");

                    // At least two ids are needed: the first is the root of the deep link, and
                    // with only one there is nothing above it.
                    if (list.size() >= 2) {
                        int intValue = ((Number) ListUtils.first(list)).intValue();
                        if (parcelableArrayList != null) {
                            Bundle firstArgs = (Bundle) ListUtils.first(parcelableArrayList);
                        }
                        Destination destination = NavControllerImpl.findDestination(intValue, b.currentGraphOrNull(), null, false);
                        // If the first id is a graph, its start destination is what the current
                        // destination is compared with.
                        if (destination instanceof DestinationGraph) {
                            int startId = DestinationGraph.defaultStartId;
                            intValue = NavGraphs.findStartDestination((DestinationGraph) destination).info.id;
                        }
                        Destination current = b.currentDestination();
                        // The stack is rebuilt only while still on the deep link's first
                        // destination; anywhere else this returns false.
                        if (current != null && intValue == current.info.id) {
                            DeepLinkBuilder builder = new DeepLinkBuilder(localNavController);
                            Bundle bundle = BundleUtils.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                            // The launching intent and any saved deep-link extras go into the
                            // extras of the new task.
                            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", localIntent);
                            Bundle deepLinkExtras = extras2.getBundle("android-support-nav:controller:deepLinkExtras");
                            if (deepLinkExtras != null) {
                                bundle.putAll(deepLinkExtras);
                            }
                            ((Intent) builder.intent).putExtra("android-support-nav:controller:deepLinkExtras", bundle);
                            int size = list.size();
                            int position = 0;
                            // Each id is paired with the argument bundle at the same index, so a
                            // shorter argument list throws here; the negative-index check only
                            // catches int overflow.
                            while (position < size) {
                                Object item = list.get(position);
                                position++;
                                int next = index + 1;
                                if (index < 0) {
                                    CollectionErrors.throwIndexOverflow();
                                    throw null;
                                }
                                int destinationId = ((Number) item).intValue();
                                Bundle args = parcelableArrayList != null ? (Bundle) parcelableArrayList.get(index)
                                        : null;
                                ((ArrayList) builder.destinations).add(new DeepLinkDestination(destinationId, args));
                                if ((DestinationGraph) builder.graph != null) {
                                    builder.verifyDestinations();
                                }
                                index = next;
                            }
                            // The rebuilt stack replaces this task, so this activity finishes and
                            // the up press counts as handled.
                            builder.createTaskStackBuilder().startActivities();
                            d.finish();
                            return true;
                        }
                    }
                }
            } else {
                // Not from a deep link: climb the parents until one does not start at the id
                // checked so far, then start that parent as a new task.
                Destination destination = b.currentDestination();
                destination.getClass();
                int currentId = destination.info.id;
                for (DestinationGraph parent = destination.parent; parent != null; parent = parent.parent) {
                    DestinationInfo parentInfo = parent.info;
                    if (parent.startDestination.id != currentId) {
                        Bundle bundle = BundleUtils.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                        // When launched with a data URI, the arguments matched by the graph's deep
                        // link are carried into the new task.
                        if (d != null && d.getIntent() != null && d.getIntent().getData() != null) {
                            Intent activityIntent = d.getIntent();
                            activityIntent.getClass();
                            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", activityIntent);
                            DestinationGraph graph = b.graph();
                            Intent requestIntent = d.getIntent();
                            requestIntent.getClass();
                            DeepLinkMatch match = graph.matchDeepLink(new DeepLinkRequest(requestIntent.getData(), requestIntent.getAction(), requestIntent.getType(), 0), graph);
                            if ((match != null ? match.matchingArgs : null) != null) {
                                Bundle args = match.destination.addDefaultArgs(match.matchingArgs);
                                if (args != null) {
                                    bundle.putAll(args);
                                }
                            }
                        }
                        DeepLinkBuilder builder = new DeepLinkBuilder(localNavController);
                        int parentId = parentInfo.id;
                        ArrayList destinations = (ArrayList) builder.destinations;
                        destinations.clear();
                        destinations.add(new DeepLinkDestination(parentId, null));
                        if ((DestinationGraph) builder.graph != null) {
                            builder.verifyDestinations();
                        }
                        ((Intent) builder.intent).putExtra("android-support-nav:controller:deepLinkExtras", bundle);
                        builder.createTaskStackBuilder().startActivities();
                        if (d != null) {
                            d.finish();
                        }
                        return true;
                    }
                    // This parent starts at the id just checked, so the check moves up one level,
                    // e.g. from a graph's start destination to the graph itself.
                    currentId = parentInfo.id;
                }
            }
            // No parent to go up to, or the deep link could not be rebuilt.
            return false;
        }

        // Several destinations are on the stack: pop the top one and report a change only if both
        // steps succeed.
        final NavControllerImpl backController = localNavController.controller;
        if (!backController.backQueue.isEmpty()) {
            Destination top = backController.currentDestination();
            top.getClass();
            if (backController.popBackStack(top.info.id, true, false) && backController.dispatchDestinationChanged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lazy, double-checked creation; the field is volatile so other threads see a fully built
     * holder.
     */
    public final ActivityComponentHolder getComponentManager() {
        if (componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * The fragmentContainer fragment has to exist and be a NavHostFragment; if it is missing,
     * getClass() throws.
     */
    public final AppNavController getNavController() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        fragment.getClass();
        return ((NavHostFragment) fragment).getNavController();
    }

    /**
     * Extras are set only while the holder's extras are null, so a holder reused from an earlier
     * instance keeps its first extras.
     */
    public final void initViewModel(final Bundle bundle) {
        super.onCreate(bundle);
        final ActivityComponentHolder componentManager = this.getComponentManager();
        final RetainedComponentHost host = componentManager.retainedHost;
        final ExtrasHolder holder = ((RetainedComponentViewModel) RetainedComponentHost.providerFor(host.owner, host.factory).get(KClassFactory.of(RetainedComponentViewModel.class))).extrasHolder;
        componentManager.extrasHolder = holder;
        if ((MutableViewModelExtras) holder.extras == null) {
            ViewModelExtras defaultViewModelCreationExtras = componentManager.activity.getDefaultViewModelCreationExtras();
            // Fails unless the holder accepts extras set from an Activity.
            Checks.check(holder.nonComponentActivity, "setExtras should only be called for an Activity that extends ComponentActivity");
            holder.extras = (MutableViewModelExtras) defaultViewModelCreationExtras;
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelFactoryProvider getDefaultViewModelProviderFactory() {
        final ViewModelFactoryProvider defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();

        // The default factory is wrapped so view models can also come from the activity component.
        final ValuePair factoryParts = ((ActivityComponentImpl) (ViewModelFactoriesEntryPoint) FragmentProvider.entryPoint(this, ViewModelFactoriesEntryPoint.class)).viewModelFactoryParts();

        return new InjectingViewModelFactory(
                (ViewModelKeys) factoryParts.first,
                Objects.requireNonNull(defaultViewModelProviderFactory),
                (ValuePair) factoryParts.second
        );
    }

    /**
     * Acts only on intents carrying the "widget" extra, which is removed first so the same intent
     * does not prompt again.
     */
    public final void handleWidgetIntent(final Intent intent) {
        if (intent != null && intent.hasExtra("widget")) {
            intent.removeExtra("widget");
            BillingManager billing = this.billing;
            if (billing == null) {
                ErrorUtils.throwUninitialized("billing");
                throw null;
            }
            else if (!billing.isPremium()) {
                if (this.billing == null) {
                    ErrorUtils.throwUninitialized("billing");
                    throw null;
                }
                PremiumManager premiumManagerInstance = PremiumManager.instance;

                // Without a premium manager instance only an error is logged.
                if (premiumManagerInstance != null) {
                    premiumManagerInstance.entitlementState.getClass();
                    // Shows the premium prompt with "Widget" as its source, launched in the scope
                    // taken from this activity.
                    CoroutineLauncher.launch(ErrorUtils.lifecycleScope(this), null, null, new ShowPremiumTask(this, "Widget", this, true, null), 3);
                    return;
                }
                Logger.error("Required value was null.");
                return;
            }
        }
    }
}
