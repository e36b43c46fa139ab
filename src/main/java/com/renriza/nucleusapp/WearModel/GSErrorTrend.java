package com.renriza.nucleusapp.WearModel;

/**
 * A bot error trend entry; Time and value are numeric strings.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class GSErrorTrend {
    public String Time;
    public String value;
    public String ErrorTime;
    public String Strreturn;
    public String ErrorMsg;
    public String Column1;
    public String date;
    public String Column2;
    public String Progress;

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getErrorTime() {
        return ErrorTime;
    }

    public void setErrorTime(String ErrorTime) {
        this.ErrorTime = ErrorTime;
    }

    public String getStrreturn() {
        return Strreturn;
    }

    public void setStrreturn(String Strreturn) {
        this.Strreturn = Strreturn;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public String getColumn1() {
        return Column1;
    }

    public void setColumn1(String Column1) {
        this.Column1 = Column1;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getColumn2() {
        return Column2;
    }

    public void setColumn2(String Column2) {
        this.Column2 = Column2;
    }

    public String getProgress() {
        return Progress;
    }

    public void setProgress(String Progress) {
        this.Progress = Progress;
    }
}
