package com.renriza.nucleusapp.Model.GroundStationModels.DrawerMenu;

import java.util.ArrayList;

/**
 * One application of the drawer menu with its KPIs. A Java bean, so Kotlin callers may use both
 * drawer.kpiList and drawer.getApplicationName().
 */
public class Drawer {
    private String ApplicationName;
    private String ApplicationId;
    private ArrayList<KpiList> KpiList;

    public String getApplicationName() { return ApplicationName; }
    public void setApplicationName(String applicationName) { ApplicationName = applicationName; }
    public String getApplicationId() { return ApplicationId; }
    public void setApplicationId(String applicationId) { ApplicationId = applicationId; }

    /**
     * Returns null until setKpiList runs.
     */
    public ArrayList<KpiList> getKpiList() { return KpiList; }
    public void setKpiList(ArrayList<KpiList> kpiList) { KpiList = kpiList; }

    @Override
    public String toString() {
        return "ClassPojo [ApplicationName = " + ApplicationName + ", ApplicationId = " + ApplicationId + ", KpiList = " + KpiList + "]";
    }
}
