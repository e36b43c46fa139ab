/*
 * Groups per-domain connection settings as mutable nullable strings; every field starts null and
 * nothing is validated.
 */
package com.renriza.nucleusapp.WearModel.GroundStation

class DomainDetails {
    var domainName: String? = null
    var accessTokenUserName: String? = null
    var accessTokenPassword: String? = null
    var apiPath: String? = null
    var dbpmsApiPath: String? = null
    var sessionTocken: String? = null
    var firebaseUpadateFCM: String? = null
}
