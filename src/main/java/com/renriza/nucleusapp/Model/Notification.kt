package com.renriza.nucleusapp.Model

class Notification {

    var notificationHeader: String? = null
    var notificationMessage: String? = null
    var notificationName: String? = null
    var notificatioTitle: String? = null
    var notificationDate: String? = null
    var notificationTime: String? = null
    var notificationDateAndTime: String? = null
    var notificationId: String? = null
    /**
     * notifyStatus starts at 0 rather than null, unlike the other Int fields.
     */
    var notifyStatus: Int? = 0
    var header: Int? = null
    var subType: Int? = null
    var isOpened: Int? = null
    var type: String? = null

}
