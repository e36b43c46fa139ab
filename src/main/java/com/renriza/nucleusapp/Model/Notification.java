package com.renriza.nucleusapp.Model;

public class Notification {

    public String notificationHeader;
    public String notificationMessage;
    public String notificationName;
    public String notificatioTitle;
    public String notificationDate;
    public String notificationTime;
    public String notificationDateAndTime;
    public String notificationId;
    /**
     * notifyStatus starts at 0 rather than null, unlike the other Int fields.
     */
    public Integer notifyStatus = 0;
    public Integer header;
    public Integer subType;
    public Integer isOpened;
    public String type;

    public String getNotificationHeader() {
        return notificationHeader;
    }

    public void setNotificationHeader(String notificationHeader) {
        this.notificationHeader = notificationHeader;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public String getNotificatioTitle() {
        return notificatioTitle;
    }

    public void setNotificatioTitle(String notificatioTitle) {
        this.notificatioTitle = notificatioTitle;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public String getNotificationDateAndTime() {
        return notificationDateAndTime;
    }

    public void setNotificationDateAndTime(String notificationDateAndTime) {
        this.notificationDateAndTime = notificationDateAndTime;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public Integer getNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(Integer notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public Integer getHeader() {
        return header;
    }

    public void setHeader(Integer header) {
        this.header = header;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public Integer isOpened() {
        return isOpened;
    }

    public void setOpened(Integer isOpened) {
        this.isOpened = isOpened;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
