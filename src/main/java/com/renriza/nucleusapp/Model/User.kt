package com.renriza.nucleusapp.Model

/**
 * Every field, the date fields included, is a nullable String starting null.
 */
class User {
    var UserID: String? = null
    var NotifyState: String? = null
    var PinState: String? = null
    var UserName: String? = null
    var UserEmailId: String? = null
    var Authentication: String? = null
    var CreatedDate: String? = null
    var ModifiedDate: String? = null
    var UserIP: String? = null
    var LastLoginDate: String? = null
}
