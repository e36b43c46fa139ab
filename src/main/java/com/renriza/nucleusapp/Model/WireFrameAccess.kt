package com.renriza.nucleusapp.Model

/**
 * Status is held as a nullable String, not a number or boolean.
 */
class WireFrameAccess {
    var WFId: String? = null
    var WFName: String? = null
    var Status: String? = null
}
