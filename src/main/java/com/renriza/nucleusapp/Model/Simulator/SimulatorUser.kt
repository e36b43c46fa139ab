/*
 * Holds one user's id, name, email, platform, FcmId and selection flag, each mapped to a
 * capitalized JSON key and null when that key is absent.
 */
package com.renriza.nucleusapp.Model.Simulator

import com.google.gson.annotations.SerializedName

class SimulatorUser {

    @SerializedName("UserID")
    internal var userID: String? = null
    @SerializedName("UserName")
    internal var userName: String? = null
    @SerializedName("UserEmailId")
    internal var userEmailId: String? = null
    @SerializedName("Platform")
    internal var platform: String? = null
    @SerializedName("FcmId")
    internal var fcmId: String? = null
    /**
     * Nullable Boolean, so a missing key leaves null, which callers must treat apart from false.
     */
    @SerializedName("IsSelected")
    internal var isSelected:Boolean?= null
}
