package com.renriza.nucleusapp.WearModel.CommandCenter

/**
 * TotalCount is kept as text, so summing or sorting counts needs parsing first.
 */
class ACCFailureAnalysis {
    var FailureDate: String? = null
    var TotalCount: String? = null
}
