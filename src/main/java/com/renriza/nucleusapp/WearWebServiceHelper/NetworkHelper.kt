/*
 * Sends GET and POST requests and reports each outcome to an OnNetworkResponse with one of the
 * response codes below. call and callDBPMS first check connectivity, then read the saved token's
 * expiry through CommonHelper.findSessionExpiredTime. A value of 2 or more sends the request at
 * once. Anything else fetches a new token, saves it in UserSavedPreferences and re-enters the same
 * entry point. POST replies that look like a rejected session go to replayOrFail, where
 * replayedTags allows one refresh and replay per tag before failure is reported.
 */
package com.renriza.nucleusapp.WearWebServiceHelper

import android.content.Context
import android.util.Log
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ConnectionQuality
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.koushikdutta.ion.Ion
import com.renriza.nucleusapp.WearHelper.CommonHelper
import com.renriza.nucleusapp.WearHelper.Constants
import com.renriza.nucleusapp.WearModel.GroundStation.AccessToken
import com.renriza.nucleusapp.WearSharedPreferenceHelper.UserSavedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * Each instance has its own replayedTags, so the one-replay limit holds only for requests sent
 * through the same instance.
 */
class NetworkHelper(context: Context) {
    lateinit var cd: ConnectionDetector
    lateinit var gson: Gson
    lateinit var context: Context

    /**
     * Codes passed to onNetworkResponse: 0 success, 1 failure or rejection, 2 no connectivity
     * (checked before any request is made), 3 an Ion exception such as a timeout.
     */
    var responseSuccess = 0
    var responseFailed = 1
    var responseNoInternet = 2
    var responseTimeoutException = 3
    /**
     * Any callType other than GET (1) takes the POST branch in call and callDBPMS.
     */
    var GET = 1
    var POST = 2

    private lateinit var userSavedPreferences: UserSavedPreferences
    /**
     * Tags whose POST has already been replayed once; keyed only by tag, so two requests in flight
     * with the same tag share one entry.
     */
    private val replayedTags = HashSet<String>()


    init {
        cd = ConnectionDetector(context)
        gson = Gson()
        this.context = context
        userSavedPreferences = UserSavedPreferences(this.context)
        AndroidNetworking.enableLogging()
    }


    /**
     * Entry point for requests that use the main access token. For GET the JsonObject is flattened
     * by toQueryParams; for POST it is sent as the body. A saved token must have a non-null
     * getexpires(), or the !! throws. Example: an expiry value of 5 sends at once, while 1 fetches
     * a token first and comes back here with a header built from it.
     */
    fun call(callType: Int, url: String, headerParams: Map<String, String>,
             params: JsonObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {
        /*Request type 1- get and 2- post*/

        if (cd.isConnectedToInternet) {
            if (callType == GET) {
                if (userSavedPreferences.accessToken != null){
                    if (CommonHelper.findSessionExpiredTime(userSavedPreferences.accessToken!!.getexpires()!!)!! >=2){
                        getCall(url, headerParams, toQueryParams(params), priority, tag, onNetworkResponse)
                        return
                    }
                }

                // The refresh ignores headerParams; the retried call gets a header built from the
                // new token.
                findSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)

            } else {
                if(userSavedPreferences.accessToken!=null){
                    if (CommonHelper.findSessionExpiredTime(userSavedPreferences.accessToken!!.getexpires()!!)!!>=2){
                        postCall(url, headerParams, params, priority, tag, onNetworkResponse)
                        return
                    }
                }

                findSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
            }
        } else //no internet
            onNetworkResponse.onNetworkResponse(responseNoInternet, "No Internet Connection..", tag)
    }

