package com.renriza.nucleusapp.WearModel.GroundStation;

/**
 * Bot counts per state, held as strings.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class PerformanceAnalysis {
    public String MovedToManual;
    public String Stopped;
    public String Started;
    public String Modified;
    public String Paused;
    public String ReadyToRun;

    public String getMovedToManual() {
        return MovedToManual;
    }

    public void setMovedToManual(String MovedToManual) {
        this.MovedToManual = MovedToManual;
    }

    public String getStopped() {
        return Stopped;
    }

    public void setStopped(String Stopped) {
        this.Stopped = Stopped;
    }

    public String getStarted() {
        return Started;
    }

    public void setStarted(String Started) {
        this.Started = Started;
    }

    public String getModified() {
        return Modified;
    }

    public void setModified(String Modified) {
        this.Modified = Modified;
    }

    public String getPaused() {
        return Paused;
    }

    public void setPaused(String Paused) {
        this.Paused = Paused;
    }

    public String getReadyToRun() {
        return ReadyToRun;
    }

    public void setReadyToRun(String ReadyToRun) {
        this.ReadyToRun = ReadyToRun;
    }
}
