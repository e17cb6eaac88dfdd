/*
 * Hosts the settings screen. It installs the toolbar as the action bar, shows a bottom banner from
 * the shared ad session, and places a new SettingsFragment in the fragment container. The
 * overrides report a fixed screen name and an ad flag that is always true.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.settings;

import android.os.Bundle;


import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.quanoria.android.apps.f1calendarandremainder.R;

import settings.SettingsActivityBase;

import unnamed.AdsManager;
import unnamed.BannerAdManagerLoader;
import unnamed.BannerPlacement;

public final class SettingsActivity extends SettingsActivityBase {

    public final String screenName;
    public final boolean adEnabled;

    public SettingsActivity() {
        screenName = "SettingsActivity";
        adEnabled = true;
    }

    @Override
    public final boolean isAdEnabled() {
        return adEnabled;
    }

    @Override
    public final String getScreenName() {
        return screenName;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // AdsManager.adSession must be set before this activity is created, or onCreate throws
        // IllegalArgumentException after the toolbar is already in place.
        BannerAdManagerLoader adConfig = AdsManager.adSession;
        if (adConfig == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        adConfig.bannerController.show(findViewById(R.id.adContainer), BannerPlacement.Bottom);

        FragmentManager manager = getSupportFragmentManager();
        // replace removes any fragment the container already holds, including one restored after
        // the activity is recreated, and inserts a fresh one. commit schedules the transaction
        // rather than running it at once.
        manager.beginTransaction().replace(R.id.fragmentContainer, new SettingsFragment()).commit();
    }

}
