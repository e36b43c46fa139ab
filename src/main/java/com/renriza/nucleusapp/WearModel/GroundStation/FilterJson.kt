package com.renriza.nucleusapp.WearModel.GroundStation

/**
 * Body of the business-process request; the field names are the JSON keys.
 */
class FilterJson {
    var password: String? = null
    var userid: String? = null
}
