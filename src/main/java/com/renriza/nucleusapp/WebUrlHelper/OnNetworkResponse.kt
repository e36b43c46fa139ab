/*
 * Callback for network results, passing the response code, body text and tag.
 */
package com.renriza.nucleusapp.WebUrlHelper

interface OnNetworkResponse {
    fun onNetworkResponse(responseCode: Int, response:String, tag: String)
}
