package com.renriza.nucleusapp.Model.DBPMSMoldels

class Quality {
    /**
     * The property shares the class name Quality, which Kotlin allows without conflict.
     */
    internal var AssociateName: String? = null
    internal var Quality: String? = null
}
