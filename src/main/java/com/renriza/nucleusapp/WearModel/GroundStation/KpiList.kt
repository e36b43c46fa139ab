/*
 * Pairs a KPI id with a name in nullable, module-internal fields.
 */
package com.renriza.nucleusapp.WearModel.GroundStation

class KpiList {
    internal var KPIId: String? = null
    internal var KPIName: String? = null
}
