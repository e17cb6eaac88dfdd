/*
 * Shows a list of recommended apps passed in the launching intent and opens the one the user taps.
 * onCreate builds a divided, vertical RecyclerView whose adapter calls back into onAppSelected
 * through AppSelectHandler. onAppSelected then opens the app's link with a view intent and logs
 * the click. The status bar stays hidden from onStart until onStop, and each onResume logs a
 * screen view.
 */
package com.quanoria.android.apps.recommendation.lib.android.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.RecommendationAnalytics;

import com.quanoria.android.apps.base.ui.lib.android.util.Extensions;
import com.quanoria.android.apps.f1calendarandremainder.R;
import com.quanoria.android.apps.recommendation.lib.android.more.AppInfo;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import recommendation.AppsAdapter;

public final class MainActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    @Override
    public final void onResume() {
        super.onResume();
        RecommendationAnalytics.Companion.tracker.logScreen("RecommendationView");
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The insets controller picks its implementation by platform version
        new WindowInsetsControllerCompat(getWindow(), findViewById(R.id.mainContainer)).hide(WindowInsetsCompat.Type.statusBars());
    }

    @Override
    public final void onStop() {
        super.onStop();

        // The same kind of controller as in onStart shows the bars again.
        new WindowInsetsControllerCompat(getWindow(), findViewById(R.id.mainContainer)).show(WindowInsetsCompat.Type.statusBars());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recommendation_main_activity);

        // The appsInfo extra is required; if it is missing, creation stops with
        // IllegalArgumentException before any view is wired.
        ArrayList appsList = getIntent().getParcelableArrayListExtra("appsInfo");
        if (appsList == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        findViewById(R.id.closeButton).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // This tells RecyclerView that adapter changes never alter its own size, so it can skip a
        // full relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        recyclerView.setAdapter(new AppsAdapter(appsList, new AppSelectHandler(this)));
    }

    public final void onAppSelected(AppInfo appInfo) {
        String appLink = appInfo.getAppLink();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appLink));

        // The link is logged with its last 30 characters removed. A 50-character link logs its
        // first 20 characters, and a link of 30 characters or fewer logs an empty string.
        RecommendationAnalytics.Companion.tracker.logAppClick(
                StringsKt.take(appLink, Math.max(appLink.length() - 30, 0)));
        Extensions.sendIntent(this, intent);
    }
}
