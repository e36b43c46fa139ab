package com.renriza.nucleusapp.WearModel.GroundStation;

/**
 * Human workforce split by place.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class HumanData {
    public String Remote;
    public String OnPremise;

    public String getRemote() {
        return Remote;
    }

    public void setRemote(String Remote) {
        this.Remote = Remote;
    }

    public String getOnPremise() {
        return OnPremise;
    }

    public void setOnPremise(String OnPremise) {
        this.OnPremise = OnPremise;
    }
}
