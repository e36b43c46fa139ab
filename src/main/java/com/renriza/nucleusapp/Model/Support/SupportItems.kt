/*
 * Pairs a support topic's id, title and description with FAQ entries in a list that starts empty.
 */
package com.renriza.nucleusapp.Model.Support

import java.util.ArrayList

class SupportItems {
    internal var id: String? = null
    internal var title: String? = null
    internal var desc: String? = null
    internal val itemsFAQ = ArrayList<FaqChild>()
}
