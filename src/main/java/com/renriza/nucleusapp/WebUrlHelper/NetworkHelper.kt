/*
 * Sends the app's HTTP requests and reports every outcome through OnNetworkResponse as a numeric
 * code, a message string and the caller's tag. call and callDBPMS first check connectivity, then
 * check the matching stored access token using UserSavedPreferences and
 * CommonHelper.findSessionExpiredTime. With a usable token, GETs go to getCall through
 * AndroidNetworking, with the JSON params flattened by toQueryParams, and every other call type
 * goes to postCall through Ion. Otherwise a new token is requested, saved, and the original call
 * is re-entered with a fresh authorization header. postLogin is a separate Ion POST that skips
 * both checks, and the constructor must run first because it sets the lateinit fields every method
 * uses.
 */
package com.renriza.nucleusapp.WebUrlHelper

import android.content.Context
import android.util.Log

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ConnectionQuality
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.AccessToken
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.json.JSONObject

/**
 * All methods are asynchronous: they return once a request is queued, and the listener fires later
 * from the library callback.
 */
class NetworkHelper {
    lateinit var context: Context

    /**
     * These are the codes passed to the listener: success carries the response body, failed
     * carries an error text, noInternet is only sent before any request is made, and
     * timeoutException is only sent by postCall. They are vars, so reassigning one changes what
     * listeners receive.
     */
    var responseSuccess = 0
    var responseFailed = 1
    var responseNoInternet = 2
    var responseTimeoutException = 3

    /**
     * call and callDBPMS compare callType only with GET, so POST and any other value take the
     * postCall path.
     */
    var GET = 1
    var POST = 2

    lateinit var gson: Gson
    private lateinit var userSavedPreferences: UserSavedPreferences
    lateinit var cd: ConnectionDetector
    /**
     * enableLogging is a static AndroidNetworking switch, so it affects every request made through
     * that library in the process, not just this helper's.
     */
    constructor(context: Context) {
        cd = ConnectionDetector(context)
        gson = Gson()
        this.context = context
        userSavedPreferences = UserSavedPreferences(this.context)
        AndroidNetworking.enableLogging()
    }


    /**
     * Uses the caller's headerParams unchanged when the stored token is usable. The priority is
     * honoured only on the GET path, because postCall accepts it but does not apply it.
     */
    fun call(callType: Int, url: String, headerParams: Map<String,String>,
             params: JsonObject, priority: Priority, tag: String,
             onNetworkResponse: OnNetworkResponse) {
        if (cd!!.isConnectedToInternet()!!){
            if (callType == GET){
                // A token counts as usable when it exists and findSessionExpiredTime of its
                // expires value is zero or more. A stored token whose expires is null makes the !!
                // throw here, on the caller's thread.
                if (userSavedPreferences.getAccessToken() != null && CommonHelper.findSessionExpiredTime(userSavedPreferences!!.getAccessToken()!!.getexpires()!!)!! >= 0){
                    getCall(url, headerParams, toQueryParams(params), priority, tag, onNetworkResponse)
                }else {
                    findSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
                }
            }else{
                if (userSavedPreferences.getAccessToken() != null && CommonHelper.findSessionExpiredTime(userSavedPreferences!!.getAccessToken()!!.getexpires()!!)!! >= 0){
                    postCall(url, headerParams, params, priority, tag, onNetworkResponse)
                }else {
                    findSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
                }
            }

        } else {
            // With no connection the listener is called synchronously, before call returns.
            onNetworkResponse.onNetworkResponse(responseNoInternet, "No Internet Connection..", tag)
        }
    }

