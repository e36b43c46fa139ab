/*
 * Serializable record of thirteen string fields, all lateinit, so none has a default value and
 * each must be assigned before it is read.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels

import java.io.Serializable

class ApproveReject : Serializable {

    /**
     * Reading any of these fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var total: String
    lateinit var endtime: String
    lateinit var process: String
    lateinit var dtid: String
    lateinit var rejectstatus: String
    lateinit var starttime: String
    lateinit var raisedon: String
    lateinit var raisedby: String
    lateinit var downtimereason: String
    lateinit var roles: String
    lateinit var remarks: String
    lateinit var downtimetype: String
    lateinit var associate: String

    /**
     * Builds a one-line dump of every field, labelled ClassPojo; it throws if any field is still
     * unset.
     */
    override fun toString(): String {
        return "ClassPojo [total = $total, endtime = $endtime, process = $process, dtid = $dtid, rejectstatus = $rejectstatus, starttime = $starttime, raisedon = $raisedon, raisedby = $raisedby, downtimereason = $downtimereason, roles = $roles, remarks = $remarks, downtimetype = $downtimetype, associate = $associate]"
    }
}
