package com.renriza.nucleusapp.Model.GroundStationModels.DrawerMenu

/**
 * Every field starts null and stays so until assigned.
 */
class KpiList ()  {
     internal var KPIName: String? = null
     internal var ApplicationId: String? = null
     internal var KPIId: String? = null
     internal var Status: String? = null
}
