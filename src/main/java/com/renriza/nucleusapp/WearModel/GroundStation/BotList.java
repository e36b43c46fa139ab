package com.renriza.nucleusapp.WearModel.GroundStation;

import java.io.Serializable;

/**
 * A bot of the ground-station bot list.
 * Fields are named as the JSON keys; Kotlin callers use the fields or the getters.
 */
public class BotList implements Serializable {
    public String InstanceName;
    public String BotCommandName;
    public Long RunTimeId;

    public String getInstanceName() {
        return InstanceName;
    }

    public void setInstanceName(String InstanceName) {
        this.InstanceName = InstanceName;
    }

    public String getBotCommandName() {
        return BotCommandName;
    }

    public void setBotCommandName(String BotCommandName) {
        this.BotCommandName = BotCommandName;
    }

    public Long getRunTimeId() {
        return RunTimeId;
    }

    public void setRunTimeId(Long RunTimeId) {
        this.RunTimeId = RunTimeId;
    }
}
