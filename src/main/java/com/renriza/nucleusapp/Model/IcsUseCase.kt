package com.renriza.nucleusapp.Model

/**
 * Same fields as Bots: internal, nullable, null until assigned.
 */
class IcsUseCase {
    internal var BotCommandName: String? = null
    internal var Location: String? = null
    internal var InstanceName: String? = null
}
