/*
 * Sets up the main screen: splash screen, toolbar, bottom tab navigation, bottom banner ad and
 * year menu. Field injection and view model creation use a Hilt activity component that is built
 * lazily on first request. onCreate must run super.onCreate (through initViewModel) before
 * inflating or reading injected fields. All setup after the banner depends on an ad session
 * existing; without one, only an error is logged. Intents carrying the "widget" extra, whether
 * they launch the activity or arrive later, ask non-premium users to upgrade.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.quanoria.android.apps.f1calendarandremainder.R;
import com.google.life.activity;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.ActivityMainBinding;
import unnamed.AdsManager;
import unnamed.BannerAdManagerLoader;
import unnamed.BannerPlacement;
import unnamed.BillingManager;
import unnamed.ContextAvailableCallback;
import unnamed.DestinationChangeListener;
import unnamed.InjectingViewModelFactory;
import unnamed.Logger;
import unnamed.PremiumManager;
import unnamed.ShowPremiumTask;
import unnamed.ValuePair;
import unnamed.ViewModelFactoriesEntryPoint;
import unnamed.ViewModelKeys;
import unnamed.YearMenuPresenter;

public final class MainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public static final int DEFAULT_INDEX = 0;
    public ActivityMainBinding viewDB;
    public YearMenuPresenter yearSpinnerManager;
    public BillingManager billing;
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * holder to other threads.
     */
    public volatile ActivityComponentHolder componentManager;
    public final Object componentLock;
    public boolean injected;
    
    public MainActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Listeners added here are fired from ComponentActivity.onCreate, which runs inside
        // initViewModel.
        this.addOnContextAvailableListener(new ContextAvailableCallback(this, 1));
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        activity.api(this);
        SplashScreen.installSplashScreen(this);
        this.getWindow().getDecorView();
        // This call also runs super.onCreate, so it has to come before inflation and before
        // injected fields are used.
        this.initViewModel(bundle);
        final ActivityMainBinding binding = ActivityMainBinding.inflate(this.getLayoutInflater());
        this.viewDB = binding;
        this.setContentView(binding.root);

        // A theme that already supplies an action bar makes this throw, so the theme has none.
        this.setSupportActionBar(binding.toolbar);

        // With no ad session, navigation, the year menu and widget-intent handling are all
        // skipped, and onCreate ends at the error log below.
        final BannerAdManagerLoader adSession = AdsManager.adSession;
        if (adSession != null) {
            adSession.bannerController.show(binding.bannerContainer, BannerPlacement.Bottom);

            // Destinations in this set show no Up arrow in the toolbar; any other destination
            // does.
            final Set<Integer> topLevelDestinations = SetsKt.setOf(R.id.frontFragment, R.id.teamFragment, R.id.driverFragment, R.id.newsFragment, R.id.settingsFragment);
            final AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).build();
            final NavController navController = this.getNavController();
            navController.addOnDestinationChangedListener(new DestinationChangeListener());

            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

            // Tabs navigate, and the selected tab follows the destination.
            NavigationUI.setupWithNavController(binding.bottomNavBar, navController);

            final YearMenuPresenter yearMenuPresenter = this.yearSpinnerManager;
            if (yearMenuPresenter == null) {
                // Thrown if injection did not fill the field before onCreate reached here.
                Intrinsics.throwUninitializedPropertyAccessException("yearSpinnerManager");
                throw null;
            }
            // The year menu shows while this activity's lifecycle is at least created.
            this.addMenuProvider(yearMenuPresenter, this);

            // Handles the intent that started the activity; onNewIntent handles intents delivered
            // to an existing instance.
            this.handleWidgetIntent(this.getIntent());
            return;
        }
        Logger.error("Required value was null.");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        this.handleWidgetIntent(intent);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // navigateUp returns false when the back stack has nothing to pop, and the superclass
        // handling is used instead.
        return this.getNavController().navigateUp() || super.onSupportNavigateUp();
    }

    public final ActivityComponentHolder getComponentManager() {
        // Double-checked locking: the unlocked check avoids the lock after creation, and the
        // locked check stops two threads from building separate holders.
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * The fragmentContainer fragment has to exist and be a NavHostFragment; if it is missing,
     * this throws.
     */
    public final NavController getNavController() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return ((NavHostFragment) fragment).getNavController();
    }

    public final void initViewModel(final Bundle bundle) {
        // Named for view models, but it only runs the superclass onCreate, which also triggers the
        // context-available listeners.
        super.onCreate(bundle);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is kept as a fallback inside the injecting factory built below.
        final ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();

        // The entry point provides a pair: first holds the view model keys and second holds
        // further factory parts, unpacked in this order below.
        final ValuePair factoryParts = ((ActivityComponentImpl) EntryPoints.get(this, ViewModelFactoriesEntryPoint.class)).viewModelFactoryParts();

        return new InjectingViewModelFactory(
                (ViewModelKeys) factoryParts.first,
                Objects.requireNonNull(defaultViewModelProviderFactory),
                (ValuePair) factoryParts.second
        );
    }

    /**
     * Does nothing for a null intent, an intent without the extra, or a premium user. The extra is
     * removed before the check, so calling this again with the same Intent object does not prompt
     * again.
     */
    public final void handleWidgetIntent(final Intent intent) {
        if (intent != null && intent.hasExtra("widget")) {
            intent.removeExtra("widget");
            BillingManager billing = this.billing;
            if (billing == null) {
                // Thrown if billing was not injected before a widget intent arrives.
                Intrinsics.throwUninitializedPropertyAccessException("billing");
                throw null;
            }
            else if (!billing.isPremium()) {
                PremiumManager premiumManagerInstance = PremiumManager.instance;

                if (premiumManagerInstance != null) {
                    // The coroutine runs in the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowPremiumTask(this, "Widget", this, true, null));
                    return;
                }
                // When no premium manager instance exists, the prompt is skipped and only an error
                // is logged.
                Logger.error("Required value was null.");
                return;
            }
        }
    }
}
