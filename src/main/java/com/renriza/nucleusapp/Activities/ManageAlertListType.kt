/*
 * TypeToken subclass that lets Gson read a JSON array as ArrayList<ManageAlert>, as
 * ManageAlertsActivity does with the alerts list.
 */
package com.renriza.nucleusapp.Activities

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.ManageAlert

class ManageAlertListType : TypeToken<ArrayList<ManageAlert>>() {

}
