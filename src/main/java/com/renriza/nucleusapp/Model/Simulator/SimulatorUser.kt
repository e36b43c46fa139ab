package com.renriza.nucleusapp.Model.Simulator

class SimulatorUser {

    internal var UserID: String? = null
    internal var UserName: String? = null
    internal var UserEmailId: String? = null
    internal var Platform: String? = null
    internal var FcmId: String? = null
    /**
     * Starts null, not false, so an unset value differs from a deselected one.
     */
    internal var IsSelected:Boolean?= null
}
