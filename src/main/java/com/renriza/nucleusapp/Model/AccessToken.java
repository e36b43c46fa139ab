package com.renriza.nucleusapp.Model;

public class AccessToken {

    /**
     * Lowercase accessors such as getlocalTime are the names the callers use; every field stays
     * null until set.
     */
    public String localTime;
    public String expires_in;
    public String expires;
    public String access_token;
    public String token_type;
    public String userName;
    public String issued;

    public String getlocalTime() {
        return localTime;
    }

    public void setlocalTime(String localTime) {
        this.localTime = localTime;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getexpires() {
        return expires;
    }

    public void setexpires(String expires) {
        this.expires = expires;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getissued() {
        return issued;
    }

    public void setissued(String issued) {
        this.issued = issued;
    }
}
