package com.renriza.nucleusapp.WearModel.GroundStation;

/**
 * Hours and count of a bot's transactions.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class GSPerformanceTrend {
    public Float TransHours;
    public Float TransCount;

    public Float getTransHours() {
        return TransHours;
    }

    public void setTransHours(Float TransHours) {
        this.TransHours = TransHours;
    }

    public Float getTransCount() {
        return TransCount;
    }

    public void setTransCount(Float TransCount) {
        this.TransCount = TransCount;
    }
}
