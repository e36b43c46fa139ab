package com.renriza.nucleusapp.Model.GroundStationModels.GroundStation

/**
 * Every field defaults to null; the Boolean flags are null until assigned, not false.
 */
class UserPIN {
    var PinValidDays: String? = null
    var UserName: String? = null
    var UserEmailId: String? = null
    var PinState: String? = null
    var PinCreateDate: String? = null
    var UserID: String? = null
    var PinExpiredDate: String? = null
    var PinExpiredIn: String? = null
    var forgotPassword: Boolean? = null
    var isAlreadyPinCreated: Boolean? = null
}
