/*
 * Plain holder of three nullable strings, settable only within this module.
 */
package com.renriza.nucleusapp.Model

class Bots {
    internal var BotCommandName: String? = null
    internal var Location: String? = null
    internal var InstanceName: String? = null
}
