package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation;

/**
 * Every field defaults to null; the Boolean flags are null until assigned, not false.
 */
public class UserPIN {

    public String PinValidDays;
    public String UserName;
    public String UserEmailId;
    public String PinState;
    public String PinCreateDate;
    public String UserID;
    public String PinExpiredDate;
    public String PinExpiredIn;
    public Boolean forgotPassword;
    public Boolean isAlreadyPinCreated;

    public String getPinValidDays() {
        return PinValidDays;
    }

    public void setPinValidDays(String PinValidDays) {
        this.PinValidDays = PinValidDays;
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

    public String getPinState() {
        return PinState;
    }

    public void setPinState(String PinState) {
        this.PinState = PinState;
    }

    public String getPinCreateDate() {
        return PinCreateDate;
    }

    public void setPinCreateDate(String PinCreateDate) {
        this.PinCreateDate = PinCreateDate;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getPinExpiredDate() {
        return PinExpiredDate;
    }

    public void setPinExpiredDate(String PinExpiredDate) {
        this.PinExpiredDate = PinExpiredDate;
    }

    public String getPinExpiredIn() {
        return PinExpiredIn;
    }

    public void setPinExpiredIn(String PinExpiredIn) {
        this.PinExpiredIn = PinExpiredIn;
    }

    public Boolean getForgotPassword() {
        return forgotPassword;
    }

    public void setForgotPassword(Boolean forgotPassword) {
        this.forgotPassword = forgotPassword;
    }

    public Boolean isAlreadyPinCreated() {
        return isAlreadyPinCreated;
    }

    public void setAlreadyPinCreated(Boolean isAlreadyPinCreated) {
        this.isAlreadyPinCreated = isAlreadyPinCreated;
    }
}
