/*
 * Coordinates ad display and diagnostics for the app. It keeps one holder per full-screen format
 * (interstitial, rewarded, rewarded interstitial, app open) and a banner registry. At construction
 * it registers with the application, the analytics tracker and the ad policy, then starts a setup
 * task. Per activity, registerListeners wires result handlers for the reward and countdown
 * dialogs. collectDiagnostics reads the holders, banners, policy, SDK state and device WebView/DNS
 * settings into u33 key/value pairs. showRewardedAd and showRewardedInterstitialAd check block
 * reasons first, then either report a NotShownInfo or FailedToShow to the caller's callback, or
 * start a show task or countdown dialog.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class AdManagerDiagnosticsController implements AdSessionHost, LifecycleListener,
        AnalyticsListener, ReportCallback {
    /**
     * The interstitial, rewarded interstitial and rewarded holders are built the same way and
     * differ only by the HolderFactory code (0, 2, 1). appOpenHolder uses its own AdHolderFactory.
     */
    public final ViewModelProviderImpl interstitialHolder = new ViewModelProviderImpl(new HolderFactory(0));
    public final ViewModelProviderImpl rewardedInterstitialHolder = new ViewModelProviderImpl(new HolderFactory(2));
    public final ViewModelProviderImpl rewardedHolder = new ViewModelProviderImpl(new HolderFactory(1));
    public final ViewModelProviderImpl appOpenHolder = new ViewModelProviderImpl(new AdHolderFactory());
    /**
     * Banner bookkeeping that collectDiagnostics reads through containersByView, containers,
     * adsByHost and findAdCompat.
     */
    public final BannerAdManager activityAdRegistry = new BannerAdManager();

    /**
     * Field initializers run top to bottom, so the holders above already exist when the gate,
     * state, preloader, requester and handler below capture them. Moving these lines above the
     * holders would hand them null.
     */
    public final CallbackList rewardedInterstitialGate = new CallbackList(15, this.rewardedInterstitialHolder, false);
    /**
     * Combines the gate with the interstitial holder. showRewardedInterstitialAd reads its
     * adHolder, clickCounter, frequencyCounter and gate fields.
     */
    public final ViewModelProviderImpl rewardedInterstitialState = new ViewModelProviderImpl(rewardedInterstitialGate, this.interstitialHolder);
    public final AdPreloader rewardedAdPreloader = new AdPreloader(rewardedHolder, (byte) 0);
    /**
     * The requester that showRewardedAd passes into RewardedShowTask.
     */
    public final AdRequester rewardedAdRequester = new AdRequester(rewardedHolder, 4);
    public final AppOpenHandler appOpenAdHandler = new AppOpenHandler(appOpenHolder);

    /**
     * Requires AdsApplication.instance to be set before construction. Each null check calls lk.l
     * and then executes throw null, which raises a NullPointerException and aborts construction.
     */
    public AdManagerDiagnosticsController() {
        AdsApplication application = AdsApplication.instance;
        if (application == null) {
            lk.l("Required value was null.");
            throw null;
        }
        application.activityListeners.add(this);

        // All listener and policy registrations finish before the setup task below is started, so
        // that task runs with this controller already hooked in.
        Analytics.tracker.addListener(this);

        AdPolicyHolder policy = AdsPrivacyInfoHolder.adPolicy;
        AdsApplication instance = AdsApplication.instance;
        if (instance == null) {
            lk.l("Required value was null.");
            throw null;
        }
        // The shared ad policy is registered with the application together with a Threshold of
        // 0.99. It is then added as an activity listener, and this controller is added to the
        // policy's own listeners.
        instance.register(policy, new Threshold(0.99));

        AdsApplication instance2 = AdsApplication.instance;
        if (instance2 == null) {
            lk.l("Required value was null.");
            throw null;
        }
        instance2.activityListeners.add(policy);
        policy.listeners.add(this);
        Analytics.tracker.addReportCallback(this);

        AdsApplication application2 = AdsApplication.instance;
        if (application2 == null) {
            lk.l("Required value was null.");
            throw null;
        }
        // Starts AdsSetupTask in mode 0 via no3.E, tied to the application's lifecycleOwner;
        // reloadAds starts the same task in mode 1.
        no3.E(y32.w(application2.lifecycleOwner), null, null, new AdsSetupTask(this, null, 0), 3);
    }

    @Override
    public final void registerListeners(final androidx.fragment.app.p activity) {
        no3.E(y32.w(activity), null, null, new AdsActivityTask(activity, null, 1), 3);
        no3.E(y32.w(activity), null, null, new SuspendDispatchLambda(activity, activity, null, 2), 3);

        RewardedDialogCallback callback = new RewardedDialogCallback(this, 3);
        DispatchingFunction function = new DispatchingFunction(callback, 13);
        androidx.fragment.app.v manager = activity.t();
        // Results tagged "RewardedAdDialog" go to RewardedDialogCallback code 3, wrapped in
        // DispatchingFunction code 13 and ResultListener code 5.
        manager.e0("RewardedAdDialog", activity, new ResultListener(function, 5));

        // The three success dialogs each use DialogCallback with its own code (0, 1, 2), so one
        // class serves every dialog and branches on that code.
        FragmentResults.listen(activity, "FeatureRewardedSuccessDialog", new DialogCallback(this, 0));
        FragmentResults.listen(activity, "RewardedInterstitialAdSuccessDialog", new DialogCallback(this, 1));
        FragmentResults.listen(activity, "RemoveAdsRewardedSuccessDialog", new DialogCallback(this, 2));

        DialogCallback action = new DialogCallback(this, 3);
        DispatchingFunction function2 = new DispatchingFunction(action, 2);
        androidx.fragment.app.v manager2 = activity.t();
        // Countdown dialog results use DialogCallback code 3 through the same wrapping as the
        // rewarded dialog, but with DispatchingFunction code 2.
        manager2.e0("AdCountdownDialog", activity, new ResultListener(function2, 5));
    }

    @Override
    public final void updateConfig(Map map) {
        AdsManager manager = AdsManager.INSTANCE;
        AdsConfig config = AdsManager.getAdsConfig();
        config.settings = config.settings.defaults.copy();
        config.apply();
    }

    @Override
    public final Object collectDiagnostics(kh0 continuation) {
        AdsManager manager = AdsManager.INSTANCE;
        Context context = AdsManager.getApplicationContext();
        androidx.fragment.app.p activity = AdsManager.getActivity();

        yt1 builder = new yt1(3);

        // Each holder reports through its own describe(), under keys prefixed "AdManager".
        String interstitialStatus = this.interstitialHolder.describe();
        u33 interstitialPair = new u33("AdManagerInterstitial", interstitialStatus);
        builder.f(interstitialPair);

        String appOpenStatus = this.appOpenHolder.describe();
        u33 appOpenPair = new u33("AdManagerOpen", appOpenStatus);
        builder.f(appOpenPair);

        String rewardedStatus = this.rewardedInterstitialHolder.describe();
        u33 rewardedInterstitialPair = new u33("AdManagerRewardedInterstitial", rewardedStatus);
        builder.f(rewardedInterstitialPair);

        String rewardedVideoStatus = this.rewardedHolder.describe();
        u33 rewardedPair = new u33("AdManagerRewarded", rewardedVideoStatus);
        builder.f(rewardedPair);

        BannerAdManager registry = activityAdRegistry;
        WeakHashMap set = registry.containersByView;

        ArrayList adDescriptions = new ArrayList();
        // Flattens every banner of every tracked view into "Key=debug" strings, where Key is the
        // simple class name of the map key. Example: a view of class FrameLayout holding two
        // banners yields two strings starting "FrameLayout=".
        for (Map.Entry entry : (Set<Map.Entry>) set.entrySet()) {
            Iterable banners = (Iterable) entry.getValue();
            ArrayList descriptionList2 = new ArrayList(v90.f0(banners, 10));
            for (BannerAdWrapper banner : (Iterable<BannerAdWrapper>) banners) {
                String typeName = entry.getKey().getClass().getSimpleName();
                String debugStr = banner.toDebugString();
                String entryDescription = typeName + "=" + debugStr;
                descriptionList2.add(entryDescription);
            }
            // Appends this view's strings to adDescriptions, so the flat list keeps map-iteration
            // order.
            t90.j0(descriptionList2, adDescriptions);
        }

        ArrayList indexedAdDescriptions = new ArrayList(v90.f0(adDescriptions, 10));
        Iterator iterator = adDescriptions.iterator();
        int index = 0;

        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            String description = (String) iterator.next();
            int count = index;
            index++;
            // count can only be negative after the index wraps past Integer.MAX_VALUE. In that
            // case u90.e0 is called and throw null raises a NullPointerException.
            if (count < 0) {
                u90.e0();
                throw null;
            }
            // Keys are numbered from zero in list order. Example: three banner strings become
            // AdManagerBanner0, AdManagerBanner1 and AdManagerBanner2.
            String key = "AdManagerBanner" + count;
            u33 entry2 = new u33(key, description);
            indexedAdDescriptions.add(entry2);
        }

        Object[] pairArray = indexedAdDescriptions.toArray(new u33[0]);
        builder.i(pairArray);

        // Gathers containers from both the plain container collection and the adsByHost values
        // before describing them.
        ac2 targetContainers = fh0.q();
        targetContainers.addAll(registry.containers);
        targetContainers.addAll(registry.adsByHost.values());

        ac2 containerList = fh0.e(targetContainers);

        ArrayList containerDetails = new ArrayList(v90.f0(containerList, 10));
        ListIterator containerIterator = containerList.listIterator(0);

        while (true) {
            yb2 listIterator2 = (yb2) containerIterator;
            if (!listIterator2.hasNext()) {
                break;
            }
            BannerContainer container = (BannerContainer) listIterator2.next();

            StringBuilder sb = new StringBuilder();
            sb.append("(");

            // Builds one line per container. Example: "(Id=7, AdCompatId=null, IsAttached=true,
            // Activity=MainActivity)". AdCompatId is null when findAdCompat finds no banner for
            // the container.
            String containerId = "Id=" + container.id + ", ";
            sb.append(containerId);

            BannerAdWrapper currentAd = registry.findAdCompat(container);
            Object adId;
            if (currentAd != null) {
                adId = currentAd.id;
            } else {
                adId = null;
            }

            sb.append("AdCompatId=" + adId + ", ");
            sb.append("IsAttached=" + container.view.isAttachedToWindow() + ", ");

            String activityName = container.activity.getClass().getSimpleName();
            String activityInfo = "Activity=" + activityName;
            sb.append(activityInfo);

            sb.append(")");

            String detailString = sb.toString();
            containerDetails.add(detailString);
        }

        ArrayList indexedContainerDetails = new ArrayList(v90.f0(containerDetails, 10));
        Iterator containerDetailIterator = containerDetails.iterator();
        int detailIndex = 0;

        while (containerDetailIterator.hasNext()) {
            String detail = (String) containerDetailIterator.next();
            int detailCount = detailIndex;
            detailIndex++;
            if (detailCount < 0) {
                u90.e0();
                throw null;
            }
            // Numbered the same way as the banners: AdManagerBannerContainer0,
            // AdManagerBannerContainer1, and so on.
            String detailKey = "AdManagerBannerContainer" + detailCount;
            u33 detailPair = new u33(detailKey, detail);
            indexedContainerDetails.add(detailPair);
        }

        Object[] detailPairs = indexedContainerDetails.toArray(new u33[0]);
        builder.i(detailPairs);

        Boolean adPolicyState = AdsPrivacyInfoHolder.adPolicy.canRequestAds();

        u33 canRequestPair = new u33("CanRequestAds", adPolicyState);
        builder.f(canRequestPair);

        AdsManager adsManagerInfo = AdsManager.INSTANCE;
        // The adapter status is only read once adaptersInitialized is true. Before that, or if
        // MobileAds returns no status, the value is null.
        boolean isInitialized = AdsManager.adaptersInitialized.get();

        String statusDescription = null;
        if (isInitialized) {
            InitializationStatus initStatus = MobileAds.getInitializationStatus();
            if (initStatus != null) {
                statusDescription = AdMobUtils.describeAdapters(initStatus);
            }
        }

        u33 statusPair = new u33("AdmobInitializationStatus", statusDescription);
        builder.f(statusPair);

        VersionInfo version = MobileAds.getVersion();
        u33 versionPair = new u33("AdmobVersion", version);
        builder.f(versionPair);

        // The current ad is held through a java.lang.ref.Reference. A missing reference or a
        // cleared one (get returns null) both report CurrentAd as null.
        Reference currentAdRef = AdsManager.currentAdRef;

        String currentAdDescription = null;
        AdSession session;
        if (currentAdRef != null) {
            session = (AdSession) currentAdRef.get();
        } else {
            session = null;
        }

        if (session != null) {
            currentAdDescription = session.describe();
        }

        u33 currentAdPair = new u33("CurrentAd", currentAdDescription);
        builder.f(currentAdPair);

        Boolean blockerState = UserActionBlockerHolder.blocker.shouldBlock();

        u33 blockerPair = new u33("UserActionBlockerShouldBlock", blockerState);
        builder.f(blockerPair);

        // Stays null when there is no activity, so the key then reads null rather than FALSE.
        Boolean webViewWorking = null;

        if (activity != null) {
            Object rawResult;

            try {
                // Creates a throwaway WebView with JavaScript enabled, loads an empty page and
                // destroys it. Any Throwable along the way is caught, so the result is TRUE only
                // if every step succeeded and FALSE otherwise.
                WebView webView = new WebView(activity);
                webView.getSettings().setJavaScriptEnabled(true);
                String html = "<html></html>";
                webView.loadData(html, "text/html", "utf-8");
                webView.destroy();
                rawResult = Boolean.TRUE;
            } catch (Throwable e) {
                rawResult = new pm3(e);
            }

            Boolean defaultFailure = (Boolean) Boolean.FALSE;
            if (rawResult instanceof pm3) {
                rawResult = defaultFailure;
            }

            webViewWorking = (Boolean) rawResult;
        }

        u33 webViewPair = new u33("AdManagerWebViewWorking", webViewWorking);
        builder.f(webViewPair);

        Object packageResult;
        try {
            Context appContext = context;
            // Reports the packageName of the PackageInfo returned by mq4.b. It is null when that
            // call returns null or throws.
            PackageInfo provider = mq4.b(appContext);

            if (provider != null) {
                String packageName = provider.packageName;
                packageResult = packageName;
            } else {
                packageResult = null;
            }
        } catch (Throwable e) {
            packageResult = new pm3(e);
        }

        String webViewPackage = (String) null;
        if (!(packageResult instanceof pm3)) {
            webViewPackage = (String) packageResult;
        }

        u33 packagePair = new u33("AdManagerWebViewProviderPackageName", webViewPackage);
        builder.f(packagePair);

        Object dnsResult;
        try {
            Context appContext = context;
            ContentResolver resolver = appContext.getContentResolver();
            String settingKey = "private_dns_mode";
            // The setting holds a mode name ("off", "opportunistic" or "hostname"); an absent
            // setting reports FALSE. Any mode but "off" counts as enabled.
            String privateDnsMode = Settings.Global.getString(resolver, settingKey);

            boolean privateDnsEnabled = (privateDnsMode != null && !privateDnsMode.equals("off"));
            dnsResult = (Boolean) privateDnsEnabled;
        } catch (Throwable e) {
            dnsResult = new pm3(e);
        }

        // A failure to read the setting is reported as FALSE, the same as an absent setting or
        // "off".
        Boolean dnsFailure = (Boolean) Boolean.FALSE;
        if (dnsResult instanceof pm3) {
            dnsResult = dnsFailure;
        }

        Boolean dnsEnabled2 = (Boolean) dnsResult;

        u33 dnsPair = new u33("AdManagerPrivateDnsEnabled", dnsEnabled2);
        builder.f(dnsPair);

        String appPackage = "com.google.android.webview";
        // isAppEnabled checks each package by name: the system WebView here and Chrome below.
        Boolean webViewEnabled = AdMobUtils.isAppEnabled(context, appPackage);
        u33 webViewEnabledPair = new u33("AdManagerWebViewEnabled", webViewEnabled);
        builder.f(webViewEnabledPair);

        String chromePackage = "com.android.chrome";
        Boolean chromeEnabled = AdMobUtils.isAppEnabled(context, chromePackage);
        u33 chromeEnabledPair = new u33("AdManagerChromeEnabled", chromeEnabled);
        builder.f(chromeEnabledPair);

        // The pairs collected in builder.a are copied into an array sized to the list and passed
        // to u90.b0 as the result.
        ArrayList finalBuilder = builder.a;
        u33[] finalArray = (u33[]) finalBuilder.toArray(new u33[finalBuilder.size()]);
        return u90.b0(finalArray);
    }

    /**
     * Starts AdsSetupTask in mode 1. Unlike the constructor, a missing application only calls lk.l
     * and returns without throwing.
     */
    public final void reloadAds() {
        AdsApplication instance = AdsApplication.instance;
        if (instance != null) {
            no3.E(y32.w(instance.lifecycleOwner), null, null, new AdsSetupTask(this, null, 1), 3);
            return;
        }
        lk.l("Required value was null.");
    }

    /**
     * Gets rewardedAdCallback's result through RewardedAdCallback, which also takes the frequency
     * flag and this controller.
     */
    public final void showRewardedAd(boolean forceShow, pp1 rewardedAdCallback) {
        AdsManager manager = AdsManager.INSTANCE;
        AdsConfig config = AdsManager.getAdsConfig();
        // The frequency flag is read once, before any show attempt, and fixed inside the wrapper.
        boolean shouldCheckFrequency = config.shouldCheckFrequency();

        RewardedAdCallback onResultWrapper = new RewardedAdCallback(shouldCheckFrequency, this, rewardedAdCallback);

        AdRequester rewardedAdHandler = this.rewardedAdRequester;

        // A non-null config block reason is reported at once as NotShownInfo(RewardedAd, reason),
        // and no task is started.
        String blockReason = AdsManager.getAdsConfig().blockReason();

        if (blockReason != null) {
            AdLoadKey key = AdLoadKey.RewardedAd;
            NotShownInfo notShownInfo = new NotShownInfo(key, blockReason);
            onResultWrapper.invoke(notShownInfo);
            return;
        }
        AdsApplication application = AdsApplication.instance;
        if (application != null) {
            // Otherwise RewardedShowTask runs the requester with forceShow and the wrapper, tied
            // to the application's lifecycleOwner; if the application is missing, only lk.l is
            // called.
            no3.E(y32.w(application.lifecycleOwner), null, null, new RewardedShowTask(rewardedAdHandler, forceShow, onResultWrapper, null), 3);
            return;
        }
        lk.l("Required value was null.");
    }

    /**
     * Decides between a rewarded interstitial with countdown, a plain show task, or a refusal, and
     * reports the outcome through callback wrapped in ResultAdapter code 0.
     */
    public final void showRewardedInterstitialAd(String dialogTag, Integer requiredClicks, np1 callback) {
        try {
            ResultAdapter handledCallback = new ResultAdapter(0, callback);
            ViewModelProviderImpl holder = this.rewardedInterstitialState;
            ViewModelProviderImpl interstitial = (ViewModelProviderImpl) holder.adHolder;
            ClickCounter clickTracker = (ClickCounter) holder.clickCounter;

            AdsManager manager = AdsManager.INSTANCE;
            v93 preferences = AdsManager.getPreferences().snapshot();
            y82 keyHandle = AdsManager.showOnNextClickKey;
            // A true showOnNextClick preference skips the click check. A null or false value keeps
            // it.
            Boolean skipClickCheck = (Boolean) preferences.a(keyHandle);

            String error;
            // Resolves the first reason why the interstitial may not be shown, or null.
            check: {
                if (skipClickCheck != null ? !skipClickCheck.booleanValue() : true) {
                    int clickCount = clickTracker.count(dialogTag);
                    AdsConfig configInterstitial = AdsManager.getAdsConfig();
                    // The required count is la0.P of clickMultiplier times either requiredClicks
                    // or the configured clickThreshold. Example: with a required count of 3 and a
                    // counter of 2 for dialogTag, the error becomes "Not enough clicks to show ad
                    // Counter=2, RequiredClicks=3".
                    double clickLimit = requiredClicks != null ? requiredClicks.intValue() : configInterstitial.settings.clickThreshold;
                    int requiredInt = la0.P(configInterstitial.clickMultiplier() * clickLimit);

                    if (clickCount < requiredInt) {
                        error = "Not enough clicks to show ad Counter=" + clickCount + ", RequiredClicks=" + requiredInt;
                        break check;
                    }
                }
                // The later checks run in order and the first non-null reason wins: the
                // manager-wide block reason, then the config block reason, then "No preloaded ad"
                // when preloadedOnly is set and the interstitial is not loaded.
                error = AdsManager.getBlockReason();
                if (error == null) {
                    error = AdsManager.getAdsConfig().blockReason();
                    if (error == null) {
                        if (AdsManager.getAdsConfig().settings.preloadedOnly && !interstitial.isLoaded()) {
                            error = "No preloaded ad";
                        } else {
                            error = null;
                        }
                    }
                }
            }

            if (error == null) {
                Boolean showOnNextClick = (Boolean) AdsManager.getPreferences().snapshot().a(keyHandle);
                // The click tracker gets an ActionDispatcher for dialogTag only when the click
                // check was not skipped.
                if (showOnNextClick != null ? !showOnNextClick.booleanValue() : true) {
                    clickTracker.dispatcher.dispatch(new ActionDispatcher(0, clickTracker, dialogTag));
                }

                // The preferences receive PreferenceUpdate(false, 0) on every path that passed the
                // checks, whether or not the click check ran.
                AdsManager.getPreferences().update(new PreferenceUpdate(false, 0));

                ClickCounter frequencyCounter = (ClickCounter) holder.frequencyCounter;
                CallbackList fullscreenCallback = (CallbackList) holder.gate;

                // Goes the rewarded-interstitial way only if the frequency manager is not limited,
                // the frequency counter for dialogTag has reached rewardedInterstitialFrequency,
                // and the gate reports no reason to withhold.
                if (!AdsManager.getAdsConfig().frequencyManager.isLimited(null)
                        && frequencyCounter.count(dialogTag) >= AdsManager.getAdsConfig().settings.rewardedInterstitialFrequency
                        && fullscreenCallback.notShownReason() == null) {
                    frequencyCounter.dispatcher.dispatch(new ActionDispatcher(0, frequencyCounter, dialogTag));

                    androidx.fragment.app.p activity = AdsManager.getActivity();
                    AdLoadKey adKey = AdLoadKey.RewardedInterstitialAd;
                    // Without a foreground activity, the callback gets FailedToShow("Activity is
                    // null") under the RewardedInterstitialAd key.
                    if (activity == null) {
                        handledCallback.invoke(new FailedToShow(adKey, new Error("Activity is null")));
                        return;
                    }

                    // The gate's reason is read a second time here, and any non-null value is
                    // passed to the caller as NotShownInfo.
                    String adValue = fullscreenCallback.notShownReason();
                    if (adValue != null) {
                        NotShownInfo notShownInfo = new NotShownInfo(adKey, adValue);
                        handledCallback.invoke(notShownInfo);
                        return;
                    }

                    // The "Other ad appeared" failure goes through the gate while its previous
                    // callback is still installed. handledCallback only replaces that callback
                    // afterwards.
                    Error failureError = new Error("Other ad appeared");
                    FailedToShow failureResult = new FailedToShow(adKey, failureError);
                    fullscreenCallback.deliver(failureResult);

                    fullscreenCallback.callback = handledCallback;

                    // The countdown duration from settings is formatted by u31.m and passed to the
                    // dialog as the "duration" argument.
                    String formattedDuration = u31.m(AdsManager.getAdsConfig().settings.countdownDuration);

                    u33 durationPair = new u33("duration", formattedDuration);
                    Bundle argsBundle = i45.j(durationPair);

                    androidx.fragment.app.v fragmentManager = activity.t();
                    String dialogTagEntry = "AdCountdownDialog";
                    // A fragment already tagged "AdCountdownDialog" is cast to CountdownDialog and
                    // shown again without new arguments. Only a newly made dialog gets argsBundle.
                    androidx.fragment.app.o existingFragment = fragmentManager.E(dialogTagEntry);
                    BaseDialog dialog;
                    if (existingFragment != null) {
                        dialog = (CountdownDialog) existingFragment;
                    } else {
                        dialog = null;
                    }

                    if (dialog != null) {
                        dialog.showDialog(fragmentManager, activity, dialogTagEntry);
                    } else {
                        // Builds the dialog through its no-argument constructor. Checked
                        // reflection exceptions from this leave the method unchanged through
                        // rethrow.
                        Object newDialogRaw = CountdownDialog.class.getDeclaredConstructor(null).newInstance(null);

                        BaseDialog newDialog = (BaseDialog) newDialogRaw;
                        newDialog.setArguments(argsBundle);

                        newDialog.showDialog(fragmentManager, activity, dialogTagEntry);

                        dialog = (BaseDialog) newDialogRaw;
                    }

                    CountdownDialog countdownDialog2 = (CountdownDialog) dialog;
                    return;
                }

                ((ViewModelProviderImpl) fullscreenCallback.adHolder).preload();

                // Reached when the rewarded-interstitial conditions fail. The gate's ad holder has
                // just been asked to preload, and ResumableTask code 13 then runs the combined
                // state with handledCallback; if the application is missing, only lk.l is called.
                AdsApplication application = AdsApplication.instance;
                if (application != null) {
                    no3.E(y32.w(application.lifecycleOwner), null, null, new ResumableTask(holder, handledCallback, null, 13), 3);
                    return;
                }
                lk.l("Required value was null.");
                return;
            }

            // On any refusal the interstitial is preloaded for a later attempt, and the reason is
            // reported under the InterstitialAd key rather than RewardedInterstitialAd.
            interstitial.preload();
            NotShownInfo notShownInfo = new NotShownInfo(AdLoadKey.InterstitialAd, error);
            handledCallback.invoke(notShownInfo);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Lets checked reflection exceptions pass through unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
