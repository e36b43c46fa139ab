/*
 * Holds two strings mapped from the JSON keys "Remote" and "OnPremise"; toString throws if either
 * was never assigned.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.VrmModels

import com.google.gson.annotations.SerializedName

class HumanData {


    @SerializedName("Remote")


    lateinit var remote: String

    @SerializedName("OnPremise")

    lateinit var onPremise: String


    override fun toString(): String {
        return "ClassPojo [Remote = $remote, OnPremise = $onPremise]"
    }

}
