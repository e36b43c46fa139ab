package com.renriza.nucleusapp.Model

class MapMarker {
    var Country: String? = null
    var Location: String? = null
    var State: String? = null
    var Place: String? = null
    var Lat: String? = null
    var Lon: String? = null
    /**
     * Latitude and Longitude default to 0.0 and are separate from the Lat and Lon strings; nothing
     * here keeps them equal.
     */
    var Latitude: Double = 0.0
    var Longitude: Double = 0.0
    var BotCount:String?=null
    var BotsName:String?=null
    var BotsProviderPercentage:String?=null
    var BotsPayerPercentage:String?=null
    var BotsLifePercentage:String?=null
    val LocationID:String?=null
}
