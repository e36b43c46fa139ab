package com.renriza.nucleusapp.Model;

/**
 * Status is held as a nullable String, not a number or boolean.
 */
public class WireFrameAccess {

    public String WFId;
    public String WFName;
    public String Status;

    public String getWFId() {
        return WFId;
    }

    public void setWFId(String WFId) {
        this.WFId = WFId;
    }

    public String getWFName() {
        return WFName;
    }

    public void setWFName(String WFName) {
        this.WFName = WFName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
