/*
 * Gson TypeToken capturing ArrayList<CCSummary> for parsing JSON lists.
 */
package com.renriza.nucleusapp.Fragments

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.CCSummary

class CCSummaryListTypeToken : TypeToken<ArrayList<CCSummary>>()
