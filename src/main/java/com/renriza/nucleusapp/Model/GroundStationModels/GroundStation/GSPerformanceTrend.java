package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation;

/**
 * Null until set.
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
