package com.renriza.nucleusapp.WearModel.CommandCenter

/**
 * Processcount is a String, so numeric comparisons need an explicit conversion.
 */
class ACCProcessSnapshot {
    var Fromcolumn: String? = null
    var Tocolumn: String? = null
    var Processcount: String? = null

}
