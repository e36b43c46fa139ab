package com.renriza.nucleusapp.WearModel.GroundStation;

import java.util.ArrayList;

/**
 * A watch menu entry: an application with its KPIs, or (viewHeader 1/0) a header or KPI row of the menu list.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class Drawer {
    public Integer fisrtPosition;
    public Integer viewHeader;
    public Integer lastPosition;
    public String ApplicationId;
    public String ApplicationName;
    public ArrayList<KpiList> KpiList;
    public ArrayList<KpiMenuId> KpiMenuId;

    public Integer getFisrtPosition() {
        return fisrtPosition;
    }

    public void setFisrtPosition(Integer fisrtPosition) {
        this.fisrtPosition = fisrtPosition;
    }

    public Integer getViewHeader() {
        return viewHeader;
    }

    public void setViewHeader(Integer viewHeader) {
        this.viewHeader = viewHeader;
    }

    public Integer getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(Integer lastPosition) {
        this.lastPosition = lastPosition;
    }

    public String getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(String ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public String getApplicationName() {
        return ApplicationName;
    }

    public void setApplicationName(String ApplicationName) {
        this.ApplicationName = ApplicationName;
    }

    public ArrayList<KpiList> getKpiList() {
        return KpiList;
    }

    public void setKpiList(ArrayList<KpiList> KpiList) {
        this.KpiList = KpiList;
    }

    public ArrayList<KpiMenuId> getKpiMenuId() {
        return KpiMenuId;
    }

    public void setKpiMenuId(ArrayList<KpiMenuId> KpiMenuId) {
        this.KpiMenuId = KpiMenuId;
    }
}
