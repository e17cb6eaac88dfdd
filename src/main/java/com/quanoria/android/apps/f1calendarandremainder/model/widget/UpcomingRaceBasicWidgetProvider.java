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
import unnamed.UpcomingRaceWidgetEntryPoint;
import unnamed.UpcomingRaceWidgetManager;
import unnamed.UpcomingRaceWidgetManagerImpl;

/**
 * Widget provider whose callbacks each run the superclass handling and then redraw through the
 * injected manager.
 */
public final class UpcomingRaceBasicWidgetProvider extends AppWidgetProvider {
    public volatile boolean widgetInitialized = false;
    public final Object initLock = new Object();
    public UpcomingRaceWidgetManager upcomingRaceWidgetManager;

    /**
     * Needs upcomingRaceWidgetManager, which onReceive sets before any callback runs; if it is
     * still null this throws.
     */
    public final void refreshWidget() {
        UpcomingRaceWidgetManager manager = this.upcomingRaceWidgetManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("upcomingRaceWidgetManager");
            throw null;
        }
        UpcomingRaceWidgetManagerImpl managerImpl = (UpcomingRaceWidgetManagerImpl) manager;
        // A null result means there is nothing to apply, so the widget is left as it is.
        Instant update = managerImpl.computeUpdate();
        if (update != null) {
            managerImpl.applyUpdate(update);
        }
    }

    /**
     * super.onReceive dispatches to the overridden callbacks below, which refresh on their own, so
     * a dispatched broadcast refreshes twice: once in the callback and once here.
     */
    public final void handleReceive(Context par1Context, Intent par1Intent) {
        super.onReceive(par1Context, par1Intent);
        this.refreshWidget();
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context par1Context, AppWidgetManager par2AppWidgetManager, int par3, Bundle par4Bundle) {
        super.onAppWidgetOptionsChanged(par1Context, par2AppWidgetManager, par3, par4Bundle);
        this.refreshWidget();
    }

    @Override
    public final void onDeleted(Context par1Context, int[] par2ArrayOfInt) {
        super.onDeleted(par1Context, par2ArrayOfInt);
        this.refreshWidget();
    }

    @Override
    public final void onDisabled(Context par1Context) {
        // getClass() is used only as a null check: a null context throws here, before any
        // superclass work.
        par1Context.getClass();
        super.onDisabled(par1Context);
        this.refreshWidget();
    }

    @Override
    public final void onEnabled(Context par1Context) {
        par1Context.getClass();
        super.onEnabled(par1Context);
        this.refreshWidget();
    }

    @Override
    public final void onRestored(Context par1Context, int[] par2ArrayOfInt, int[] par3ArrayOfInt) {
        super.onRestored(par1Context, par2ArrayOfInt, par3ArrayOfInt);
        this.refreshWidget();
    }

    @Override
    public final void onUpdate(Context par1Context, AppWidgetManager par2AppWidgetManager, int[] par3ArrayOfInt) {
        // Fail fast on a null context, manager or id array before the superclass sees them.
        par1Context.getClass();
        par2AppWidgetManager.getClass();
        par3ArrayOfInt.getClass();
        super.onUpdate(par1Context, par2AppWidgetManager, par3ArrayOfInt);
        this.refreshWidget();
    }

    @Override
    public final void onReceive(Context par1Context, Intent par2Intent) {
        Object object;
        // Inject the widget manager from the application component on first use.
        if (!this.widgetInitialized) {
            // Double-checked lock: the volatile flag lets later broadcasts skip the lock, and the
            // second check stops two threads from injecting twice.
            synchronized (this.initLock) {
                if (!this.widgetInitialized) {
                    Application localApplication = Contexts.getApplication(par1Context.getApplicationContext());
                    boolean bl = localApplication instanceof GeneratedComponentManager;
                    object = localApplication.getClass();
                    // The application has to own a generated component; otherwise this fails with
                    // the application's class name.
                    if (!(bl)) {
                        object = new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: " + object);
                        throw (IllegalArgumentException) object;
                    }
                    this.upcomingRaceWidgetManager = (UpcomingRaceWidgetManager) ((AppComponentImpl) (UpcomingRaceWidgetEntryPoint) ((GeneratedComponentManager<?>) localApplication).generatedComponent()).upcomingRaceWidgetManagerProvider.get();
                    // The flag is set only after the manager is assigned, so a thread that sees
                    // true also sees the manager.
                    this.widgetInitialized = true;
                }
            }
        }
        this.handleReceive(par1Context, par2Intent);
    }
}
