package com.renriza.nucleusapp.Model;

/**
 * IsEmailAlert and IsIotAlert are strings, not Booleans, so test their text.
 */
public class ManageAlert {

    public String Id;
    public String ExceptionDesc;
    public String IsEmailAlert;
    public String IsIotAlert;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getExceptionDesc() {
        return ExceptionDesc;
    }

    public void setExceptionDesc(String ExceptionDesc) {
        this.ExceptionDesc = ExceptionDesc;
    }

    public String getIsEmailAlert() {
        return IsEmailAlert;
    }

    public void setIsEmailAlert(String IsEmailAlert) {
        this.IsEmailAlert = IsEmailAlert;
    }

    public String getIsIotAlert() {
        return IsIotAlert;
    }

    public void setIsIotAlert(String IsIotAlert) {
        this.IsIotAlert = IsIotAlert;
    }
}
