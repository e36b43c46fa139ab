/*
 * Holds the fields of an access token as nullable strings, each null until set, with no parsing or
 * checks, so issue, expiry and local times stay as text. Setters accept only non-null strings, so
 * a field cannot be cleared through them once set.
 */
package com.renriza.nucleusapp.WearModel.GroundStation

class AccessToken {
    @JvmField var access_token: String? = null
    @JvmField var token_type: String? = null
    private var expires_in: String? = null
    private var userName: String? = null
    private var issued: String? = null
    private var expires: String? = null
    private var localTime: String? = null

    fun getlocalTime(): String? {
        return localTime
    }

    fun setlocalTime(localTime: String) {
        this.localTime = localTime
    }

    fun getexpires(): String? {
        return expires
    }

    fun setexpires(expires: String) {
        this.expires = expires
    }

    fun getissued(): String? {
        return issued
    }

    fun setissued(issued: String) {
        this.issued = issued
    }

    fun getAccess_token(): String? {
        return access_token
    }

    fun setAccess_token(access_token: String) {
        this.access_token = access_token
    }

    fun getToken_type(): String? {
        return token_type
    }

    fun setToken_type(token_type: String) {
        this.token_type = token_type
    }

    fun getUserName(): String? {
        return userName
    }

    fun setUserName(userName: String) {
        this.userName = userName
    }

    fun getExpires_in(): String? {
        return expires_in
    }

    fun setExpires_in(expires_in: String) {
        this.expires_in = expires_in
    }
}
