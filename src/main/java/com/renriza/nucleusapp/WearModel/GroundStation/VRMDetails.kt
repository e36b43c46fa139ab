/*
 * Holds a workforce summary: total, rpa and human values as strings, nested RpaData and HumanData
 * objects, and a list of Workforce entries. Every field is null until set and is exposed both as a
 * public Java field through @JvmField and through explicit accessors. Setters store the given
 * references unchanged, so the workforce list is shared with the caller. Nothing checks that total
 * matches rpa and human.
 */
package com.renriza.nucleusapp.WearModel.GroundStation

import java.util.ArrayList

class VRMDetails {
    @JvmField var total: String? = null
    @JvmField var rpa: String? = null
    @JvmField var human: String? = null
    @JvmField var rpaData: RpaData? = null
    @JvmField var workforce: ArrayList<Workforce>? = null
    @JvmField var humanData: HumanData? = null

    fun getTotal(): String? {
        return total
    }

    fun setTotal(total: String) {
        this.total = total
    }

    fun getRpa(): String? {
        return rpa
    }

    fun setRpa(rpa: String) {
        this.rpa = rpa
    }

    fun getRpaData(): RpaData? {
        return rpaData
    }

    fun setRpaData(rpaData: RpaData) {
        this.rpaData = rpaData
    }

    fun getWorkforce(): ArrayList<Workforce>? {
        return workforce
    }

    fun setWorkforce(workforce: ArrayList<Workforce>) {
        this.workforce = workforce
    }

    fun getHumanData(): HumanData? {
        return humanData
    }

    fun setHumanData(humanData: HumanData) {
        this.humanData = humanData
    }

    fun getHuman(): String? {
        return human
    }

    fun setHuman(human: String) {
        this.human = human
    }

    override fun toString(): String {
        return "ClassPojo [total = $total, rpa = $rpa, rpaData = $rpaData, workforce = $workforce, humanData = $humanData, human = $human]"
    }
}
