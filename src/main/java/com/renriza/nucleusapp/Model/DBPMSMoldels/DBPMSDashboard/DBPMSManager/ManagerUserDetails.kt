/*
 * Wraps a single nullable string value that has no JSON key annotation.
 */
package com.renriza.nucleusapp.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

class ManagerUserDetails {
    internal var value: String?=null
}
