/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: an AdMob banner view.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
