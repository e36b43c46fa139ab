package com.renriza.nucleusapp.Model.GroundStationModels.DrawerMenu;

/**
 * Every field starts null and stays so until assigned.
 */
public class KpiList {

    public String KPIName;
    public String ApplicationId;
    public String KPIId;
    public String Status;

    public String getKPIName() {
        return KPIName;
    }

    public void setKPIName(String KPIName) {
        this.KPIName = KPIName;
    }

    public String getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(String ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public String getKPIId() {
        return KPIId;
    }

    public void setKPIId(String KPIId) {
        this.KPIId = KPIId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
