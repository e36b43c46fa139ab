package com.renriza.nucleusapp.LocalDatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.renriza.nucleusapp.NotificationUtility.NotificationItem;

/**
 * The app's local Room database ("niji_android"): the received notifications.
 */
@Database(entities = {NotificationItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract NotificationDao getNotificationDao();
}
