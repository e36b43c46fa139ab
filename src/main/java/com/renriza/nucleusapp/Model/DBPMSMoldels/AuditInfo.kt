package com.renriza.nucleusapp.Model.DBPMSMoldels

/**
 * Internal, so it is visible only inside this module, and every count is a nullable string.
 */
internal class AuditInfo {
    internal var ProocessId: String? = null
    internal var Process: String? = null
    internal var Total_Audited: String? = null
    internal var No_Of_Errors: String? = null
    internal var Error__: String? = null

}
