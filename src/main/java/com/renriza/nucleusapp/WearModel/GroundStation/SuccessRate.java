package com.renriza.nucleusapp.WearModel.GroundStation;

/**
 * Success rate of a vertical; only SuccessRate is numeric.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class SuccessRate {
    public String VerticalName;
    public String MaxValue;
    public String ExeType;
    public Double SuccessRate;
    public String TotalPerc;
    public String CompletedPerc;
    public String VerticalId;

    public String getVerticalName() {
        return VerticalName;
    }

    public void setVerticalName(String VerticalName) {
        this.VerticalName = VerticalName;
    }

    public String getMaxValue() {
        return MaxValue;
    }

    public void setMaxValue(String MaxValue) {
        this.MaxValue = MaxValue;
    }

    public String getExeType() {
        return ExeType;
    }

    public void setExeType(String ExeType) {
        this.ExeType = ExeType;
    }

    public Double getSuccessRate() {
        return SuccessRate;
    }

    public void setSuccessRate(Double SuccessRate) {
        this.SuccessRate = SuccessRate;
    }

    public String getTotalPerc() {
        return TotalPerc;
    }

    public void setTotalPerc(String TotalPerc) {
        this.TotalPerc = TotalPerc;
    }

    public String getCompletedPerc() {
        return CompletedPerc;
    }

    public void setCompletedPerc(String CompletedPerc) {
        this.CompletedPerc = CompletedPerc;
    }

    public String getVerticalId() {
        return VerticalId;
    }

    public void setVerticalId(String VerticalId) {
        this.VerticalId = VerticalId;
    }
}
