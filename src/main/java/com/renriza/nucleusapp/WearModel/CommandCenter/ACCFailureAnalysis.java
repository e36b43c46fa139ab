package com.renriza.nucleusapp.WearModel.CommandCenter;

/**
 * Failures of a day.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class ACCFailureAnalysis {
    public String FailureDate;
    public String TotalCount;

    public String getFailureDate() {
        return FailureDate;
    }

    public void setFailureDate(String FailureDate) {
        this.FailureDate = FailureDate;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String TotalCount) {
        this.TotalCount = TotalCount;
    }
}
