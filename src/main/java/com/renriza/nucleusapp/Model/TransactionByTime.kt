/*
 * Holds one value keyed by hour and weekday, all as nullable strings.
 */
package com.renriza.nucleusapp.Model

class TransactionByTime {
    var hour: String? = null
    var weekday: String? = null
    var value: String? = null
}
