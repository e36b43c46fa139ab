package com.renriza.nucleusapp.Model.GroundStationModels.DrawerMenu;

import java.util.ArrayList;

/**
 * One application of the drawer menu with its KPIs; KpiList is null until set.
 */
public class Drawer {

    public String ApplicationName;
    public String ApplicationId;
    public ArrayList<KpiList> KpiList;

    public String getApplicationName() {
        return ApplicationName;
    }

    public void setApplicationName(String ApplicationName) {
        this.ApplicationName = ApplicationName;
    }

    public String getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(String ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public ArrayList<KpiList> getKpiList() {
        return KpiList;
    }

    public void setKpiList(ArrayList<KpiList> KpiList) {
        this.KpiList = KpiList;
    }
}
