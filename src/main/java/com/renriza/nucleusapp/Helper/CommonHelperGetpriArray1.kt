package com.renriza.nucleusapp.Helper

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority

import java.util.ArrayList

/**
 * Subclass keeps ArrayList<TicketPriority> as a runtime type so Gson can deserialize it.
 */
internal class CommonHelperGetpriArray1 : TypeToken<ArrayList<TicketPriority>>()
