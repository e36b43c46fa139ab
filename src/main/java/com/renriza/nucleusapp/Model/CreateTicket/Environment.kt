/*
 * Holds an environment's ID and name, both nullable and initially null.
 */
package com.renriza.nucleusapp.Model.CreateTicket

class Environment {
    var environmentID: String? = null
    var environmentName: String? = null
}
