package com.renriza.nucleusapp.Model.GroundStationModels.DrawerMenu

import java.util.ArrayList

class Drawer {
     lateinit var ApplicationName: String
     lateinit var ApplicationId: String
     internal var KpiList: ArrayList<KpiList>? = null

     /**
      * Returns null until setKpiList runs.
      */
     fun getKpiList(): ArrayList<KpiList>? {
          return KpiList
     }

     fun setKpiList(KpiList: ArrayList<KpiList>) {
          this.KpiList = KpiList
     }

     /**
      * Throws if ApplicationName or ApplicationId was never assigned, since both are lateinit.
      */
     override fun toString(): String {
          return "ClassPojo [ApplicationName = $ApplicationName, ApplicationId = $ApplicationId, KpiList = $KpiList]"
     }
}
