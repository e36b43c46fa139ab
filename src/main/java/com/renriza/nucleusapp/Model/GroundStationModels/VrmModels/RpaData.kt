/*
 * Holds four lateinit strings with no JSON annotations; toString reads all four, so it throws
 * until each has been assigned.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.VrmModels

class RpaData {

    lateinit var AA: String
    lateinit var BluePrism: String
    lateinit var UIpath: String
    lateinit var AFTE: String

    override fun toString(): String {
        return "ClassPojo [AA = $AA, BluePrism = $BluePrism, UIpath = $UIpath, AFTE = $AFTE]"
    }
}
