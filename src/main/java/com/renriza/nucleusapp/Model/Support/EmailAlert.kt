/*
 * Holds alert-mail settings as nullable strings: the recipients, the priority id and text, and a
 * notification flag.
 */
package com.renriza.nucleusapp.Model.Support

import com.google.gson.annotations.SerializedName

class EmailAlert {

    @SerializedName("IsAlertMailNotification")
    internal var isAlertMailNotification: String? = null
    @SerializedName("EmailNotifyId")
    internal var emailNotifyId: String? = null
    @SerializedName("ToEmailId")
    internal var toEmailId:String? = null
    internal var CCEmailId:String? = null
    internal var BCCEmailId:String? = null
    @SerializedName("PriorityID")
    internal var priorityID:String? = null
    @SerializedName("PriorityText")
    internal var priorityText:String? = null

}
