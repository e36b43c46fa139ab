/*
 * Pairs an hour label with a value, both as text; UtilizationDetails keeps these in its
 * executionTime list.
 */
package com.renriza.nucleusapp.WearModel.CommandCenter

class ExecutionTime {
    @JvmField var value: String? = null
    @JvmField var hour: String? = null

    fun getValue(): String? {
        return value
    }

    fun setValue(value: String) {
        this.value = value
    }

    fun getHour(): String? {
        return hour
    }

    fun setHour(hour: String) {
        this.hour = hour
    }

    /**
     * Example: value "5" and hour "14" give ClassPojo [value = 5, hour = 14].
     */
    override fun toString(): String {
        return "ClassPojo [value = $value, hour = $hour]"
    }
}
