/*
 * Pairs a server id with its name; both stay null until assigned.
 */
package com.renriza.nucleusapp.Model

class ServerDetails {
    var serverid: String? = null
    var servername: String? = null
}
