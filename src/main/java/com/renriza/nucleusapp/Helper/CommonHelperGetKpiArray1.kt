package com.renriza.nucleusapp.Helper

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.CreateTicket.TicketKPI

import java.util.ArrayList

/**
 * Subclass keeps ArrayList<TicketKPI> as a runtime type so Gson can deserialize it.
 */
internal class CommonHelperGetKpiArray1 : TypeToken<ArrayList<TicketKPI>>()
