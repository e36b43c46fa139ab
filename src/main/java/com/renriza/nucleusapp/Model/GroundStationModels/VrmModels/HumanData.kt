package com.renriza.nucleusapp.Model.GroundStationModels.VrmModels

class HumanData {


    lateinit var Remote: String

    lateinit var OnPremise: String


    /**
     * Throws if either property is read before it has been assigned.
     */
    override fun toString(): String {
        return "ClassPojo [Remote = $Remote, OnPremise = $OnPremise]"
    }

}
