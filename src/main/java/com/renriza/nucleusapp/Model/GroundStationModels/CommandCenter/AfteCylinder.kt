/*
 * Holds one AFTE entry as Gson reads it from JSON, with every value (colours, counts, names) kept
 * as a String and nothing parsed here. Gson writes the fields by reflection, so the annotations
 * decide which JSON keys fill which property.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

import com.google.gson.annotations.SerializedName

/**
 * Each setter applies `!!`, so assigning null from Kotlin throws NullPointerException.
 */
class AfteCylinder {
    /**
     * The JSON key FillColor fills this property. Renaming the Kotlin property keeps the mapping,
     * but changing the annotation text breaks it.
     */
    @SerializedName("FillColor")
    var fillColor: String? = null
        set(value) { field = value!! }
    @SerializedName("Utilized")
    var utilized: String? = null
        set(value) { field = value!! }
    @SerializedName("EmptyColor")
    var emptyColor: String? = null
        set(value) { field = value!! }
    @SerializedName("Capacity")
    var capacity: String? = null
        set(value) { field = value!! }
    @SerializedName("AFTEName")
    var aFTEName: String? = null
        set(value) { field = value!! }
    @SerializedName("Actual")
    var actual: String? = null
        set(value) { field = value!! }
    @SerializedName("Pending")
    var pending: String? = null
        set(value) { field = value!! }
    @SerializedName("Achieved")
    var achieved: String? = null
        set(value) { field = value!! }
    /**
     * With no annotation, Gson matches the key RunTimeID exactly as the property is spelled,
     * capitals included.
     */
    var RunTimeID: String? = null
        set(value) { field = value!! }
    var IsRunning: String? = null
        set(value) { field = value!! }

    override fun toString(): String {
        return "ClassPojo [FillColor = $fillColor, Utilized = $utilized, EmptyColor = $emptyColor, Capacity = $capacity, AFTEName = $aFTEName, Actual = $actual, Pending = $pending]"
    }
}
