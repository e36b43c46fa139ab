package com.renriza.nucleusapp.Model;

/**
 * Same fields as Bots: nullable, null until assigned.
 */
public class IcsUseCase {

    public String BotCommandName;
    public String Location;
    public String InstanceName;

    public String getBotCommandName() {
        return BotCommandName;
    }

    public void setBotCommandName(String BotCommandName) {
        this.BotCommandName = BotCommandName;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getInstanceName() {
        return InstanceName;
    }

    public void setInstanceName(String InstanceName) {
        this.InstanceName = InstanceName;
    }
}