    /**
     * Fetches a new main access token with a form-encoded password-grant POST, then replays the
     * original request through call. Any failure reports responseFailed, and the original request
     * is not sent.
     */
    fun findSessionExpiredOrNot(callType: Int, url: String, headerParams: Map<String,String>,
                                params: JsonObject, priority: Priority, tag: String,
                                onNetworkResponse: OnNetworkResponse) {

        // The credentials come from the saved Firebase data. If that data or either field is null,
        // the !! throws while the request is being built, outside the callback, so no listener
        // code runs. The timeout is 100000 ms.
        Ion.with(context).load(WebServicesUrlHelper.GETACCESSTOKEN)
            .setHeader(Constants.OAUTH, "Basic Og==")
            .setHeader("Content-Type", "application/x-www-form-urlencoded")
            .setTimeout(100000)
            .setBodyParameter(Constants.GRANTTYPE, "password")
            .setBodyParameter(Constants.UNAME, userSavedPreferences.getFireBaseData()!!.getAccessTokenUserName()!!)
            .setBodyParameter(Constants.PSWD, userSavedPreferences.getFireBaseData()!!.getAccessTokenPassword()!!)
            .asString()
            .setCallback { e, result ->
                if (e != null) {
                    // On a transport error the listener is told of the failure.
                    e.printStackTrace()
                    onNetworkResponse.onNetworkResponse(responseFailed, e.toString(), tag)
                } else {
                    if (result != null) {
                        // A body containing "incorrect" is taken as rejected credentials. It is
                        // logged and reported to the listener as a failure.
                        if (!result.toString().contains("incorrect")){
                            // Any parse failure is caught, including a missing
                            // ".expires" or ".issued" key that makes getString throw. The listener
                            // is then told of the failure.
                            try {
                                // Gson fills the fields it can map. The ".expires" and ".issued"
                                // values are then read explicitly through JSONObject and set on
                                // the token.
                                val accessToken = gson.fromJson(result.toString(), AccessToken::class.java)
                                val jsobj = JSONObject(result.toString())
                                accessToken.setexpires(jsobj.getString(".expires"))
                                accessToken.setissued(jsobj.getString(".issued"))
                                val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
                                // localTime records the device clock at save time in dd-MM-yyyy
                                // HH:mm:ss form with US locale.
                                accessToken.setlocalTime(formatter.format(Date()))

                                // The token is saved before the header is built, and the header is
                                // read back from preferences. This means the replayed call sees
                                // the same token its expiry check will inspect.
                                userSavedPreferences.saveAccessToken(accessToken)
                                val header: MutableMap<String,String> = HashMap()
                                // The new header holds only the authorization entry, so any other
                                // headers the caller passed are not sent on the retry. For
                                // example, a token_type of bearer and an access_token of xyz give
                                // "bearer xyz".
                                header.put(Constants.OAUTH, userSavedPreferences.getAccessToken()!!.token_type.toString() + " "+ userSavedPreferences.getAccessToken()!!.access_token)

                                // Re-entering call repeats the connectivity and expiry checks.
                                // With the fresh token stored, it then dispatches to getCall or
                                // postCall.
                                call(callType, url, header, params, priority, tag, onNetworkResponse)

                                // These logs run right after the replayed request is queued, not
                                // after it completes.
                                Log.d("  Session Token  :", tag)
                                Log.d("  Request Tag    :", tag)
                                Log.d("  RequestAPI     :", url)
                                Log.d("  Parameters     :", params.toString())
                            } catch (ex: Exception){
                                onNetworkResponse.onNetworkResponse(responseFailed, ex.toString(), tag)
                            }

                        }else{
                            Log.d("  Error Request Tag  :", tag)
                            onNetworkResponse.onNetworkResponse(responseFailed, result.toString(), tag)

                        }
                    }
                }
            }
    }

    /**
     * Only the OAUTH header is copied from headerParams. No timeout is set, so Ion's default
     * applies.
     */
    fun postLogin(callType: Int, url: String, headerParams: Map<String,String>,
                 params: JsonObject, priority: Priority, tag: String,
                 onNetworkResponse: OnNetworkResponse) {
        Ion.with(context)
            .load(url)
            .setHeader(Constants.OAUTH, headerParams.get(Constants.OAUTH))
            .setJsonObjectBody(params)
            .asString()
            .setCallback(FutureCallback<String> { e, result ->
                if (e != null) {
                    e.printStackTrace()
                    // On error the listener gets the exception message, or the exception itself
                    // when it carries no message.
                    if (e.message != null){
                        onNetworkResponse.onNetworkResponse(responseFailed, e.message!!, tag)
                    } else {
                        onNetworkResponse.onNetworkResponse(responseFailed, e.toString(), tag)
                    }
                } else {
                    if (result != null) {
                        // The listener is called only when the body is something other than
                        // exactly the authorization-denied JSON. A body equal to that text, or an
                        // empty body, produces no callback at all.
                        if(result.replace("{\"Message\": \"Authorization has been denied for this request.\"}", "") != ""){
                            onNetworkResponse.onNetworkResponse(responseSuccess, result.toString(), tag)
                        }

                    }
                }
            })
    }

