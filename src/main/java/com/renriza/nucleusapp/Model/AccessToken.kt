package com.renriza.nucleusapp.Model

class AccessToken {
    /**
     * JvmName keeps lowercase accessors such as getlocalTime. Reading any lateinit field here
     * before it is set throws.
     */
    @get:JvmName("getlocalTime")
    @set:JvmName("setlocalTime")
    lateinit var localTime: String
    lateinit var expires_in: String
    @get:JvmName("getexpires")
    @set:JvmName("setexpires")
    lateinit var expires: String
    lateinit var access_token: String
    lateinit var token_type: String
    lateinit var userName: String
    @get:JvmName("getissued")
    @set:JvmName("setissued")
    lateinit var issued: String
}
