package com.renriza.nucleusapp.WearModel.CommandCenter;

/**
 * Capacity and use of an AFTE.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class AfteCylinder {
    public String FillColor;
    public String Utilized;
    public String EmptyColor;
    public String Capacity;
    public String AFTEName;
    public String Actual;
    public String Pending;

    public String getFillColor() {
        return FillColor;
    }

    public void setFillColor(String FillColor) {
        this.FillColor = FillColor;
    }

    public String getUtilized() {
        return Utilized;
    }

    public void setUtilized(String Utilized) {
        this.Utilized = Utilized;
    }

    public String getEmptyColor() {
        return EmptyColor;
    }

    public void setEmptyColor(String EmptyColor) {
        this.EmptyColor = EmptyColor;
    }

    public String getCapacity() {
        return Capacity;
    }

    public void setCapacity(String Capacity) {
        this.Capacity = Capacity;
    }

    public String getAFTEName() {
        return AFTEName;
    }

    public void setAFTEName(String AFTEName) {
        this.AFTEName = AFTEName;
    }

    public String getActual() {
        return Actual;
    }

    public void setActual(String Actual) {
        this.Actual = Actual;
    }

    public String getPending() {
        return Pending;
    }

    public void setPending(String Pending) {
        this.Pending = Pending;
    }
}
