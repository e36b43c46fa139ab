package com.renriza.nucleusapp.Model

/**
 * Every field, Date and counts included, is a nullable String; null-check and parse before use.
 */
class ACCInflow {
    internal var Date: String? = null
    internal var Success: String? = null
    internal var Exceptions: String? = null
    internal var Not_Processed: String? = null
    internal var BOT_Processed: String? = null
    internal var AFTE_Inflow: String? = null
}
