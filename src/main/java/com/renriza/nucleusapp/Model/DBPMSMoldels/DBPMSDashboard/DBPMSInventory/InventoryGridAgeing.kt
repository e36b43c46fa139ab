package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSInventory

class InventoryGridAgeing {
    internal var Range: String? = null
    /**
     * Sort is a string, so comparing it as text orders "10" before "9".
     */
    internal var Sort: String? = null
    internal var Value: String? = null
}
