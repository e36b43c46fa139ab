package com.renriza.nucleusapp.WearModel.GroundStation;

/**
 * Both identifiers are strings, and either may be null when unset.
 */
public class ServerDetails {
    public String serverid;
    public String servername;

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }
}
