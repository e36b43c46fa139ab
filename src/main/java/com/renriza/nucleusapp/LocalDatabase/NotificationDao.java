package com.renriza.nucleusapp.LocalDatabase;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.renriza.nucleusapp.NotificationUtility.NotificationItem;

import java.util.List;

/**
 * Stored notifications, newest first.
 */
@Dao
public interface NotificationDao {

    @Query("SELECT * FROM notifications ORDER BY notifyTime DESC")
    List<NotificationItem> getAll();

    @Query("SELECT * FROM notifications WHERE notifyStatus = 1 ORDER BY notifyTime DESC")
    List<NotificationItem> getUnreadAll();

    /** The item whose payload id (NotificationData nId) is given. */
    @Query("SELECT * FROM notifications WHERE nId = :nId LIMIT 1")
    NotificationItem getNotification(int nId);

    @Insert
    long[] insertAll(NotificationItem... items);

    @Update
    void updateAll(NotificationItem... items);

    @Delete
    void deleteAll(NotificationItem... items);
}
