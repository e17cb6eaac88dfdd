/*
 * Shows races in a swipeable detail view. It installs the toolbar, places a bottom banner from the
 * shared ad session, then fills a ViewPager from the race list in the launching intent and opens
 * it at the chosen page. The injected RaceFormatter is handed to the pager adapter for date
 * formatting. The two overrides report a fixed screen name and an ad flag that is always true.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.detailed;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.quanoria.android.apps.f1calendarandremainder.R;

import java.util.ArrayList;

import javax.inject.Inject;


import detailed.DetailedActivityBase;
import detailed.PageChangeListener;
import detailed.RacePagerAdapter;

import format.RaceFormatter;

import unnamed.AdsManager;
import unnamed.BannerAdManagerLoader;
import unnamed.BannerPlacement;

public final class DetailedActivity extends DetailedActivityBase {

    @Inject
    public RaceFormatter dateConverter;

    public final String screenName;
    public final boolean adEnabled;

    public DetailedActivity() {
        screenName = "DetailedActivity";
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
        setContentView(R.layout.activity_detailed);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // AdsManager.adSession must be set before this screen is created, or onCreate throws
        // IllegalArgumentException.
        BannerAdManagerLoader adConfig = AdsManager.adSession;
        if (adConfig == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        adConfig.bannerController.show(findViewById(R.id.adContainer), BannerPlacement.Bottom);

        // The title is set after the toolbar becomes the support action bar, so it appears on that
        // toolbar.
        setTitle(getString(R.string.appNameFormulaReminder));

        ViewPager viewPager = findViewById(R.id.viewPager);
        ArrayList raceData = getIntent().getParcelableArrayListExtra("raceList");
        // A missing raceList extra gives an empty pager instead of an error, unlike a missing ad
        // session.
        if (raceData == null) {
            raceData = new ArrayList<>();
        }
        RacePagerAdapter adapter = new RacePagerAdapter(raceData, dateConverter);
        viewPager.setAdapter(adapter);
        // Without a selectedItem extra, the pager opens at the first page, index 0.
        int selectedItem = getIntent().getIntExtra("selectedItem", 0);
        viewPager.setCurrentItem(selectedItem);

        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

}
