/*
 * Combines a list of AfteProduction entries and a list of ExecutionTime entries with inflow and
 * outflow text; every field starts null rather than as an empty list, so readers must null-check
 * before iterating.
 */
package com.renriza.nucleusapp.WearModel.CommandCenter

import java.util.ArrayList

class UtilizationDetails {
    @JvmField var afteProduction: ArrayList<AfteProduction>? = null
    @JvmField var executionTime: ArrayList<ExecutionTime>? = null
    @JvmField var outflow: String? = null
    @JvmField var inflow: String? = null

    fun getAfteProduction(): ArrayList<AfteProduction>? {
        return afteProduction
    }

    /**
     * Keeps the caller's list instance, so adding to it afterwards also changes this object's
     * contents.
     */
    fun setAfteProduction(afteProduction: ArrayList<AfteProduction>) {
        this.afteProduction = afteProduction
    }

    fun getExecutionTime(): ArrayList<ExecutionTime>? {
        return executionTime
    }

    fun setExecutionTime(executionTime: ArrayList<ExecutionTime>) {
        this.executionTime = executionTime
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

    /**
     * ArrayList.toString renders each entry's ClassPojo text inside brackets.
     */
    override fun toString(): String {
        return "ClassPojo [afteProduction = $afteProduction, executionTime = $executionTime, outflow = $outflow, inflow = $inflow]"
    }
}
