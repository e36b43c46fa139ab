/*
 * A mutable holder for thirteen nullable strings of account and device details, each field
 * reachable only through its own hand-written get/set pair. Callers fill it through the setters
 * and read it back through the getters. No method checks or links one field to another, so any mix
 * of set and unset fields can exist. toString prints every field.
 */
package com.renriza.nucleusapp.Model

// Getters return null until set; setters only accept non-null values.
class ReloginJsonObject {
    /**
     * The fields are private, so Kotlin generates no accessors for them. Making one public would
     * produce a JVM getter and setter with the same signatures as the hand-written pair below, and
     * the class would fail to compile.
     */
    private var user_ip: String? = null
    private var device_model: String? = null
    private var createddate: String? = null
    private var DeviceId: String? = null
    private var fcmid: String? = null
    private var device_uniqueid: String? = null
    private var password: String? = null
    private var device_serial: String? = null
    private var platform_type: String? = null
    private var device_manufacture: String? = null
    private var device_os_version: String? = null
    private var email: String? = null
    private var username: String? = null

    /**
     * Every setter takes a non-null String, so once a field is set it cannot be put back to null
     * through these methods. Only a new instance starts out empty again.
     */
    fun getUser_ip(): String? {
        return user_ip
    }

    fun setUser_ip(user_ip: String) {
        this.user_ip = user_ip
    }

    fun getDevice_model(): String? {
        return device_model
    }

    fun setDevice_model(device_model: String) {
        this.device_model = device_model
    }

    fun getCreateddate(): String? {
        return createddate
    }

    fun setCreateddate(createddate: String) {
        this.createddate = createddate
    }

    fun getDeviceId(): String? {
        return DeviceId
    }

    fun setDeviceId(DeviceId: String) {
        this.DeviceId = DeviceId
    }

    fun getFcmid(): String? {
        return fcmid
    }

    fun setFcmid(fcmid: String) {
        this.fcmid = fcmid
    }

    fun getDevice_uniqueid(): String? {
        return device_uniqueid
    }

    fun setDevice_uniqueid(device_uniqueid: String) {
        this.device_uniqueid = device_uniqueid
    }

    fun getPassword(): String? {
        return password
    }

    fun setPassword(password: String) {
        this.password = password
    }

    fun getDevice_serial(): String? {
        return device_serial
    }

    fun setDevice_serial(device_serial: String) {
        this.device_serial = device_serial
    }

    fun getPlatform_type(): String? {
        return platform_type
    }

    fun setPlatform_type(platform_type: String) {
        this.platform_type = platform_type
    }

    fun getDevice_manufacture(): String? {
        return device_manufacture
    }

    fun setDevice_manufacture(device_manufacture: String) {
        this.device_manufacture = device_manufacture
    }

    fun getDevice_os_version(): String? {
        return device_os_version
    }

    fun setDevice_os_version(device_os_version: String) {
        this.device_os_version = device_os_version
    }

    fun getEmail(): String? {
        return email
    }

    fun setEmail(email: String) {
        this.email = email
    }

    fun getUsername(): String? {
        return username
    }

    fun setUsername(username: String) {
        this.username = username
    }

    /**
     * Lists the fields as name = value in declaration order. An unset field appears as the word
     * null, because Kotlin string templates render null that way.
     */
    override fun toString(): String {
        return "ClassPojo [user_ip = $user_ip, device_model = $device_model, createddate = $createddate, DeviceId = $DeviceId, fcmid = $fcmid, device_uniqueid = $device_uniqueid, password = $password, device_serial = $device_serial, platform_type = $platform_type, device_manufacture = $device_manufacture, device_os_version = $device_os_version, email = $email, username = $username]"
    }
}
