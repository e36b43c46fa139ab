package com.renriza.nucleusapp.WearModel.GroundStation

class User {
    var UserID: String? = null
    var Authentication: String? = null
    /**
     * These have private setters and nothing in this class assigns them, so callers can only read
     * them.
     */
    var UserEmailId: String? = null
        private set
    var ModifiedDate: String? = null
        private set
    var LastLoginDate: String? = null
        private set
    var CreatedDate: String? = null
        private set
    var UserName: String? = null
        private set
    var UserIP: String? = null
        private set
}