    /**
     * Fetches a password-grant token with the credentials in fireBaseData (both !! values must be
     * non-null). It stores the token with its .expires and .issued values and the local fetch
     * time, then retries call. For example, a token_type of Bearer and an access_token of abc give
     * the header "Bearer abc".
     */
    private fun findSessionExpiredOrNot(callType: Int, url: String, headerParams: Map<String, String>, params: JsonObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {

        Ion.with(context).load(WebServicesUrl.GETACCESSTOKEN)
                .setHeader(Constants.OAUTH, "Basic Og==")
                .setHeader("Content-Type", "application/x-www-form-urlencoded")
                .setBodyParameter(Constants.GRANTTYPE, "password")
                .setBodyParameter(Constants.UNAME, userSavedPreferences.fireBaseData!!.accessTokenUserName!!)
                .setBodyParameter(Constants.PSWD, userSavedPreferences.fireBaseData!!.accessTokenPassword!!)
                .asString()
                .setCallback { e, result ->
                    if(e != null){
                        e.printStackTrace()
                        // Clearing the tag lets a later request with the same tag be replayed
                        // again.
                        replayedTags.remove(tag)
                        onNetworkResponse.onNetworkResponse(responseTimeoutException, "", tag)
                    }else if (result != null) {
                        // A reply containing "incorrect" counts as rejected credentials: it is
                        // logged and reported as a failure, and nothing is stored or replayed.
                        if (!result.contains("incorrect")) {
                            try {
                                val token = gson.fromJson<AccessToken>(result.toString(), AccessToken::class.java!!)
                                val jsobj = JSONObject(result.toString())
                                // Read from a second JSONObject parse; a missing key makes
                                // getString throw, and the catch then reports responseFailed.
                                token.setexpires(jsobj.getString(".expires"))
                                token.setissued(jsobj.getString(".issued"))
                                token.setlocalTime(SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(Date()))
                                userSavedPreferences.saveAccessToken(token)
                                val headersParam = HashMap<String, String>()
                                headersParam[Constants.OAUTH] = "" + userSavedPreferences.accessToken.token_type + " " + userSavedPreferences.accessToken.access_token
                                // Re-enters call, which now reads the saved token; if its expiry
                                // still reads under 2, call comes back here and fetches again.
                                call(callType, url, headersParam, params, priority, tag, onNetworkResponse)
                                Log.e("  Session Token  :", tag)
                                Log.e("  Request Tag    :", tag)
                                Log.e("  RequestAPI     :", url)
                                Log.e("  Parameters     :", params.toString())

                            } catch (e1: Exception) {
                                replayedTags.remove(tag)
                                onNetworkResponse.onNetworkResponse(responseFailed, "", tag)
                            }

                        } else {
                            Log.e("  Error Request Tag  :", tag)
                            replayedTags.remove(tag)
                            onNetworkResponse.onNetworkResponse(responseFailed, result, tag)
                        }
                    }
                }
    }

    /**
     * Sends params as a JSON body with a 30 s timeout and only the Constants.OAUTH entry from
     * headerParams. dbpms picks which token replayOrFail refreshes. The request goes through Ion,
     * so cancel and cancelAll do not reach it.
     */
    fun postCall(url: String, headerParams: Map<String, String>,
                 params: JsonObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse, dbpms: Boolean = false) {
        Ion.with(context)
                .load(url)
                .setTimeout(30 * 1000)
                .setHeader(Constants.OAUTH, headerParams[Constants.OAUTH])
                .setJsonObjectBody(params)
                .asString()
                .setCallback { e, result ->
                    if (e != null) {
                        e.printStackTrace()
                        Log.e("  Request Tag  :", tag)
                        Log.e("  RequestAPI   :", url)
                        Log.e("  Parameters   :", params.toString())
                        Log.e("  Response     :", e.toString())
                        replayedTags.remove(tag)
                        onNetworkResponse.onNetworkResponse(responseTimeoutException, "", tag)
                    } else {
                        try {
                            // A reply carrying a "Message" key, or one that is not valid JSON,
                            // counts as a rejected session. A new token (the DBPMS one for callDBPMS)
                            // is fetched and the request replayed once as POST; a second rejection
                            // reports responseFailed.
                            if (result!=null&&!JSONObject(result).has("Message")) {
                                // Success ends the replay cycle for this tag.
                                replayedTags.remove(tag)
                                Log.e("  Request Tag  :", tag)
                                Log.e("  RequestAPI   :", url)
                                Log.e("  Parameters   :", params.toString())
                                Log.e("  Response     :", result.toString())
                                onNetworkResponse.onNetworkResponse(responseSuccess, result, tag)

                            }else{

                                // A null result also lands here; after a second rejection it is
                                // reported as an empty string.
                                replayOrFail(url, headerParams, params, priority, tag, onNetworkResponse, result, dbpms)
                            }
                        }catch (e: Exception){
                            replayOrFail(url, headerParams, params, priority, tag, onNetworkResponse, result, dbpms)
                        }

                    }

                }

    }

    /**
     * Same flow as call, but checked against the separate DBPMS token. POSTs pass dbpms true, so a
     * rejection refreshes that token. GETs go through getCall and are never replayed.
     */
    fun callDBPMS(callType: Int, url: String, headerParams: Map<String, String>,
                  params: JsonObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {

        if (cd.isConnectedToInternet) {
            if (callType == GET) {
                if (userSavedPreferences.dbpmsAccessToken!= null){
                    if (CommonHelper.findSessionExpiredTime(userSavedPreferences.dbpmsAccessToken!!.getexpires()!!)!! >=2){
                        getCall(url, headerParams, toQueryParams(params), priority, tag, onNetworkResponse)
                        return
                    }
                }

                findDBPMSSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)

            } else {
                if(userSavedPreferences.dbpmsAccessToken!=null){
                    if (CommonHelper.findSessionExpiredTime(userSavedPreferences.dbpmsAccessToken!!.getexpires()!!)!!>=2){
                        postCall(url, headerParams, params, priority, tag, onNetworkResponse, true)
                        return
                    }
                }

                findDBPMSSessionExpiredOrNot(callType, url, headerParams, params, priority, tag, onNetworkResponse)
            }
        } else //no internet
            onNetworkResponse.onNetworkResponse(responseNoInternet, "No Internet Connection..", tag)
    }

    /**
     * Fetches the DBPMS token with fixed form credentials, saves it without a local fetch time,
     * then re-enters callDBPMS with a header built from it. onError does not clear replayedTags,
     * so after a failed refresh during a replay the tag stays marked and its next rejection fails
     * without a retry.
     */
    private fun findDBPMSSessionExpiredOrNot(callType: Int, url: String, headerParams: Map<String, String>, params: JsonObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {
        val headersParam = HashMap<String, String>()
        Log.e("Session Expired  :", "")
        val param = HashMap<String, String>()
        param[Constants.GRANTTYPE] = "password"
        param[Constants.UNAME] = "demo_user"
        param[Constants.PSWD] = "YOUR_PASSWORD"

        // Tagged with the caller's tag, so cancel(tag) can drop this token request. Failures are
        // logged and reported to the caller as responseFailed.
        AndroidNetworking.post(WebServicesUrl.GETDBPMSACCESSTOKEN)
                .addBodyParameter(param)
                .setTag(tag)
                .setPriority(priority)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        val token = gson.fromJson<AccessToken>(response.toString(), AccessToken::class.java!!)
                        token.setexpires(response.getString(".expires"))
                        token.setissued(response.getString(".issued"))

                        userSavedPreferences.saveDBPMSAccessToken(token)
                        val headersParam = HashMap<String, String>()
                        headersParam[Constants.OAUTH] = "" + userSavedPreferences.dbpmsAccessToken.token_type + " " + userSavedPreferences.dbpmsAccessToken.access_token
                        Log.e("Request API   :", url)
                        callDBPMS(callType, url, headersParam, params, priority, tag, onNetworkResponse)
                    }

                    override fun onError(error: ANError) {
                        Log.e("NetworkError", error.errorDetail ?: "")
                        onNetworkResponse.onNetworkResponse(responseFailed, error.errorDetail, tag)
                    }
                })




