package com.renriza.nucleusapp.Model;

/**
 * Every field, the date fields included, is a nullable String starting null.
 */
public class User {

    public String UserID;
    public String NotifyState;
    public String PinState;
    public String UserName;
    public String UserEmailId;
    public String Authentication;
    public String CreatedDate;
    public String ModifiedDate;
    public String UserIP;
    public String LastLoginDate;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getNotifyState() {
        return NotifyState;
    }

    public void setNotifyState(String NotifyState) {
        this.NotifyState = NotifyState;
    }

    public String getPinState() {
        return PinState;
    }

    public void setPinState(String PinState) {
        this.PinState = PinState;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserEmailId() {
        return UserEmailId;
    }

    public void setUserEmailId(String UserEmailId) {
        this.UserEmailId = UserEmailId;
    }

    public String getAuthentication() {
        return Authentication;
    }

    public void setAuthentication(String Authentication) {
        this.Authentication = Authentication;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getUserIP() {
        return UserIP;
    }

    public void setUserIP(String UserIP) {
        this.UserIP = UserIP;
    }

    public String getLastLoginDate() {
        return LastLoginDate;
    }

    public void setLastLoginDate(String LastLoginDate) {
        this.LastLoginDate = LastLoginDate;
    }
}
