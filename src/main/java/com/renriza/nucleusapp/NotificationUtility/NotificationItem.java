package com.renriza.nucleusapp.NotificationUtility;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A received push notification as stored in the local database: data is the NotificationData
 * JSON, nId its id (the list looks items up by it), notifyTime "yyyy-MM-dd HH:mm:ss", and
 * notifyStatus 1 while unread, 0 once opened.
 */
@Entity(tableName = "notifications", indices = {@Index("nId")})
public class NotificationItem {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public int nId;
    public String data;
    public String notifyTime;
    public int notifyStatus;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public int getNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(int notifyStatus) {
        this.notifyStatus = notifyStatus;
    }
}