        if (AndroidNetworking.getCurrentConnectionQuality() === ConnectionQuality.EXCELLENT
                || AndroidNetworking.getCurrentConnectionQuality() === ConnectionQuality.POOR) {

        } else if (AndroidNetworking.getCurrentConnectionQuality() === ConnectionQuality.UNKNOWN) {

        }
    }

    /**
     * Sends headerParams as headers and params as query parameters, with caching off. On error it
     * reports errorDetail as responseFailed, with no refresh or replay. The request is tagged with
     * the Context, not tag, so cancel(tag) does not stop it, but cancelAll does.
     */
    fun getCall(url: String, headerParams: Map<String, String>,
                params: Map<String, String>, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse) {

        AndroidNetworking.get(url)
                .addHeaders(headerParams)
                .addQueryParameter(params)
                .setTag(context)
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



        if (AndroidNetworking.getCurrentConnectionQuality() === ConnectionQuality.EXCELLENT
                || AndroidNetworking.getCurrentConnectionQuality() === ConnectionQuality.POOR) {

        } else if (AndroidNetworking.getCurrentConnectionQuality() === ConnectionQuality.UNKNOWN) {

        }
    }

    /**
     * Cancels every pending AndroidNetworking request, but not the Ion requests from postCall or
     * findSessionExpiredOrNot.
     */
    fun cancelAll() {
        AndroidNetworking.cancelAll()
    }

    /**
     * Primitives give their string value; objects and arrays give JSON text. For example,
     * {"id":7,"f":{"a":1}} gives id=7 and f={"a":1}. A JSON null is not a primitive, so it becomes
     * the text null.
     */
    private fun toQueryParams(params: JsonObject): Map<String, String> =
            params.entrySet().associate { it.key to if (it.value.isJsonPrimitive) it.value.asString else it.value.toString() }

    /**
     * On a first rejection, add returns true and a new token is fetched with callType 2, so the
     * request is replayed as POST. On a second rejection, the tag is cleared and responseFailed is
     * reported, leaving the tag free for later requests.
     */
    private fun replayOrFail(url: String, headerParams: Map<String, String>, params: JsonObject, priority: Priority, tag: String, onNetworkResponse: OnNetworkResponse, result: String?, dbpms: Boolean) {
        if (replayedTags.add(tag)) {
            if (dbpms) findDBPMSSessionExpiredOrNot(2, url, headerParams, params, priority, tag, onNetworkResponse)
            else findSessionExpiredOrNot(2, url, headerParams, params, priority, tag, onNetworkResponse)
        } else {
            replayedTags.remove(tag)
            onNetworkResponse.onNetworkResponse(responseFailed, result ?: "", tag)
        }
    }

    /**
     * Covers DBPMS token fetches tagged with this tag, but not getCall's Context-tagged GETs or
     * Ion requests.
     */
    fun cancel(tag: String) {
        AndroidNetworking.cancel(tag)
    }


}