    /**
     * Any Ion error, whatever its cause, is reported as responseTimeoutException with an empty
     * message. A null result without an error produces no callback. The timeout is 30000 ms.
     */
    fun postCall(url: String, headerParams: Map<String,String>,
                 params: JsonObject, priority: Priority, tag: String,
                 onNetworkResponse: OnNetworkResponse) {
        Ion.with(context)
            .load(url)
            .setTimeout(30000)
            .setHeader(Constants.OAUTH, headerParams.get(Constants.OAUTH))
            .setJsonObjectBody(params)
            .asString()
            .setCallback(FutureCallback<String> { e, result ->
                if (e != null) {
                    e.printStackTrace()
                    Log.d("  Request Tag  :", tag)
                    Log.d("  RequestAPI   :", url)
                    Log.d("  Parameters   :", params.toString())
                    Log.d("  Response     :", e.toString())
                    onNetworkResponse.onNetworkResponse(responseTimeoutException, "", tag)
                } else {
                    if (result != null) {
                        Log.d("  Request Tag  :", tag)
                        Log.d("  RequestAPI   :", url)
                        Log.d("  Parameters   :", params.toString())
                        Log.d("  Response     :", result.toString())
                        onNetworkResponse.onNetworkResponse(responseSuccess, result.toString(), tag)
                    }
                }
            })
    }

        /**
         * The request is tagged with the context and its response is not cached. The listener
         * receives the parsed JSON object serialized back to text, or ANError's errorDetail on
         * failure.
         */
        fun getCall(url: String, headerParams: Map<String,String>,
                 params: Map<String, String>, priority: Priority, tag: String,
                 onNetworkResponse: OnNetworkResponse) {

            AndroidNetworking.get(url)
                .addHeaders(headerParams)
                .addQueryParameter(params)
                .setTag(context!!)
                .doNotCacheResponse()
                .setPriority(priority)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        if (context != null) {
                            onNetworkResponse.onNetworkResponse(responseSuccess, response.toString(), tag)
                        }
                    }

