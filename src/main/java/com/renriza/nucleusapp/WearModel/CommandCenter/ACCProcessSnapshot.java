package com.renriza.nucleusapp.WearModel.CommandCenter;

/**
 * Processes that moved from one state to another.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class ACCProcessSnapshot {
    public String Fromcolumn;
    public String Tocolumn;
    public String Processcount;

    public String getFromcolumn() {
        return Fromcolumn;
    }

    public void setFromcolumn(String Fromcolumn) {
        this.Fromcolumn = Fromcolumn;
    }

    public String getTocolumn() {
        return Tocolumn;
    }

    public void setTocolumn(String Tocolumn) {
        this.Tocolumn = Tocolumn;
    }

    public String getProcesscount() {
        return Processcount;
    }

    public void setProcesscount(String Processcount) {
        this.Processcount = Processcount;
    }
}
