package com.renriza.nucleusapp.WearModel.CommandCenter;

/**
 * Successful and failed transactions of a day.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class ACCProductionTrend {
    public Float PTrendSuccess;
    public Float PTrendFail;
    public String ProductionTrendDate;

    public Float getPTrendSuccess() {
        return PTrendSuccess;
    }

    public void setPTrendSuccess(Float PTrendSuccess) {
        this.PTrendSuccess = PTrendSuccess;
    }

    public Float getPTrendFail() {
        return PTrendFail;
    }

    public void setPTrendFail(Float PTrendFail) {
        this.PTrendFail = PTrendFail;
    }

    public String getProductionTrendDate() {
        return ProductionTrendDate;
    }

    public void setProductionTrendDate(String ProductionTrendDate) {
        this.ProductionTrendDate = ProductionTrendDate;
    }
}
