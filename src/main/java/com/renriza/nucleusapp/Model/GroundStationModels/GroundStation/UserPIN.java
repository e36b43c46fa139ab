package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation;

/**
 * Every field defaults to null; the Boolean flags are null until assigned, not false. A Java bean,
 * so Kotlin callers may use both the property form (pinExpiredIn) and the accessors.
 */
public class UserPIN {
    private String PinValidDays;
    private String UserName;
    private String UserEmailId;
    private String PinState;
    private String PinCreateDate;
    private String UserID;
    private String PinExpiredDate;
    private String PinExpiredIn;
    private Boolean forgotPassword;
    private Boolean isAlreadyPinCreated;

    public String getPinValidDays() { return PinValidDays; }
    public void setPinValidDays(String pinValidDays) { PinValidDays = pinValidDays; }
    public String getUserName() { return UserName; }
    public void setUserName(String userName) { UserName = userName; }
    public String getUserEmailId() { return UserEmailId; }
    public void setUserEmailId(String userEmailId) { UserEmailId = userEmailId; }
    public String getPinState() { return PinState; }
    public void setPinState(String pinState) { PinState = pinState; }
    public String getPinCreateDate() { return PinCreateDate; }
    public void setPinCreateDate(String pinCreateDate) { PinCreateDate = pinCreateDate; }
    public String getUserID() { return UserID; }
    public void setUserID(String userID) { UserID = userID; }
    public String getPinExpiredDate() { return PinExpiredDate; }
    public void setPinExpiredDate(String pinExpiredDate) { PinExpiredDate = pinExpiredDate; }
    public String getPinExpiredIn() { return PinExpiredIn; }
    public void setPinExpiredIn(String pinExpiredIn) { PinExpiredIn = pinExpiredIn; }
    public Boolean getForgotPassword() { return forgotPassword; }
    public void setForgotPassword(Boolean forgotPassword) { this.forgotPassword = forgotPassword; }
    public Boolean isAlreadyPinCreated() { return isAlreadyPinCreated; }
    public void setAlreadyPinCreated(Boolean alreadyPinCreated) { isAlreadyPinCreated = alreadyPinCreated; }
}
