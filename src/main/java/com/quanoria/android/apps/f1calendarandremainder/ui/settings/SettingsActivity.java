package com.quanoria.android.apps.f1calendarandremainder.ui.settings;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.quanoria.android.apps.f1calendarandremainder.R;

import ads.AdBanner;
import ads.AdConfig;

import config.AdSetup;

import settings.SettingsActivityBase;
import settings.SettingsFragment;

public final class SettingsActivity extends SettingsActivityBase {

    public final String screenName;
    public final boolean adEnabled;

    /**
     * Both values are fixed at construction and returned unchanged by the overrides below.
     */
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

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // AdSetup.adConfig must be set before this activity is created, or onCreate throws
        // IllegalArgumentException after the toolbar is already in place.
        AdConfig adConfig = AdSetup.adConfig;
        if (adConfig == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        AdBanner.Companion.show(adConfig, this, R.id.adContainer, false, 4, null);

        FragmentManager manager = getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        transaction.d(R.id.fragmentContainer, new SettingsFragment());
        transaction.g();
    }

}
