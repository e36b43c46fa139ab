package com.renriza.nucleusapp.Model

import com.google.gson.annotations.SerializedName

/**
 * Same fields as Bots: internal, nullable, null until assigned.
 */
class IcsUseCase {
    @SerializedName("BotCommandName")
    internal var botCommandName: String? = null
    internal var Location: String? = null
    internal var InstanceName: String? = null
}
