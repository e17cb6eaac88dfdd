/*
 * Wraps one banner ad view for a placement and size. The constructor picks an Ad Manager or an
 * AdMob view by request type, sets size, unit id and listener, and starts loading at once. The
 * static onLoadResult records each load outcome in the shared fields (failure time, load error,
 * load start time) and logs it. getState reads those fields and the view's parent to tell attached
 * from pending and expired. toDebugString combines them all for log lines.
 */
package unnamed;

import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import androidx.fragment.app.FragmentActivity;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

public final class BannerAdWrapper {
    public final AdSize adSize;
    public final BaseAdView adView;
    public Throwable loadError;
    /**
     * Elapsed-realtime millis of the most recent failed load, set only in onLoadResult; while
     * null, getState never reports expiry.
     */
    public Long failureTime = null;
    public final String id;
    /**
     * Non-null only until the first onLoadResult clears it, so a null value marks later results as
     * refreshes rather than the initial load.
     */
    public Long loadStartTime;
    public final BannerPlacement placement;
    public final long refreshInterval;

    public BannerAdWrapper(FragmentActivity activity, BannerPlacement placement, AdSize adSize, AdRequestBase request) {
        String adUnitId;
        this.placement = placement;
        this.adSize = adSize;
        // The random UUID keeps ids distinct even for two wrappers with the same placement and
        // size, so log lines can be told apart.
        this.id = placement + "_" + adSize + "_" + UUID.randomUUID();
        this.loadStartTime = SystemClock.elapsedRealtime();
        // One hour, 3,600,000 ms, measured in getState from the last failure.
        this.refreshInterval = TimeUnit.HOURS.toMillis(1);
        BannerAdListener listener = new BannerAdListener(this);
        // An Ad Manager request needs Ad Manager's view; any other an AdMob view.
        BaseAdView adView = request instanceof AdManagerRequest ? new AdManagerAdView(activity) : new AdView(activity);
        adView.setAdSize(adSize);
        AdsConfig adsConfig = AdsManager.getAdsConfig();
        // In test mode the fixed test unit id replaces the configured bannerId.
        if (AdsConfig.isTestMode()) {
            adUnitId = "ca-app-pub-3940256099942544/6300978111";
        } else {
            adUnitId = adsConfig.ids.bannerId;
        }
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(listener);
        // Loading starts inside the constructor, before the adView field is assigned.
        if (request instanceof AdManagerRequest) {
            ((AdManagerAdView) adView).loadAd(((AdManagerRequest) request).request);
        } else if (request instanceof StandardAdRequest) {
            adView.loadAd(((StandardAdRequest) request).request);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        this.adView = adView;
    }

    public final void destroy() {
        this.adView.destroy();
        AdLogger.instance.debug("halo_ads_lib", "Destroyed BannerAd " + id + ", " + toDebugString());
    }

    /**
     * Returns AttachedState when the view sits in a ViewGroup, and null with an error log for any
     * other parent. Otherwise it returns PendingState, which is expired only after a failure older
     * than refreshInterval. Example: failure at 1,000 ms and now 3,601,001 ms gives a gap of
     * 3,600,001, which is above 3,600,000, so expired is true.
     */
    public final BannerState getState() {
        ViewParent parent = this.adView.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                return new AttachedState((ViewGroup) parent);
            }
            Logger.error("Parent of adView is not ViewGroup");
            return null;
        }

        Long failureTime = this.failureTime;
        // Without a failure the start point is "now", so the gap is about zero and the state is
        // never expired.
        long since = failureTime != null ? failureTime : SystemClock.elapsedRealtime();

        boolean expired = SystemClock.elapsedRealtime() - since > this.refreshInterval;
        return new PendingState(expired);
    }

    public final String toDebugString() {
        StringBuilder sb = new StringBuilder("(");
        sb.append("Id=" + this.id + ", ");
        sb.append("IsAttached=" + this.adView.isAttachedToWindow() + ", ");
        sb.append("LoadState=");
        Throwable error = this.loadError;
        ResponseInfo responseInfo = this.adView.getResponseInfo();
        Long timeMark = this.loadStartTime;
        // Precedence: a recorded error wins over a response, and a response wins over an
        // in-progress load.
        if (error != null) {
            sb.append("Failed (" + error + ")");
        } else if (responseInfo != null) {
            sb.append("Success (" + AdMobUtils.loadedAdapterName(responseInfo) + ")");
        } else if (timeMark != null) {
            sb.append("Loading (" + (SystemClock.elapsedRealtime() - timeMark) + " ms)");
        } else {
            sb.append("Unknown state");
        }
        sb.append(", ");
        sb.append("AdSize=" + this.adView.getAdSize() + ", ");
        // This can add "null" and log an error when the parent is not a ViewGroup.
        sb.append("State=" + getState() + ")");
        return sb.toString();
    }

    /**
     * A null exception means success. Each call overwrites loadError, so a successful refresh
     * clears an earlier error.
     */
    public static final void onLoadResult(BannerAdWrapper wrapper, AdLoadException e) {
        String id = wrapper.id;
        if (e != null) {
            wrapper.failureTime = SystemClock.elapsedRealtime();
        }
        Long loadStartTime = wrapper.loadStartTime;
        String adapterName = null;
        // Cleared before logging, so every later call takes the refresh branch.
        wrapper.loadStartTime = null;
        ResponseInfo info = wrapper.adView.getResponseInfo();
        AdLoadKey key = AdLoadKey.BannerAd;
        if (loadStartTime != null) {
            if (e != null) {
                String errorDescription = e.toString();
                String duration = (SystemClock.elapsedRealtime() - loadStartTime) + " ms";

                String message = "Failed to load ad " + key + " " + id + " " + errorDescription + " in " + duration;
                AdLogger.instance.error("halo_ads_lib", message);
            } else {

                if (info != null) {
                    adapterName = AdMobUtils.loadedAdapterName(info);
                }

                String duration = (SystemClock.elapsedRealtime() - loadStartTime) + " ms";

                String message = "Successfully loaded ad " + key + " (" + adapterName + ") " + id + " in " + duration;
                AdLogger.instance.info("halo_ads_lib", message);
            }
        } else {
            if (e != null) {
                String message = "Failed to refresh ad " + key + " " + id + " " + e;
                AdLogger.instance.error("halo_ads_lib", message);
            } else {
                if (info != null) {
                    adapterName = AdMobUtils.loadedAdapterName(info);
                }
                String message = "Successfully refreshed ad " + key + " (" + adapterName + ") " + id;
                AdLogger.instance.info("halo_ads_lib", message);
            }
        }
        AdsManager.reportLoadResult(key, e);
        wrapper.loadError = e;
    }
}
