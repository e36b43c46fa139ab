package com.renriza.nucleusapp.WearModel.CommandCenter

/**
 * Unlike its neighbours, the trend values are Float?, while the date stays text.
 */
class ACCProductionTrend {
    var PTrendSuccess:Float?=null
    var PTrendFail:Float?=null
    var ProductionTrendDate:String?=null
}
