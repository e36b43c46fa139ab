package com.renriza.nucleusapp.Model

/**
 * IsEmailAlert and IsIotAlert are strings, not Booleans, so test their text.
 */
class ManageAlert {
    var Id: String? = null
    var ExceptionDesc: String? = null
    var IsEmailAlert: String? = null
    var IsIotAlert: String? = null
}
