package com.renriza.nucleusapp.Model

/**
 * Request body of the business-process filter: the user's id and the (empty) password key.
 */
class FilterJson {
    var password: String? = null
    var userid: String? = null
}
