/*
 * Holds two nullable text values with paired getters, setters and a toString for display or
 * logging.
 */
package com.renriza.nucleusapp.WearModel.CommandCenter

class AfteDetails {
    @JvmField var totalAfteAllocated: String? = null
    @JvmField var perAfteCapacity: String? = null

    fun getTotalAfteAllocated(): String? {
        return totalAfteAllocated
    }

    fun setTotalAfteAllocated(totalAfteAllocated: String) {
        this.totalAfteAllocated = totalAfteAllocated
    }

    fun getPerAfteCapacity(): String? {
        return perAfteCapacity
    }

    fun setPerAfteCapacity(perAfteCapacity: String) {
        this.perAfteCapacity = perAfteCapacity
    }

    override fun toString(): String {
        return "ClassPojo [totalAfteAllocated = $totalAfteAllocated, perAfteCapacity = $perAfteCapacity]"
    }
}
