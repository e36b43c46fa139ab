/*
 * Holds hour, weekday and value as nullable text, all starting null.
 */
package com.renriza.nucleusapp.WearModel.CommandCenter

class ACCTransactionByTime {
    constructor()
  var   hour: String? = null
  var   weekday: String? = null
  var   value: String? = null
}
