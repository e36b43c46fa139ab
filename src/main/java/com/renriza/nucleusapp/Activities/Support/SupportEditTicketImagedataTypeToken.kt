/*
 * Gson type token for deserializing an ArrayList of Imagedata.
 */
package com.renriza.nucleusapp.Activities.Support

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.Support.Imagedata

class SupportEditTicketImagedataTypeToken : TypeToken<ArrayList<Imagedata>>()