                    override fun onError(anError: ANError) {
                        if (context != null) {
                            onNetworkResponse.onNetworkResponse(responseFailed, anError.errorDetail, tag)
                        }
                    }
                })

            if (AndroidNetworking.getCurrentConnectionQuality() !== ConnectionQuality.EXCELLENT
                && AndroidNetworking.getCurrentConnectionQuality() !== ConnectionQuality.POOR) {
                AndroidNetworking.getCurrentConnectionQuality()
                val connectionQuality: ConnectionQuality = ConnectionQuality.UNKNOWN
            }
        }

    /**
     * Primitive values lose their JSON quoting and other values keep their JSON text. For example,
     * {"id":5,"name":"a","tags":[1,2]} becomes id=5, name=a, tags=[1,2], and a JSON null becomes
     * the text null.
     */
    private fun toQueryParams(params: JsonObject): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        for ((key, value) in params.entrySet()) {
            map.put(key, if (value.isJsonPrimitive) value.asString else value.toString())
        }
        return map
    }

    /**
     * This cancels only requests queued through AndroidNetworking, which here are those from
     * getCall. Ion requests from postCall, postLogin and the token fetches keep running.
     */
    fun cancelAll() {
        AndroidNetworking.cancelAll()
    }

    /**
     * Follows the same steps as call but checks and refreshes the DBPMS token instead. A usable
     * token still routes through the shared getCall and postCall.
     */
    fun callDBPMS(callType: Int, url: String, headerParams: Map<String,String>,
             params: JsonObject, priority: Priority, tag: String,
             onNetworkResponse: OnNetworkResponse
    ) {
        if (cd!!.isConnectedToInternet()!!){
            if (callType == GET){
                if (userSavedPreferences.getDBPMSAccessToken() != null && CommonHelper.findSessionExpiredTime(userSavedPreferences!!.getDBPMSAccessToken()!!.getexpires()!!)!! >= 0){
                    getCall(url, headerParams, toQueryParams(params), priority, tag, onNetworkResponse)
                }else {
                    findDBPMSSessionExpiredOrNot(
                        callType,
                        url,
                        headerParams,
                        params,
                        priority,
                        tag,
                        onNetworkResponse
                    )
                }
            }else{
                if (userSavedPreferences.getDBPMSAccessToken() != null && CommonHelper.findSessionExpiredTime(userSavedPreferences!!.getDBPMSAccessToken()!!.getexpires()!!)!! >= 0){
                    postCall(url, headerParams, params, priority, tag, onNetworkResponse)
                }else {
                    findDBPMSSessionExpiredOrNot(
                        callType,
                        url,
                        headerParams,
                        params,
                        priority,
                        tag,
                        onNetworkResponse
                    )
                }
            }

        } else {
            onNetworkResponse.onNetworkResponse(responseNoInternet, "No Internet Connection..", tag)
        }
    }


    /**
     * Takes the DBPMS credentials from FirebaseRemoteConfig instead of saved preferences. No
     * timeout is set on the token request, so Ion's default applies.
     */
    private fun findDBPMSSessionExpiredOrNot(callType: Int, url: String, headerParams: Map<String, String>,
                                             params: JsonObject, priority: Priority, tag: String,
                                             onNetworkResponse: OnNetworkResponse
    ) {
        val headerNew = HashMap<String,String>()
        Log.e("Session Expired  :", "")
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val headerParam: MutableMap<String,String> = HashMap()
        headerParam.put(Constants.GRANTTYPE, "password")
        headerParam.put(Constants.UNAME, remoteConfig.getString("dbpms_token_user_name"))
        headerParam.put(Constants.PSWD, remoteConfig.getString("dbpms_token_password"))


        Ion.with(context).load(WebServicesUrlHelper.GETDBPMSACCESSTOKEN)
            .setHeader(Constants.OAUTH, "Basic Og==")
            .setHeader("Content-Type", "application/x-www-form-urlencoded")
            .setBodyParameter(Constants.GRANTTYPE, "password")
            .setBodyParameter(Constants.UNAME, remoteConfig.getString("dbpms_token_user_name"))
            .setBodyParameter(Constants.PSWD, remoteConfig.getString("dbpms_token_password"))
            .asString()
            .setCallback { e, result ->
                if (e != null) {
                    e.printStackTrace()
                    onNetworkResponse.onNetworkResponse(responseFailed, e.toString(), tag)
                } else {
                    if (result != null) {
                        // A body containing "incorrect" is reported to the listener as
                        // responseFailed with the raw body.
                        if (!result.toString().contains("incorrect")){
                            try {
                                // Parsing matches the main-token path: Gson first, then ".expires"
                                // and ".issued" set from JSONObject. A missing key throws, and the
                                // catch reports the failure.
                                val accessToken = gson.fromJson(result.toString(), AccessToken::class.java)
                                val jsobj = JSONObject(result.toString())
                                accessToken.setexpires(jsobj.getString(".expires"))
                                accessToken.setissued(jsobj.getString(".issued"))
                                val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
                                accessToken.setlocalTime(formatter.format(Date()))

                                // The token is saved under the DBPMS slot and read back to build
                                // the header, so the main token stays untouched.
                                userSavedPreferences.saveDBPMSAccessToken(accessToken)
                                var header: MutableMap<String,String> = HashMap()
                                // As with the main token, only the authorization header is carried
                                // into the retry.
                                header.put(Constants.OAUTH, userSavedPreferences.getDBPMSAccessToken()!!.token_type.toString() + " "+ userSavedPreferences.getDBPMSAccessToken()!!.access_token)

                                Log.e("Request API   :", url)

                                // Re-enters callDBPMS so the connectivity and DBPMS expiry checks
                                // run again before getCall or postCall is chosen.
                                callDBPMS(callType, url, header, params, priority, tag, onNetworkResponse)

                                Log.d("  Session Token  :", tag)
                                Log.d("  Request Tag    :", tag)
                                Log.d("  RequestAPI     :", url)
                                Log.d("  Parameters     :", params.toString())
                            } catch (ex: Exception){
                                onNetworkResponse.onNetworkResponse(responseFailed, ex.toString(), tag)
                            }

                        }else{
                            Log.d("  Error Request Tag  :", tag)
                            onNetworkResponse.onNetworkResponse(responseFailed, result.toString(), tag)
                        }
                    }
                }
            }
    }
}
