package com.renriza.nucleusapp.WearModel.GroundStation;

/**
 * Bots per RPA vendor.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class RpaData {
    public String AA;
    public String BluePrism;
    public String UIpath;
    public String AFTE;

    public String getAA() {
        return AA;
    }

    public void setAA(String AA) {
        this.AA = AA;
    }

    public String getBluePrism() {
        return BluePrism;
    }

    public void setBluePrism(String BluePrism) {
        this.BluePrism = BluePrism;
    }

    public String getUIpath() {
        return UIpath;
    }

    public void setUIpath(String UIpath) {
        this.UIpath = UIpath;
    }

    public String getAFTE() {
        return AFTE;
    }

    public void setAFTE(String AFTE) {
        this.AFTE = AFTE;
    }
}
