package com.renriza.nucleusapp.WearModel.GroundStation;

/**
 * The user the phone sends over (its Model.User JSON); requests use UserID and Authentication.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class User {
    public String UserID;
    public String UserEmailId;
    public String ModifiedDate;
    public String LastLoginDate;
    public String CreatedDate;
    public String UserName;
    public String UserIP;
    public String Authentication;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getUserEmailId() {
        return UserEmailId;
    }

    public void setUserEmailId(String UserEmailId) {
        this.UserEmailId = UserEmailId;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getLastLoginDate() {
        return LastLoginDate;
    }

    public void setLastLoginDate(String LastLoginDate) {
        this.LastLoginDate = LastLoginDate;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserIP() {
        return UserIP;
    }

    public void setUserIP(String UserIP) {
        this.UserIP = UserIP;
    }

    public String getAuthentication() {
        return Authentication;
    }

    public void setAuthentication(String Authentication) {
        this.Authentication = Authentication;
    }
}
