package com.renriza.nucleusapp.WearModel.GroundStation

import java.util.ArrayList

/**
 * fisrtPosition and lastPosition are public properties. The other fields are reached only through
 * the explicit functions.
 */
class Drawer {
    var fisrtPosition: Int? = null
    private var viewHeader: Int? = null
    var lastPosition: Int? = null
    private var ApplicationId: String? = null
    private var ApplicationName: String? = null
    /**
     * These are internal rather than public because a public property would generate getKpiList
     * and getKpiMenuId JVM signatures that clash with the functions below.
     */
    internal var KpiList: ArrayList<KpiList>? = null
    internal var KpiMenuId: ArrayList<KpiMenuId>? = null

    fun getApplicationName(): String? {
        return ApplicationName
    }

    fun setApplicationName(applicationName: String) {
        ApplicationName = applicationName
    }

    fun getApplicationId(): String? {
        return ApplicationId
    }

    fun setApplicationId(applicationId: String) {
        ApplicationId = applicationId
    }

    fun getKpiList(): ArrayList<KpiList>? {
        return KpiList
    }

    fun setKpiList(kpiList: ArrayList<KpiList>) {
        KpiList = kpiList
    }

    fun getKpiMenuId(): ArrayList<KpiMenuId>? {
        return KpiMenuId
    }

    fun setKpiMenuId(kpiMenuId: ArrayList<KpiMenuId>) {
        KpiMenuId = kpiMenuId
    }

    fun getViewHeader(): Int? {
        return viewHeader
    }

    fun setViewHeader(viewHeader: Int) {
        this.viewHeader = viewHeader
    }


    /**
     * Leaves out the positions, viewHeader and KpiMenuId.
     */
    override fun toString(): String {
        return "ClassPojo [ApplicationName = $ApplicationName, ApplicationId = $ApplicationId, KpiList = $KpiList]"
    }
}
