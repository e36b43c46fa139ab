/*
 * Describes one FAQ entry with question, description, ticket type and active flag as nullable
 * strings; entries nest through the faqChild list, so they can form a tree of any depth.
 */
package com.renriza.nucleusapp.Model.Support

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class FaqChild {
    @SerializedName("FaqId")
    internal var faqId: String? = null
    @SerializedName("ApplicationId")
    internal var applicationId: String? = null
    @SerializedName("FaqDescription")
    internal var faqDescription: String? = null
    @SerializedName("FaqQuestion")
    internal var faqQuestion: String? = null
    /**
     * The active flag is a string, not a Boolean, so callers must compare its text.
     */
    @SerializedName("Isactive")
    internal var isactive: String? = null
    @SerializedName("TicketType")
    internal var ticketType: String? = null
    @SerializedName("TicketTypeId")
    internal var ticketTypeId: String? = null
    /**
     * Defaults to false when the key is absent, so it is normally non-null after parsing.
     */
    @SerializedName("IsDescOpened")
    internal var isDescOpened: Boolean? = false
    /**
     * Holds nested entries of this same type, under the JSON key "FaqChild".
     */
    @SerializedName("FaqChild")
    internal val faqChild: ArrayList<FaqChild> = ArrayList()
}
