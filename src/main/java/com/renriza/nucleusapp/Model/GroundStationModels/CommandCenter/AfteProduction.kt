/*
 * Pairs a searchtype with a production value, both Strings. CCCapacityUtilzationDetails holds a
 * list of these in afteProduction.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

class AfteProduction {
    var searchtype: String? = null
        set(value) { field = value!! }
    var production: String? = null
        set(value) { field = value!! }
    override fun toString(): String {
        return "ClassPojo [searchtype = $searchtype, production = $production]"
    }
}
