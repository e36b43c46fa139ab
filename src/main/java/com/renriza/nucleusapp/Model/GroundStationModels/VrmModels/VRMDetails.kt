/*
 * Groups the total, rpa and human strings with an RpaData, a HumanData and a Workforce list into
 * one record; toString embeds their own toString output, so any unset lateinit field anywhere in
 * the tree makes it throw.
 */
package com.renriza.nucleusapp.Model.GroundStationModels.VrmModels

import java.util.ArrayList

class VRMDetails {

    lateinit var total: String
    lateinit var rpa: String
    lateinit var rpaData: RpaData
    lateinit var workforce:ArrayList<Workforce>
    lateinit var human: String
    lateinit var humanData: HumanData

    override fun toString(): String {
        return "ClassPojo [total = $total, rpa = $rpa, rpaData = $rpaData, workforce = $workforce, humanData = $humanData, human = $human]"
    }
}
