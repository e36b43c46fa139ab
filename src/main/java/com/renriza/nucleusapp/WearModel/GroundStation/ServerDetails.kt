package com.renriza.nucleusapp.WearModel.GroundStation

/**
 * Both identifiers are strings, and either may be null when unset.
 */
class ServerDetails {
    var serverid: String? = null
    var servername: String? = null
}
