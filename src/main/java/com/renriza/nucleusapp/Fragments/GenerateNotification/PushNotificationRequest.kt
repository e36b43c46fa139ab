/*
 * A Volley POST request that sends a JSON payload to the given URL and attaches a JSON content
 * type plus an authorization header built from Constants.FCM_API_KEY.
 */
package com.renriza.nucleusapp.Fragments.GenerateNotification

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.renriza.nucleusapp.WebUrlHelper.Constants
import org.json.JSONObject
import timber.log.Timber

open class PushNotificationRequest(payload: JSONObject?, url: String?, responseListener: Response.Listener<JSONObject>?,
                                   errorListener: Response.ErrorListener?) : JsonObjectRequest(Method.POST, url, payload, responseListener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        // The key is read each time Volley asks for headers, not when the request is built, so a
        // value stored later by InitializeAPIDomain still applies.
        headers["Authorization"] = "key=" + Constants.FCM_API_KEY
        headers["Content-Type"] = "application/json"
        // Only header names are logged so the server key stays out of the log
        Timber.e("::> ${headers.keys}")
        return headers
    }

}
