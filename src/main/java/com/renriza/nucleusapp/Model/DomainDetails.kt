package com.renriza.nucleusapp.Model

/**
 * Every setting, including version, counts and flags such as android_app_force_update, is a
 * nullable String; callers must null-check and parse it themselves.
 */
class DomainDetails {
    var apiPath: String? = null
    var sessionTocken: String? = null
    var last_fetching_frm_firebase: String? = null
    var firebaseUpadateFCM: String? = null
    var drawer_menu_refresh: String? = null
    var accessTokenUserName: String? = null
    var accessTokenPassword: String? = null
    var android_app_update_message: String? = null
    var android_app_version: String? = null
    var android_app_force_update: String? = null
    var user_update_later_count: String? = null
    var app_update_later_count: String? = null
    var app_update_build_version: String? = null
    var notification_simulation_data: String? = null
    var domainName: String? = null
    var UpadateNotificationStatus: String? = null
    var dbpmsApiPath: String? = null
}
