/*
 * Keeps the upcoming-race home-screen widget current by refreshing it on every broadcast the
 * provider receives. onReceive first injects the widget manager from the Hilt application
 * component, using double-checked locking so this happens once per provider instance. It then
 * calls handleReceive, where AppWidgetProvider.onReceive routes the broadcast to the overridden
 * lifecycle callbacks. A widget broadcast therefore runs refreshWidget twice: once from its
 * callback and once more after it.
 */
package com.quanoria.android.apps.f1calendarandremainder.model.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Instant;

import unnamed.AppComponentImpl;
import unnamed.UpcomingRaceWidgetManager;
import unnamed.UpcomingRaceWidgetManagerImpl;

public final class UpcomingRaceBasicWidgetProvider extends AppWidgetProvider {
    /**
     * Volatile so the unlocked first check in onReceive sees the write made by another thread, and
     * so the manager stored before it is visible too.
     */
    public volatile boolean widgetInitialized = false;
    public final Object initLock = new Object();
    public UpcomingRaceWidgetManager upcomingRaceWidgetManager;

    /**
     * Computes the next update and applies it only when the manager returns one; a null Instant
     * leaves the widget untouched. The cast requires the injected manager to be
     * UpcomingRaceWidgetManagerImpl, or this throws ClassCastException.
     */
    public final void refreshWidget() {
        UpcomingRaceWidgetManager manager = this.upcomingRaceWidgetManager;
        if (manager == null) {
            // Throws when called before onReceive has injected the manager; the throw null below
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("upcomingRaceWidgetManager");
            throw null;
        }
        UpcomingRaceWidgetManagerImpl managerImpl = (UpcomingRaceWidgetManagerImpl) manager;
        Instant update = managerImpl.computeUpdate();
        if (update != null) {
            managerImpl.applyUpdate(update);
        }
    }

    public final void handleReceive(Context context, Intent intent) {
        // Dispatches the broadcast to the lifecycle callbacks in this class, each of which already
        // refreshes.
        super.onReceive(context, intent);
        this.refreshWidget();
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        this.refreshWidget();
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        this.refreshWidget();
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        this.refreshWidget();
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        this.refreshWidget();
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        this.refreshWidget();
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        this.refreshWidget();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Inject the widget manager from the application component on first use.
        if (!this.widgetInitialized) {
            synchronized (this.initLock) {
                // Re-checked under the lock so two threads racing past the first check inject only
                // once.
                if (!this.widgetInitialized) {
                    Application application = Contexts.getApplication(context.getApplicationContext());
                    if (!(application instanceof GeneratedComponentManager)) {
                        // Only an application class generated by Hilt exposes the component that
                        // holds the manager provider.
                        throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: " + application.getClass());
                    }
                    this.upcomingRaceWidgetManager = ((AppComponentImpl) ((GeneratedComponentManager<?>) application).generatedComponent()).upcomingRaceWidgetManagerProvider.get();
                    // Set after the manager is assigned, so any thread that sees true also sees
                    // the manager.
                    this.widgetInitialized = true;
                }
            }
        }
        this.handleReceive(context, intent);
    }
}
