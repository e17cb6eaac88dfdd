/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: a banner view. A load
 * fills it at once with a blank banner of its size, marked "Ad", and tells its listener on the
 * main thread's next turn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public abstract class BaseAdView extends TextView {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    protected BaseAdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
        // A missing size fails here on the null adSize, and the ad unit id is never checked; the
        // SDK's loadAd throws IllegalStateException when either is unset.
        setWidth(adSize.getWidthInPixels(getContext()));
        setHeight(adSize.getHeightInPixels(getContext()));
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
        }
    }

    /** No mediation adapter served the banner: the stand-in fills it itself. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        setText(null);
    }
}
