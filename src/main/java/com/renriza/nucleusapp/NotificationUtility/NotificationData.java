package com.renriza.nucleusapp.NotificationUtility;

/**
 * The payload of one push notification (JSON keys nId, nTitle, nDescription, nType, nName, as the
 * notification simulator sends them).
 */
public class NotificationData {

    private String nId;
    private String nTitle;
    private String nDescription;
    private String nType;
    private String nName;

    public String getnId() {
        return nId;
    }

    public String getnTitle() {
        return nTitle;
    }

    public String getnDescription() {
        return nDescription;
    }

    public String getnType() {
        return nType;
    }

    public String getnName() {
        return nName;
    }
}
