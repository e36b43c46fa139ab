/*
 * Callback that receives a NetworkHelper result code, the response text and the request tag.
 */
package com.renriza.nucleusapp.WearWebServiceHelper

interface OnNetworkResponse {
    fun onNetworkResponse(responseCode: Int, response: String, tag: String)
}
