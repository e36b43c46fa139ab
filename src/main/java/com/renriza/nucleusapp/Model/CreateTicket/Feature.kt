/*
 * Holds a feature's ID and name, both nullable and starting as null.
 */
package com.renriza.nucleusapp.Model.CreateTicket

class Feature {
    var featureId:String? = null
    var featureName:String? = null
}
