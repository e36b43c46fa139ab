/*
 * Holds one row of flow figures as Strings: Date, Inflow, Outflow, OutOfScope, Failure, Success50,
 * Success100, SuccessPercentage, ManualQueue and Description. AnalysisDetails gathers these rows
 * into its inflowoutflow list.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter

import com.google.gson.annotations.SerializedName

class Inflowoutflow {
    @SerializedName("Outflow")
    var outflow: String? = null
        set(value) { field = value!! }
    @SerializedName("Inflow")
    var inflow: String? = null
        set(value) { field = value!! }
    @SerializedName("OutOfScope")
    var outOfScope: String? = null
        set(value) { field = value!! }
    @SerializedName("Date")
    var date: String? = null
        set(value) { field = value!! }
    @SerializedName("Failure")
    var failure: String? = null
        set(value) { field = value!! }
    @SerializedName("Success50")
    var success50: String? = null
        set(value) { field = value!! }
    /**
     * ManualQueue and Description carry no annotation, so Gson needs JSON keys spelled exactly
     * like these capitalised property names.
     */
    var ManualQueue: String? = null
        set(value) { field = value!! }
    var Description: String? = null
        set(value) { field = value!! }
    /**
     * Stored as received. Nothing here derives it from the success or failure values.
     */
    @SerializedName("SuccessPercentage")
    var successPercentage: String? = null
        set(value) { field = value!! }
    @SerializedName("Success100")
    var success100: String? = null
        set(value) { field = value!! }
    /**
     * Labels use the JSON key spellings, in an order that differs from the declarations.
     */
    override fun toString(): String {
        return "ClassPojo [Description = $Description, Date = $date, Inflow = $inflow, Outflow = $outflow, OutOfScope = $outOfScope, Failure = $failure, Success50 = $success50, SuccessPercentage = $successPercentage, ManualQueue = $ManualQueue, Success100 = $success100]"
    }
}
