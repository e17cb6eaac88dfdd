/*
 * Handles a broadcast by running the base receiver's handling and then asking the injected race
 * checker to schedule the next run through scheduleNext.
 */
package com.quanoria.android.apps.f1calendarandremainder.model.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import scheduling.AutoStartBase;
import scheduling.RaceChecker;
import scheduling.RaceCheckerImpl;

public final class AutoStart extends AutoStartBase {
    @Inject
    public RaceChecker raceChecker;

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public final void onReceive(Context context, Intent intent) {
        // The base handling runs first; raceChecker must be a RaceCheckerImpl by then, or the cast
        // below throws ClassCastException.
        super.onReceive(context, intent);
        ((RaceCheckerImpl) raceChecker).scheduleNext();
    }
}
