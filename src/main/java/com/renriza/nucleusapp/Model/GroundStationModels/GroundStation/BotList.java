package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation;

import java.io.Serializable;

/**
 * One bot of a business map; passed between screens as a Serializable extra.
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
