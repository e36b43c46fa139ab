package com.renriza.nucleusapp.WearModel.GroundStation;

/**
 * Transactions of this and the previous year.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class PerformanceTrend {
    public Float CurYearTransCount;
    public Float PrevYearTransCount;

    public Float getCurYearTransCount() {
        return CurYearTransCount;
    }

    public void setCurYearTransCount(Float CurYearTransCount) {
        this.CurYearTransCount = CurYearTransCount;
    }

    public Float getPrevYearTransCount() {
        return PrevYearTransCount;
    }

    public void setPrevYearTransCount(Float PrevYearTransCount) {
        this.PrevYearTransCount = PrevYearTransCount;
    }
}
