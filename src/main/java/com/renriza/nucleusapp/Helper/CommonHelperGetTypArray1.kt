package com.renriza.nucleusapp.Helper

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.CreateTicket.TicketType

import java.util.ArrayList

/**
 * Subclass keeps ArrayList<TicketType> as a runtime type so Gson can deserialize it.
 */
internal class CommonHelperGetTypArray1 : TypeToken<ArrayList<TicketType>>()
