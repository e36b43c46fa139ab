/*
 * Same id and name pair as KpiList, kept as a separate class.
 */
package com.renriza.nucleusapp.WearModel.GroundStation

class KpiMenuId {
    internal var KPIId: String? = null
    internal var KPIName: String? = null
}
