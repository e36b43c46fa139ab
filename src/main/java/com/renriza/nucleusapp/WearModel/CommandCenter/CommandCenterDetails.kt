/*
 * Groups five sub-objects, AfteDetails, AgingSummary, ProductionDetails, TodaySummary and
 * SuccessRate, into one object; each starts null and is set independently. Readers must null-check
 * each part, since nothing here requires all five to be present. toString nests each child's own
 * toString output.
 */
package com.renriza.nucleusapp.WearModel.CommandCenter

class CommandCenterDetails {
    @JvmField var afteDetails: AfteDetails? = null
    @JvmField var agingSummary: AgingSummary? = null
    @JvmField var productionDetails: ProductionDetails? = null
    @JvmField var todaySummary: TodaySummary? = null
    @JvmField var successRate: SuccessRate? = null

    fun getAfteDetails(): AfteDetails? {
        return afteDetails
    }

    /**
     * Stores the passed reference, not a copy, so later changes to that object show through here.
     */
    fun setAfteDetails(afteDetails: AfteDetails) {
        this.afteDetails = afteDetails
    }

    fun getAgingSummary(): AgingSummary? {
        return agingSummary
    }

    fun setAgingSummary(agingSummary: AgingSummary) {
        this.agingSummary = agingSummary
    }

    fun getProductionDetails(): ProductionDetails? {
        return productionDetails
    }

    fun setProductionDetails(productionDetails: ProductionDetails) {
        this.productionDetails = productionDetails
    }

    fun getTodaySummary(): TodaySummary? {
        return todaySummary
    }

    fun setTodaySummary(todaySummary: TodaySummary) {
        this.todaySummary = todaySummary
    }

    fun getSuccessRate(): SuccessRate? {
        return successRate
    }

    fun setSuccessRate(successRate: SuccessRate) {
        this.successRate = successRate
    }

    /**
     * A missing part prints as null inside the nested ClassPojo text.
     */
    override fun toString(): String {
        return "ClassPojo [afteDetails = $afteDetails, agingSummary = $agingSummary, productionDetails = $productionDetails, todaySummary = $todaySummary, successRate = $successRate]"
    }
}
