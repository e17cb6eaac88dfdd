/*
 * Receives a broadcast, builds a notification from the intent's title and description extras,
 * shows it, and then schedules the next run. A fixed fallback text is used when the intent or
 * either extra is missing, so a notification is always built.
 */
package com.quanoria.android.apps.f1calendarandremainder.model.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import javax.inject.Inject;

import reminder.NotificationData;

import scheduling.NotificationCreator;
import scheduling.NotificationSenderBase;
import scheduling.RaceChecker;
import scheduling.RaceCheckerImpl;

public final class NotificationSender extends NotificationSenderBase {
    @Inject
    public RaceChecker raceChecker;

    @Inject
    public NotificationCreator notificationCreator;

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        NotificationData reminder = null;
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String description = intent.getStringExtra("description");
            // Both extras must be present; a title without a description still falls back to the
            // default text.
            if (title != null && description != null) {
                reminder = new NotificationData(title, description);
            }
        }
        if (reminder == null) {
            reminder = new NotificationData("F1 race", "Starts now");
        }

        Log.d("halo_f1_reminder", "onReceive, " + reminder);

        // The notification is shown before the next run is scheduled, so an exception thrown here
        // means scheduleNext is never reached.
        notificationCreator.showNotification(reminder);
        ((RaceCheckerImpl) raceChecker).scheduleNext();
    }
}
