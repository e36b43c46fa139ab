/*
 * Holds six summary figures, pendingAfte, outflow, inflow, pendingAgent, carryForward and
 * totalPending, all as nullable text. The class does not derive totalPending from the others or
 * check that they agree, so any consistency depends on whoever fills it. CommandCenterDetails
 * holds one instance.
 */
package com.renriza.nucleusapp.WearModel.CommandCenter

class TodaySummary {
    @JvmField var pendingAfte: String? = null
    @JvmField var outflow: String? = null
    @JvmField var inflow: String? = null
    @JvmField var pendingAgent: String? = null
    @JvmField var carryForward: String? = null
    @JvmField var totalPending: String? = null

    fun getPendingAfte(): String? {
        return pendingAfte
    }

    fun setPendingAfte(pendingAfte: String) {
        this.pendingAfte = pendingAfte
    }

    fun getOutflow(): String? {
        return outflow
    }

    fun setOutflow(outflow: String) {
        this.outflow = outflow
    }

    fun getInflow(): String? {
        return inflow
    }

    fun setInflow(inflow: String) {
        this.inflow = inflow
    }

    fun getPendingAgent(): String? {
        return pendingAgent
    }

    fun setPendingAgent(pendingAgent: String) {
        this.pendingAgent = pendingAgent
    }

    fun getCarryForward(): String? {
        return carryForward
    }

    fun setCarryForward(carryForward: String) {
        this.carryForward = carryForward
    }

    fun getTotalPending(): String? {
        return totalPending
    }

    fun setTotalPending(totalPending: String) {
        this.totalPending = totalPending
    }

    /**
     * Output keeps field order, e.g. only inflow "7" set gives ClassPojo [pendingAfte = null,
     * outflow = null, inflow = 7, ...].
     */
    override fun toString(): String {
        return "ClassPojo [pendingAfte = $pendingAfte, outflow = $outflow, inflow = $inflow, pendingAgent = $pendingAgent, carryForward = $carryForward, totalPending = $totalPending]"
    }
}
