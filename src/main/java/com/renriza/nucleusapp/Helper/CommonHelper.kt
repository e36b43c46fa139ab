/*
 * Collects stateless helpers used across the app's screens: EditText focus, date parsing and
 * formatting, chart axis limits, ticket and comment filtering, email-alert group editing,
 * attachment decoding and saving, and fixed default JSON payloads. Most helpers take their input
 * as parameters and return new lists or strings. The comment-history helpers instead read a JSON
 * list held in UserSavedPreferences, and the update and add helpers parse it, change it and write
 * it back. The email-alert helpers pick the EmailAlert rows whose priorityID matches, split each
 * comma-separated field and build a LinkedHashMap keyed "To", "CC", "BCC";
 * mPostEmailAlertMappingList and mCheckAlreadyMailAvailableOrNot then read such a map and need all
 * three keys. The default-data helpers either return JSON text or parse it with Gson into model
 * classes whose field names must match its keys.
 */
package com.renriza.nucleusapp.Helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.text.Layout
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nekoloop.base64image.Base64Image
import com.nekoloop.base64image.RequestDecode
import com.renriza.nucleusapp.Model.CreateTicket.Environment
import com.renriza.nucleusapp.Model.CreateTicket.Feature
import com.renriza.nucleusapp.Model.CreateTicket.TicketKPI
import com.renriza.nucleusapp.Model.CreateTicket.TicketPriority
import com.renriza.nucleusapp.Model.CreateTicket.TicketType
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.CCCapacityUtilzationDetails
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.CCCategoryWiseData
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.CommandCenterDetails
import com.renriza.nucleusapp.Model.GroundStationModels.CommandCenter.Inflowoutflow
import com.renriza.nucleusapp.Model.Notification
import com.renriza.nucleusapp.Model.Support.CommentsList
import com.renriza.nucleusapp.Model.Support.EmailAlert
import com.renriza.nucleusapp.Model.Support.FaqChild
import com.renriza.nucleusapp.Model.Support.Imagedata
import com.renriza.nucleusapp.Model.Support.Ticket
import com.renriza.nucleusapp.Model.TransactionByTime
import com.renriza.nucleusapp.NotificationUtility.NotificationData
import com.renriza.nucleusapp.NotificationUtility.NotificationItem
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.Utilities.FontManager
import com.renriza.nucleusapp.Utilities.TextDrawable

import es.dmoral.toasty.Toasty

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.NetworkInterface
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

import kotlin.text.Charsets

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 *  Common Helper
 */
object CommonHelper {
    // ============================ Set Edit Text Focused OR Not Focus ========================
    fun setEditTextFocus(mContext: Context, searchEditText: EditText, isFocused: Boolean) {
        // Cursor visibility and both focus flags all follow isFocused, so one call switches the
        // field between an editable state and an inert one that neither shows a cursor nor takes
        // focus from a touch.
        searchEditText.isCursorVisible = isFocused
        searchEditText.isFocusable = isFocused
        searchEditText.isFocusableInTouchMode = isFocused

        // Focusing only requests focus and does not open the keyboard. Unfocusing hides the soft
        // keyboard through the field's window token; HIDE_NOT_ALWAYS leaves the keyboard up if the
        // user opened it explicitly.
        if (isFocused) {
            searchEditText.requestFocus()
        } else {
            val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    // =========================================== Sample Json ============================================
    fun loadJSONFromAsset(mContext: Context, fileName: String): String? {
        var json: String? = null
        try {
            // The path is built as SampleJson/<fileName>.json, so fileName is passed without
            // folder or extension: "orders" opens SampleJson/orders.json.
            val `is` = mContext.assets.open("SampleJson/$fileName.json")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            // The bytes are decoded as UTF-8, so the asset must be saved in that encoding for
            // non-ASCII text to come through intact.
            json = String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

        return json

    }

    /**
     * Turns numeric text into a whole-percent label by keeping the part before the first dot:
     * "85.50" and "85.00" both give "85%", "85" gives "85%", and null or the literal text "null"
     * gives "0%".
     */
    fun splitString(str: String?): String {
        return if (str == null || str == "null") {
            "0%"
        } else {
            val splitValues = str!!.split(".")
            // When there is a dot, the text after it goes through toInt, so it must be digits that
            // fit an Int; "85." or "85.x" throws NumberFormatException.
            if (splitValues.size == 1) {
                "$str%"
            } else if (splitValues[1].toInt() > 0) {
                splitValues[0] + "%"
            } else {
                splitValues[0] + "%"
            }
        }
    }

    // ====================================== Get Package Name Version Function ================================
    fun getPackageBuildVersion(mContext: Context): String? {
        var build_version: String? = null
        try {
            // Reads versionName of this app's own package. The NameNotFoundException branch leaves
            // the result null, and versionName is also null when the manifest declares none, so
            // callers get a nullable String either way.
            build_version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return build_version
    }

    /**
     * Returns the integer part before the first dot: "92.7" gives 92, "100" gives 100, and null or
     * the text "null" gives 0. An empty string or a non-numeric integer part such as "abc.5"
     * reaches toInt and throws NumberFormatException.
     */
    fun splitSuccessPercentageString(str: String?): Int {
        return if (str == null || str == "null" || str!!.split(".").size == 0) {
            0
        } else str!!.split(".")[0].toInt()
    }

    fun axisMaxValue(mInflowOutflowArrayList: ArrayList<Inflowoutflow>?): Float {
        val axisMAxCustomValue: Float
        // Compares the peak inflow (getMaxCur) with the peak outflow (getMaxPre); the larger one
        // sets the axis, and a tie goes to the outflow branch. Headroom is then added by the
        // peak's band: under 100 adds 50, under 500 adds 100, under 1000 adds 200, under 5000 adds
        // 500, under 10000 adds 1000, and 10000 or more adds nothing. Example: peaks of 340 inflow
        // and 120 outflow give 340 + 100 = 440. Each band test calls the helper again, so the list
        // is rescanned for every test.
        if (getMaxCur(mInflowOutflowArrayList) > getMaxPre(mInflowOutflowArrayList)) {
            val mCustomValue: Float
            if (getMaxCur(mInflowOutflowArrayList) < 100) {
                mCustomValue = 50f
            } else if (getMaxCur(mInflowOutflowArrayList) < 500) {
                mCustomValue = 100f
            } else if (getMaxCur(mInflowOutflowArrayList) < 1000) {
                mCustomValue = 200f
            } else if (getMaxCur(mInflowOutflowArrayList) < 5000) {
                mCustomValue = 500f
            } else if (getMaxCur(mInflowOutflowArrayList) < 10000) {
                mCustomValue = 1000f
            } else {
                mCustomValue = 0f
            }
            axisMAxCustomValue = getMaxCur(mInflowOutflowArrayList) + mCustomValue
        } else {
            val mCustomValue: Float
            if (getMaxPre(mInflowOutflowArrayList) < 100) {
                mCustomValue = 50f
            } else if (getMaxPre(mInflowOutflowArrayList) < 500) {
                mCustomValue = 100f
            } else if (getMaxPre(mInflowOutflowArrayList) < 1000) {
                mCustomValue = 200f
            } else if (getMaxPre(mInflowOutflowArrayList) < 5000) {
                mCustomValue = 500f
            } else if (getMaxPre(mInflowOutflowArrayList) < 10000) {
                mCustomValue = 1000f
            } else {
                mCustomValue = 0f
            }
            axisMAxCustomValue = getMaxPre(mInflowOutflowArrayList) + mCustomValue
        }
        return axisMAxCustomValue
    }

    /**
     * Scans every entry and keeps the largest inflow parsed as a Float. The list and each inflow
     * must be non-null, and each inflow must be numeric text, or the !! or toFloat throws and
     * stops the axis calculation.
     */
    private fun getMaxCur(list: ArrayList<Inflowoutflow>?): Float {
        var minVal = java.lang.Float.MIN_VALUE
        for (i in 0 until list!!.size) {
            if (list[i].inflow!!.toFloat() > minVal) {
                minVal = list[i].inflow!!.toFloat()
            }
        }
        return minVal
    }

    /**
     * Same scan as getMaxCur over the outflow field, with the same non-null and numeric
     * requirements on the list and on each outflow.
     */
    private fun getMaxPre(list: ArrayList<Inflowoutflow>?): Float {
        var minVal = java.lang.Float.MIN_VALUE
        for (i in 0 until list!!.size) {
            if (list[i].outflow!!.toFloat() > minVal) {
                minVal = list[i].outflow!!.toFloat()
            }
        }
        return minVal
    }

    /**
     * Converts "MM/dd/yyyy" text into a short "MMM dd" label, a three-letter month followed by the
     * two-digit day. Any parse failure is caught and printed, and the method then returns an empty
     * string.
     */
    fun getTimeToValue(startTime: String): String {
        var dateTime = ""
        try {
            // Locale.US fixes the month abbreviations to English whatever the device language, and
            // it also makes the parser read the digits the same way on every device.
            val parser = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            val formatter = SimpleDateFormat("MMM dd", Locale.US)
            dateTime = formatter.format(parser.parse(startTime)).toString()
            Log.d("dateTime", dateTime)
            if (dateTime.length > 0) {
                return dateTime
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return dateTime
    }

    /**
     * Returns a zero-valued CommandCenterDetails built from fixed JSON: today's counts, ageing
     * buckets, success-rate buckets, production totals and allocation details. A new object is
     * parsed on every call, so a caller can change the result without affecting later calls.
     */
    fun getCommandCenterData(): CommandCenterDetails {
        val gson = Gson()
        val commandCenterArray = "{\n" +
                "\t\"todaySummary\": {\n" +
                "\t\t\"inflow\": \"0\",\n" +
                "\t\t\"carryForward\": \"0\",\n" +
                "\t\t\"outflow\": \"0\",\n" +
                "\t\t\"pendingAfte\": \"0\",\n" +
                "\t\t\"pendingAgent\": \"0\",\n" +
                "\t\t\"totalPending\": \"0\"\n" +
                "\t},\n" +
                "\t\"agingSummary\": {\n" +
                "\t\t\"lessOneDay\": \"0\",\n" +
                "\t\t\"oneToTwoDays\": \"0\",\n" +
                "\t\t\"threeToFourDays\": \"0\",\n" +
                "\t\t\"fiveToSixDays\": \"0\",\n" +
                "\t\t\"aboveSixDays\": \"0\",\n" +
                "\t\t\"total\": \"0\"\n" +
                "\t},\n" +
                "\t\"successRate\": {\n" +
                "\t\t\"hundredPercent\": \"0\",\n" +
                "\t\t\"fiftyPercent\": \"0\",\n" +
                "\t\t\"unsuccessful\": \"0\",\n" +
                "\t\t\"outOfScope\": \"0\",\n" +
                "\t\t\"manualQueue\": \"0\",\n" +
                "\t\t\"successRate\": \"\"\n" +
                "\t},\n" +
                "\t\"productionDetails\": {\n" +
                "\t\t\"mtd\": \"0\",\n" +
                "\t\t\"ytd\": \"0\"\n" +
                "\t},\n" +
                "\t\"afteDetails\": {\n" +
                "\t\t\"perAfteCapacity\": \"0\\/day\",\n" +
                "\t\t\"totalAfteAllocated\": \"0\"\n" +
                "\t}\n" +
                "}"
        // Gson fills fields by matching the JSON keys to the model's field names or serialized
        // names; a key with no matching field is skipped and that field keeps its default. The \/
        // escape in perAfteCapacity reads back as a plain slash.
        return gson.fromJson(commandCenterArray, CommandCenterDetails::class.java)
    }

    // ======================================= Command Center-- Capacity Utilization array ===============================
    fun getCapacityUtilizationData(): CCCapacityUtilzationDetails {
        val gson = Gson()
        // Fixed zero-valued capacity payload: twelve executionTime entries at the even hours 0
        // through 22, one afteProduction row and one afteCylinder row that carries its fill and
        // empty colors. It is parsed fresh on every call, like getCommandCenterData.
        val capacityUtilizationArray = "{\n" +
                "\t\"inflow\": \"0\",\n" +
                "\t\"outflow\": \"0\",\n" +
                "\t\"executionTime\": [{\n" +
                "\t\t\"hour\": \"0\",\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"hour\": \"2\",\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"hour\": \"4\",\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"hour\": \"6\",\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"hour\": \"8\",\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"hour\": \"10\",\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"hour\": \"12\",\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"hour\": \"14\",\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"hour\": \"16\",\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"hour\": \"18\",\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"hour\": \"20\",\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"hour\": \"22\",\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}],\n" +
                "\t\"afteProduction\": [{\n" +
                "\t\t\"searchtype\": \"1\",\n" +
                "\t\t\"production\": \"0\"\n" +
                "\t}],\n" +
                "\t\"afteCylinder\": [{\n" +
                "\t\t\"AFTEName\": \"BOT\",\n" +
                "\t\t\"Utilized\": \"0.00\",\n" +
                "\t\t\"Pending\": \"0.00\",\n" +
                "\t\t\"FillColor\": \"#E11D5E\",\n" +
                "\t\t\"EmptyColor\": \"#dddddd\",\n" +
                "\t\t\"Capacity\": \"0\",\n" +
                "\t\t\"Actual\": \"0\"\n" +
                "\t}]\n" +
                "}"
        return gson.fromJson(capacityUtilizationArray, CCCapacityUtilzationDetails::class.java)
    }


    // ===================================== Command Center Analysis Data ====================================
    fun getAnalysisDataCC(): ArrayList<CCCategoryWiseData> {
        val gson = Gson()
        // A one-element list holding a single zero-valued slice with a fixed grey color, so a
        // chart built from it has exactly one entry to draw.
        val categoryWiseDataArray = "[{\n" +
                "\t\"Slno\": \"0\",\n" +
                "\t\"Pending\": \"0\",\n" +
                "\t\"Aging\": \"0\",\n" +
                "\t\"Exploded\": \"false\",\n" +
                "\t\"sliceColor\": \"#D2D2D2\"\n" +
                "}]"
        // The anonymous TypeToken subclass keeps the full ArrayList<CCCategoryWiseData> type at
        // runtime, which erasure would otherwise remove, so Gson builds model objects rather than
        // generic maps.
        val listType = object : TypeToken<ArrayList<CCCategoryWiseData>>() {

        }.type
        return gson.fromJson(categoryWiseDataArray, listType)
    }


    // ===================================== My Tickets list filtered based on status Type ======================
    fun getTicketFilteredListArray(mOverallArrayList: ArrayList<Ticket>, mStatusName: String): ArrayList<Ticket> {
        // Keeps the tickets whose statusName equals mStatusName exactly, case included, in input
        // order. The result is always a new list, empty when the input is empty or nothing
        // matches, and the input list is left unchanged.
        val ticketArrayList = ArrayList<Ticket>()
        if (mOverallArrayList.size != 0) {
            for (position in 0 until mOverallArrayList.size) {
                if (mOverallArrayList[position].statusName == mStatusName) {
                    ticketArrayList.add(mOverallArrayList[position])
                }
            }
        }
        return ticketArrayList
    }

    // =========================================== Getting Attachment List ================================
    fun getAttachmentFilteredListArray(mImagedataArrayList: ArrayList<Imagedata>): ArrayList<Imagedata> {
        // Returns a new list holding the same Imagedata objects as the input, in order, minus
        // those whose value is the empty string.
        val attachmentFilteredArrayList = ArrayList<Imagedata>()
        if (mImagedataArrayList.size != 0) {
            for (position in 0 until mImagedataArrayList.size) {
                // Only an exact empty string is dropped; a null value is not equal to "" and is
                // kept, and so is a value made of spaces.
                if (mImagedataArrayList[position].value != "") {
                    val imageData = Imagedata()
                    imageData.key = mImagedataArrayList[position].key
                    imageData.value = mImagedataArrayList[position].value
                    attachmentFilteredArrayList.add(mImagedataArrayList[position])
                }
            }
        }
        return attachmentFilteredArrayList
    }

    // ===================================== Support json array to list ==============================
    fun mConvertSupportItems(supportArray: String): ArrayList<FaqChild> {
        // Parses a JSON array of FaqChild objects and never throws: malformed text or a type
        // mismatch is caught and gives an empty list.
        return try {
            val gson = Gson()

            // The elvis fallback covers Gson returning null, which happens for empty input, so
            // callers always receive a usable list.
            gson.fromJson<ArrayList<FaqChild>>(supportArray, object : TypeToken<ArrayList<FaqChild>>() {}.type) ?: ArrayList()

        } catch (e: Exception) {
            ArrayList()
        }

    }

    /**
     * Parses the fixed tree from getSupportItemsString into FaqChild objects. Unlike
     * mConvertSupportItems it has no exception handling, so a parse failure reaches the caller.
     */
    fun getSupportItems(): ArrayList<FaqChild> {

        val gson = Gson()

        return gson.fromJson(getSupportItemsString(), object : TypeToken<ArrayList<FaqChild>>() {}.type)
    }


    /**
     * Returns fixed JSON for a three-level tree in which each entry has id, title, desc and a
     * nested itemsFAQ array, and the deepest entries hold empty arrays. The id values are not
     * unique (2001 appears twice at the second level), so code that looks entries up by id cannot
     * rely on a single match.
     */
    fun getSupportItemsString(): String {
        return "[\n" +
                "    {\n" +
                "      \"id\": 1001,\n" +
                "      \"title\": \"AFTE\",\n" +
                "      \"desc\": \"\",\n" +
                "      \"itemsFAQ\": [\n" +
                "        {\n" +
                "          \"id\": 2001,\n" +
                "          \"title\": \"Command Center\",\n" +
                "          \"desc\": \"\",\n" +
                "          \"itemsFAQ\": [\n" +
                "            {\n" +
                "              \"id\": 5001,\n" +
                "              \"title\": \"Bot Utlization\",\n" +
                "              \"desc\": \"\",\n" +
                "              \"itemsFAQ\": []\n" +
                "            },\n" +
                "            {\n" +
                "              \"id\": 5002,\n" +
                "              \"title\": \"Analytics\",\n" +
                "              \"desc\": \"\",\n" +
                "              \"itemsFAQ\": []\n" +
                "            }\n" +
                "          ]\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": 2002,\n" +
                "          \"title\": \"Ground Station\",\n" +
                "          \"desc\": \"\",\n" +
                "          \"itemsFAQ\": [\n" +
                "            {\n" +
                "              \"id\": 6001,\n" +
                "              \"title\": \"Bot Detailed screen view\",\n" +
                "              \"desc\": \"\",\n" +
                "              \"itemsFAQ\": []\n" +
                "            },\n" +
                "            {\n" +
                "              \"id\": 6002,\n" +
                "              \"title\": \"Mab location not showing correctly?\",\n" +
                "              \"desc\": \"\",\n" +
                "              \"itemsFAQ\": []\n" +
                "            }\n" +
                "          ]\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": 2001,\n" +
                "          \"title\": \"Virtual Resource Monitoring\",\n" +
                "          \"desc\": \"\",\n" +
                "          \"itemsFAQ\": []\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 1002,\n" +
                "      \"title\": \"DBPMS\",\n" +
                "      \"desc\": \"\",\n" +
                "      \"itemsFAQ\": [\n" +
                "        {\n" +
                "          \"id\": 3001,\n" +
                "          \"title\": \"Task Allocation\",\n" +
                "          \"desc\": \"\",\n" +
                "          \"itemsFAQ\": []\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": 3002,\n" +
                "          \"title\": \"Message Broadcasting\",\n" +
                "          \"desc\": \"\",\n" +
                "          \"itemsFAQ\": []\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 1003,\n" +
                "      \"title\": \"My Account\",\n" +
                "      \"desc\": \"\",\n" +
                "      \"itemsFAQ\": [\n" +
                "        {\n" +
                "          \"id\": 4001,\n" +
                "          \"title\": \"I forgot password for my account\",\n" +
                "          \"desc\": \"\",\n" +
                "          \"itemsFAQ\": []\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": 4002,\n" +
                "          \"title\": \"How to change password for my account\",\n" +
                "          \"desc\": \"\",\n" +
                "          \"itemsFAQ\": []\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ]"
    }

    // ============================ Map applications and their KPIs into FAQ items ================================
    fun bindInitialObjectMappingFAQS(mFAQsString: String): ArrayList<FaqChild> {
        val mFirstLeaveArrayList = ArrayList<FaqChild>()
        // Expects an object with a "data" array. Each element must have ApplicationId,
        // ApplicationName and KpiList, and each KpiList element must have ApplicationId and
        // KPIName. A missing key makes JSONObject.get throw JSONException, which is not caught
        // here. Each application becomes a FaqChild whose faqQuestion is the application name,
        // with one child per KPI whose faqQuestion is the KPI name. faqId, faqDescription and
        // isactive are set to empty strings at both levels.
        val jsonObject = JSONObject(mFAQsString)
        val mInitialArray = jsonObject.getJSONArray("data")

        for (position1 in 0 until mInitialArray.length()) {
            val mFaqChildObj = FaqChild()
            mFaqChildObj.applicationId = (mInitialArray.get(position1) as JSONObject).get("ApplicationId").toString()
            mFaqChildObj.faqId = ""
            mFaqChildObj.faqQuestion = (mInitialArray.get(position1) as JSONObject).get("ApplicationName").toString()
            mFaqChildObj.faqDescription = ""
            mFaqChildObj.isactive = ""

            val mSecondLeaveArrayList = ArrayList<FaqChild>()
            // KpiList is turned into text and parsed again, so it is accepted either as a real
            // JSON array or as a string that holds array text; any other value fails in the
            // JSONArray constructor.
            val kpiListArray = (mInitialArray.get(position1) as JSONObject).get("KpiList").toString()
            val mKpiArray = JSONArray(kpiListArray)

            for (position2 in 0 until mKpiArray.length()) {
                val mFaqChildObj2 = FaqChild()
                mFaqChildObj2.applicationId = (mKpiArray.get(position2) as JSONObject).get("ApplicationId").toString()
                mFaqChildObj2.faqId = ""
                mFaqChildObj2.faqQuestion = (mKpiArray.get(position2) as JSONObject).get("KPIName").toString()
                mFaqChildObj2.faqDescription = ""
                mFaqChildObj2.isactive = ""
                mSecondLeaveArrayList.add(mFaqChildObj2)
            }

            // A new FaqChild must start with a non-null faqChild list, or the !! throws. The KPI
            // children are added in their input order.
            mFaqChildObj.faqChild!!.addAll(mSecondLeaveArrayList)
            mFirstLeaveArrayList.add(mFaqChildObj)
        }
        return mFirstLeaveArrayList
    }

    /**
     * Matches TypeName against mSearchType ignoring case and returns that entry's TypeId as text.
     * The loop does not stop at a match, so if two entries share a name the later TypeId wins. A
     * null list or no match gives "0"; non-array text throws JSONException.
     */
    fun mGetTicketTypeIdFromLocal(mTypleListArray: String?, mSearchType: String): String {
        var ticketTypeId = "0"
        if (mTypleListArray != null) {
            val mInitialArray = JSONArray(mTypleListArray)
            for (position in 0 until mInitialArray.length()) {
                if (mSearchType.toLowerCase() == (mInitialArray.get(position) as JSONObject).get("TypeName").toString().toLowerCase()) {
                    ticketTypeId = (mInitialArray.get(position) as JSONObject).get("TypeId").toString()
                }
            }
        }
        return ticketTypeId
    }

    // =============== Get Comment History List ==================
    fun mGetParentCommentHistoryList(mCommentArrayList: ArrayList<CommentsList>): ArrayList<CommentsList> {
        // Returns only top-level comments, those with parentCommentId "0". Replies are left out of
        // the result but are not changed.
        val commentsListArray = ArrayList<CommentsList>()
        val mGetFilterImageArray = ArrayList<Imagedata>()
        for (position in 0 until mCommentArrayList.size) {
            if (mCommentArrayList[position].parentCommentId != null && mCommentArrayList[position].parentCommentId == "0") {
                // The filtered copy is taken into mGetFilterImageArray before imagedata is
                // cleared; clearing first would leave nothing to copy back. The change happens in
                // place on the input CommentsList objects, so the caller's list also sees the
                // shortened attachment lists. imagedata must be non-null for every top-level
                // comment.
                mGetFilterImageArray.clear()
                mGetFilterImageArray.addAll(getAttachmentFilteredListArray(mCommentArrayList[position].imagedata!!))
                mCommentArrayList[position].imagedata!!.clear()
                mCommentArrayList[position].imagedata!!.addAll(mGetFilterImageArray)
                commentsListArray.add(mCommentArrayList[position])
            }
        }
        return commentsListArray
    }

    // ======================== Inner Comment list ================================

    fun mGetInnerCommentHistoryList(commentHistoryListFromLocal: String, mParentCommentId: String): ArrayList<CommentsList> {
        val gson = Gson()
        // The stored text must be a JSON array of comments. A null or empty string makes the parse
        // return null, and the loop below then throws.
        val returnArray = gson.fromJson<ArrayList<CommentsList>>(commentHistoryListFromLocal, object : TypeToken<ArrayList<CommentsList>>() {}.type)
        val commentsListArray = ArrayList<CommentsList>()
        // Replies are those whose parentCommentId equals mParentCommentId, kept in stored order;
        // passing "0" returns the top-level comments instead.
        for (position in returnArray.indices) {
            if (returnArray[position].parentCommentId == mParentCommentId) {
                commentsListArray.add(returnArray[position])
            }
        }
        return commentsListArray
    }

    // =========================================== Add Inner Comment Fun =================================

    fun mAddInnerCommentHistoryList(mContext: Context, mAddedCommentsList: CommentsList) {
        val gson = Gson()
        // Performs a read-modify-write on the stored comment list: parse the whole list, change it
        // in memory, then serialize all of it back. A fresh UserSavedPreferences is created for
        // the read and another for the write, so the stored text is the only state carried between
        // calls.
        val returnArray = gson.fromJson<ArrayList<CommentsList>>(UserSavedPreferences(mContext).commentHistoryListFromLocal, object : TypeToken<ArrayList<CommentsList>>() {}.type)
        // The new comment goes at the end, so mGetInnerCommentHistoryList returns it after the
        // replies already stored for the same parent.
        returnArray.add(mAddedCommentsList)
        UserSavedPreferences(mContext).commentHistoryListFromLocal = gson.toJson(returnArray)
    }

    // ================================================ Update Reply Button Fun ==============================

    fun mUpdateClickedReplyButtonAllCommentList(mContext: Context, mTicketCommentId: String) {
        val gson = Gson()
        val returnArray = gson.fromJson<ArrayList<CommentsList>>(UserSavedPreferences(mContext).commentHistoryListFromLocal, object : TypeToken<ArrayList<CommentsList>>() {}.type)
        for (position in returnArray.indices) {
            // Each stored comment gets inClickedReplyButton set to true only when its
            // ticketCommentId equals mTicketCommentId as a number, and to false otherwise, so
            // setting one comment clears every other. Because the ids are compared as Ints, "007"
            // matches "7". Every ticketCommentId and mTicketCommentId must be integer text, or the
            // !! or toInt throws.
            returnArray[position].inClickedReplyButton = returnArray[position].ticketCommentId!!.toInt() == mTicketCommentId.toInt()
        }
        UserSavedPreferences(mContext).commentHistoryListFromLocal = gson.toJson(returnArray)
    }

    /**
     * Reads back the flag written by mUpdateClickedReplyButtonAllCommentList for the first comment
     * whose id matches. Here the ids are compared as strings, so "007" does not match "7" even
     * though the update call treated them as equal. No match gives false, and a matched comment
     * must have a non-null flag.
     */
    fun mGetClickedReplyButtonCommentList(mContext: Context, mTicketCommentId: String): Boolean {
        var mMatchedCommentId = false
        val gson = Gson()
        val returnArray = gson.fromJson<ArrayList<CommentsList>>(UserSavedPreferences(mContext).commentHistoryListFromLocal, object : TypeToken<ArrayList<CommentsList>>() {}.type)
        for (position in returnArray.indices) {
            if (returnArray[position].ticketCommentId == mTicketCommentId) {
                mMatchedCommentId = returnArray[position].inClickedReplyButton!!
                break
            }
        }
        return mMatchedCommentId
    }

    // ====================================== Update Click More Button Json  ======================================

    fun mUpdateClickedMoreButtonAllCommentList(mContext: Context, mTicketCommentId: String) {
        val gson = Gson()
        val commentListArray = gson.fromJson<ArrayList<CommentsList>>(UserSavedPreferences(mContext).commentHistoryListFromLocal, object : TypeToken<ArrayList<CommentsList>>() {}.type)
        for (position in commentListArray.indices) {
            // Same one-true, rest-false rewrite as the reply flag, applied to inClickedMoreButton,
            // with the ids again compared numerically.
            commentListArray[position].inClickedMoreButton = commentListArray[position].ticketCommentId!!.toInt() == mTicketCommentId.toInt()
        }
        UserSavedPreferences(mContext).commentHistoryListFromLocal = gson.toJson(commentListArray)
    }

    /**
     * Reads back the flag set by mUpdateClickedMoreButtonAllCommentList for the first matching
     * comment, comparing the ids as strings; no match gives false, and a matched comment must have
     * a non-null flag.
     */
    fun mGetClickedMoreyButtonCommentList(mContext: Context, mTicketCommentId: String): Boolean {

        var matchedCommentId = false

        val gson = Gson()
        val returnArray = gson.fromJson<ArrayList<CommentsList>>(UserSavedPreferences(mContext).commentHistoryListFromLocal, object : TypeToken<ArrayList<CommentsList>>() {}.type)
        for (position in returnArray.indices) {
            if (returnArray[position].ticketCommentId == mTicketCommentId) {
                matchedCommentId = returnArray[position].inClickedMoreButton!!
                break
            }
        }

        return matchedCommentId
    }


    val emailAlertTitleArray: List<String> @JvmName("emailAlertTitles") get() = getEmailAlertTitleArray()

    /**
     * Returns the three group titles in display order. The email-alert map builders and readers
     * use these same literal strings as map keys.
     */
    fun getEmailAlertTitleArray(): List<String> {
        val expandableListTitle = ArrayList<String>()
        expandableListTitle.clear()
        expandableListTitle.add("To")
        expandableListTitle.add("CC")
        expandableListTitle.add("BCC")
        return expandableListTitle
    }

    /**
     * Builds the To, CC and BCC groups for selectedPriorityID from the comma-separated address
     * fields of each matching EmailAlert. Keys are inserted in To, CC, BCC order; with no matching
     * row the returned map is empty. Each call starts from the EmailAlert fields, not from an
     * earlier map, so an earlier add or delete shows up only if the caller wrote it back into
     * those fields.
     */
    fun bindEmailAlertHashMapMapping(mEmailAlertArrayList: ArrayList<EmailAlert>, selectedPriorityID: String): Map<String, List<String>> {
        var mTicketEmailArray: ArrayList<String> = ArrayList()
        var mCCEmailArray: java.util.ArrayList<String> = java.util.ArrayList()
        var mBCCEmailArray: java.util.ArrayList<String> = java.util.ArrayList()
        val expandableListDetail: MutableMap<String, List<String>> = LinkedHashMap()
        val expandableListTitle = java.util.ArrayList<String>()

        mTicketEmailArray.clear()
        mCCEmailArray.clear()
        mBCCEmailArray.clear()
        expandableListTitle.clear()

        expandableListDetail.clear()
        expandableListTitle.add("To")
        expandableListTitle.add("CC")
        expandableListTitle.add("BCC")
        if (mEmailAlertArrayList.size != 0) {
            for (Position in 0 until mEmailAlertArrayList.size) {
                if (selectedPriorityID == mEmailAlertArrayList[Position].priorityID) {
                    // Empty pieces from the split are skipped: toEmailId "a@x,,b@x" gives To =
                    // ["a@x", "b@x", ""], and a null CCEmailId gives CC = [""].
                    if (mEmailAlertArrayList[Position].toEmailId != null) {
                        val mTicketEmailArrayString = mEmailAlertArrayList[Position].toEmailId?.split(",")
                        for (strTicket in mTicketEmailArrayString!!) {
                            if (strTicket != "") {
                                mTicketEmailArray.add(strTicket)
                            }
                        }
                        // Every group of a matching row ends with one "" entry after its
                        // addresses. If several rows share the priority, their addresses pile into
                        // the same lists, each followed by its own "".
                        mTicketEmailArray.add("")
                        expandableListDetail[expandableListTitle[0]] = mTicketEmailArray
                    } else {
                        mTicketEmailArray.add("")
                        expandableListDetail[expandableListTitle[0]] = mTicketEmailArray
                    }
                    if (mEmailAlertArrayList[Position].CCEmailId != null) {
                        val mCCEmailArrayString = mEmailAlertArrayList[Position].CCEmailId?.split(",")
                        for (strCC in mCCEmailArrayString!!) {
                            if (strCC != "") {
                                mCCEmailArray.add(strCC)
                            }
                        }
                        mCCEmailArray.add("")
                        expandableListDetail[expandableListTitle[1]] = mCCEmailArray
                    } else {
                        mCCEmailArray.add("")
                        expandableListDetail[expandableListTitle[1]] = mCCEmailArray
                    }
                    if (mEmailAlertArrayList[Position].BCCEmailId != null) {
                        val mBCCEmailArrayString = mEmailAlertArrayList[Position].BCCEmailId!!.split(",")
                        for (strBCC in mBCCEmailArrayString) {
                            if (strBCC != "") {
                                mBCCEmailArray.add(strBCC)
                            }
                        }
                        mBCCEmailArray.add("")
                        expandableListDetail[expandableListTitle[2]] = mBCCEmailArray
                    } else {
                        mBCCEmailArray.add("")
                        expandableListDetail[expandableListTitle[2]] = mBCCEmailArray
                    }
                }
            }
        }
        return expandableListDetail
    }


    fun mDeleteEmailAlertList(mEmailAlertArrayList: ArrayList<EmailAlert>, mDeleteEmailName: String, mChildName: String, selectedPriorityID: String): Map<String, List<String>> {
        val updatedEmailList: MutableMap<String, List<String>> = LinkedHashMap()
        val expandableListTitle = ArrayList<String>()
        var mTicketEmailArray: ArrayList<String> = ArrayList()
        var mCCEmailArray: ArrayList<String> = ArrayList()
        var mBCCEmailArray: ArrayList<String> = ArrayList()

        mTicketEmailArray.clear()
        mCCEmailArray.clear()
        mBCCEmailArray.clear()
        expandableListTitle.clear()
        updatedEmailList.clear()
        expandableListTitle.add("To")
        expandableListTitle.add("CC")
        expandableListTitle.add("BCC")

        if (mEmailAlertArrayList.size != 0) {
            for (Position in 0 until mEmailAlertArrayList.size) {
                if (selectedPriorityID == mEmailAlertArrayList[Position].priorityID) {

                    if (mEmailAlertArrayList[Position].toEmailId != null) {
                        val mTicketEmailArrayString = mEmailAlertArrayList[Position].toEmailId!!.split(",")
                        for (strTicket in mTicketEmailArrayString) {
                            // Every piece equal to mDeleteEmailName is left out, in each of To, CC
                            // and BCC wherever it occurs. Unlike bindEmailAlertHashMapMapping,
                            // empty pieces are kept and no trailing "" is added: "a@x,,b@x" with
                            // "b@x" deleted gives ["a@x", ""]. A null field stores an empty list
                            // for its key.
                            if (strTicket != mDeleteEmailName) {
                                mTicketEmailArray.add(strTicket)
                            }
                        }
                        updatedEmailList[expandableListTitle[0]] = mTicketEmailArray
                    } else {
                        updatedEmailList[expandableListTitle[0]] = mTicketEmailArray
                    }

                    if (mEmailAlertArrayList[Position].CCEmailId != null) {
                        val mCCEmailArrayString = mEmailAlertArrayList[Position].CCEmailId!!.split(",")
                        for (strCC in mCCEmailArrayString) {
                            if (strCC != mDeleteEmailName) {
                                mCCEmailArray.add(strCC)
                            }
                        }
                        updatedEmailList[expandableListTitle[1]] = mCCEmailArray
                    } else {
                        updatedEmailList[expandableListTitle[1]] = mCCEmailArray
                    }

                    if (mEmailAlertArrayList[Position].BCCEmailId != null) {
                        val mBCCEmailArrayString = mEmailAlertArrayList[Position].BCCEmailId!!.split(",")
                        for (strBCC in mBCCEmailArrayString) {
                            if (strBCC != mDeleteEmailName) {
                                mBCCEmailArray.add(strBCC)
                            }
                        }
                        updatedEmailList[expandableListTitle[2]] = mBCCEmailArray
                    } else {
                        updatedEmailList[expandableListTitle[2]] = mBCCEmailArray
                    }
                }
            }
        }
        return updatedEmailList
    }


    fun mAddEmailAlertList(mEmailAlertArrayList: ArrayList<EmailAlert>, mAddedEmailEditTextValue: String, mComingFromGroupTitle: String, selectedPriorityID: String?): Map<String, List<String>> {
        // Rebuilds the groups for the selected priority and appends mAddedEmailEditTextValue to
        // the one group whose title equals mComingFromGroupTitle. The title must be "To", "CC" or
        // "BCC", matched case-sensitively; any other title adds nothing. Empty split pieces are
        // skipped, as in bindEmailAlertHashMapMapping. No duplicate check is made here;
        // mCheckAlreadyMailAvailableOrNot does that lookup.
        val updatedEmailList: MutableMap<String, List<String>> = LinkedHashMap()
        val expandableListTitle = ArrayList<String>()
        val mTicketEmailArray = ArrayList<String>()
        val mCCEmailArray = ArrayList<String>()
        val mBCCEmailArray = ArrayList<String>()

        mTicketEmailArray.clear()
        mCCEmailArray.clear()
        mBCCEmailArray.clear()
        expandableListTitle.clear()
        updatedEmailList.clear()
        expandableListTitle.add("To")
        expandableListTitle.add("CC")
        expandableListTitle.add("BCC")

        // Each group keeps its existing addresses first and gets the new one last: To "a@x" with
        // title "To" and value "c@x" gives ["a@x", "c@x"]. No trailing "" is added, unlike
        // bindEmailAlertHashMapMapping.
        if (mEmailAlertArrayList.size != 0) {
            for (Position in 0 until mEmailAlertArrayList.size) {
                if (selectedPriorityID == mEmailAlertArrayList[Position].priorityID) {
                    if (mEmailAlertArrayList[Position].toEmailId != null) {
                        val mTicketEmailArrayString = mEmailAlertArrayList[Position].toEmailId!!.split(",")
                        for (strTicket in mTicketEmailArrayString) {
                            if (strTicket != "") {
                                mTicketEmailArray.add(strTicket)
                            }
                        }
                        if (expandableListTitle[0] == mComingFromGroupTitle) {
                            mTicketEmailArray.add(mAddedEmailEditTextValue)
                        }
                        updatedEmailList[expandableListTitle[0]] = mTicketEmailArray
                    } else {
                        // With a null field the group holds only the new address when the title
                        // matches, and an empty list otherwise, so all three keys are present
                        // whenever a row matches.
                        if (expandableListTitle[0] == mComingFromGroupTitle) {
                            mTicketEmailArray.add(mAddedEmailEditTextValue)
                        }
                        updatedEmailList[expandableListTitle[0]] = mTicketEmailArray
                    }


                    if (mEmailAlertArrayList[Position].CCEmailId != null) {
                        val mCCEmailArrayString = mEmailAlertArrayList[Position].CCEmailId!!.split(",")
                        for (strCC in mCCEmailArrayString) {
                            if (strCC != "") {
                                mCCEmailArray.add(strCC)
                            }
                        }
                        if (expandableListTitle[1] == mComingFromGroupTitle) {
                            mCCEmailArray.add(mAddedEmailEditTextValue)
                        }
                        updatedEmailList[expandableListTitle[1]] = mCCEmailArray
                    } else {
                        if (expandableListTitle[1] == mComingFromGroupTitle) {
                            mCCEmailArray.add(mAddedEmailEditTextValue)
                        }
                        updatedEmailList[expandableListTitle[1]] = mCCEmailArray
                    }



                    if (mEmailAlertArrayList[Position].BCCEmailId != null) {
                        val mBCCEmailArrayString = mEmailAlertArrayList[Position].BCCEmailId!!.split(",")
                        for (strBCC in mBCCEmailArrayString) {
                            if (strBCC != "") {
                                mBCCEmailArray.add(strBCC)
                            }
                        }
                        if (expandableListTitle[2] == mComingFromGroupTitle) {
                            mBCCEmailArray.add(mAddedEmailEditTextValue)
                        }
                        updatedEmailList[expandableListTitle[2]] = mBCCEmailArray
                    } else {
                        if (expandableListTitle[2] == mComingFromGroupTitle) {
                            mBCCEmailArray.add(mAddedEmailEditTextValue)
                        }
                        updatedEmailList[expandableListTitle[2]] = mBCCEmailArray
                    }
                }
            }
        }
        return updatedEmailList
    }


    fun mUpdateEmailAlertList(mEmailAlertArrayList: ArrayList<EmailAlert>, mComingFromGroupTitle: String, mUpdateEmailEditTextValue: String, mBeforeMailId: String?, selectedPriorityID: String?): Map<String, List<String>> {
        val updatedEmailList: MutableMap<String, List<String>> = LinkedHashMap()
        val expandableListTitle = ArrayList<String>()
        var mTicketEmailArray: ArrayList<String> = ArrayList()
        var mCCEmailArray: ArrayList<String> = ArrayList()
        var mBCCEmailArray: ArrayList<String> = ArrayList()

        mTicketEmailArray.clear()
        mCCEmailArray.clear()
        mBCCEmailArray.clear()
        expandableListTitle.clear()
        updatedEmailList.clear()
        expandableListTitle.add("To")
        expandableListTitle.add("CC")
        expandableListTitle.add("BCC")

        if (mEmailAlertArrayList.size != 0) {
            for (Position in 0 until mEmailAlertArrayList.size) {
                if (selectedPriorityID == mEmailAlertArrayList[Position].priorityID) {
                    if (mEmailAlertArrayList[Position].toEmailId != null) {
                        val mTicketEmailArrayString = mEmailAlertArrayList[Position].toEmailId!!.split(",")
                        for (strTicket in mTicketEmailArrayString) {
                            // Matching pieces are replaced in place, so order is kept: "a@x,b@x"
                            // with "b@x" changed to "c@x" gives ["a@x", "c@x"]. The replacement
                            // runs in all three groups, empty pieces are kept, and a null
                            // mBeforeMailId matches nothing.
                            if (strTicket != mBeforeMailId) {
                                mTicketEmailArray.add(strTicket)
                            } else {
                                mTicketEmailArray.add(mUpdateEmailEditTextValue)
                            }
                        }
                        // A null field leaves its key out of this map, unlike the add and delete
                        // builders, which store an empty list; the result can therefore hold fewer
                        // than three keys.
                        updatedEmailList[expandableListTitle[0]] = mTicketEmailArray
                    }

                    if (mEmailAlertArrayList[Position].CCEmailId != null) {
                        val mCCEmailArrayString = mEmailAlertArrayList[Position].CCEmailId!!.split(",")
                        for (strCC in mCCEmailArrayString) {
                            if (strCC != mBeforeMailId) {
                                mCCEmailArray.add(strCC)
                            } else {
                                mCCEmailArray.add(mUpdateEmailEditTextValue)
                            }
                        }
                        updatedEmailList[expandableListTitle[1]] = mCCEmailArray
                    }

                    if (mEmailAlertArrayList[Position].BCCEmailId != null) {
                        val mBCCEmailArrayString = mEmailAlertArrayList[Position].BCCEmailId!!.split(",")
                        for (strBCC in mBCCEmailArrayString) {
                            if (strBCC != mBeforeMailId) {
                                mBCCEmailArray.add(strBCC)
                            } else {
                                mBCCEmailArray.add(mUpdateEmailEditTextValue)
                            }
                        }
                        updatedEmailList[expandableListTitle[2]] = mBCCEmailArray
                    }

                }
            }
        }


        return updatedEmailList
    }


    fun mPostEmailAlertMappingList(mExpandableListArray: LinkedHashMap<String, List<String>>, mEmailAlertArrayListAll: ArrayList<EmailAlert>, selectedPriorityID: String): ArrayList<EmailAlert> {
        // Flattens an edited map back into one EmailAlert for the selected priority. At least one
        // EmailAlert with that priorityID must exist, because its first match supplies the fields
        // that are not edited. The map must contain "To", "CC" and "BCC", or the !! lookups throw.
        val mFilterEmailAlertList = ArrayList<EmailAlert>()
        val mMapEmailAlertArrayList = ArrayList<EmailAlert>()
        for (position1 in 0 until mEmailAlertArrayListAll.size) {
            if (selectedPriorityID == mEmailAlertArrayListAll[position1].priorityID) {
                mFilterEmailAlertList.add(mEmailAlertArrayListAll[position1])
            }
        }
        val emailAlert = EmailAlert()
        // Each field starts null, so the first entry is taken as it is and every later one is
        // appended after a comma: ["a@x", "b@x"] gives "a@x,b@x". An empty group never enters the
        // loop and leaves its field null. BCC is built before CC, which does not change either
        // result.
        for (index in 0 until mExpandableListArray["To"]!!.size) {
            if (emailAlert.toEmailId == null) {
                emailAlert.toEmailId = mExpandableListArray["To"]!![index]
            } else {
                val emailNew = "${emailAlert.toEmailId},${mExpandableListArray["To"]!![index]}"
                emailAlert.toEmailId = emailNew
            }
        }
        for (index in 0 until mExpandableListArray["BCC"]!!.size) {
            if (emailAlert.BCCEmailId == null) {
                emailAlert.BCCEmailId = mExpandableListArray["BCC"]!![index]
            } else {
                val emailNew = "${emailAlert.BCCEmailId},${mExpandableListArray["BCC"]!![index]}"
                emailAlert.BCCEmailId = emailNew
            }
        }
        for (index in 0 until mExpandableListArray["CC"]!!.size) {
            if (emailAlert.CCEmailId == null) {
                emailAlert.CCEmailId = mExpandableListArray["CC"]!![index]
            } else {
                val emailNew = "${emailAlert.CCEmailId},${mExpandableListArray["CC"]!![index]}"
                emailAlert.CCEmailId = emailNew
            }
        }

        // The notify id, alert flag and priority fields are copied from the first matching source
        // row, so only the address fields reflect the edits.
        emailAlert.emailNotifyId = mFilterEmailAlertList[0].emailNotifyId
        emailAlert.isAlertMailNotification = mFilterEmailAlertList[0].isAlertMailNotification
        emailAlert.priorityID = mFilterEmailAlertList[0].priorityID
        emailAlert.priorityText = mFilterEmailAlertList[0].priorityText

        mMapEmailAlertArrayList.add(emailAlert)

        return mMapEmailAlertArrayList
    }

    /**
     * Reports which group already holds the exact address, or "No" when none does. The comparison
     * is case-sensitive. Groups are checked To, then BCC, then CC, and a later match overwrites an
     * earlier one, so an address present in both To and CC reports "CC". All three keys must be in
     * the map.
     */
    fun mCheckAlreadyMailAvailableOrNot(mExpandableListArray: LinkedHashMap<String, List<String>>, mAddEmailEditText: String): String {
        var emailFoundChildName = "No"
        for (index in 0 until mExpandableListArray["To"]!!.size) {
            if (mExpandableListArray["To"]!![index] == mAddEmailEditText) {
                emailFoundChildName = "To"
            }
        }
        for (index in 0 until mExpandableListArray["BCC"]!!.size) {
            if (mExpandableListArray["BCC"]!![index] == mAddEmailEditText) {
                emailFoundChildName = "BCC"
            }
        }
        for (index in 0 until mExpandableListArray["CC"]!!.size) {
            if (mExpandableListArray["CC"]!![index] == mAddEmailEditText) {
                emailFoundChildName = "CC"
            }
        }

        return emailFoundChildName
    }

    /**
     * Parses a JSON array straight into FaqChild objects with Gson, with no error handling;
     * malformed text throws Gson's JsonSyntaxException to the caller.
     */
    fun bindSecondLeelObjectMappingFAQS(mFAQsString: String): ArrayList<FaqChild> {
        val gson = Gson()
        return gson.fromJson(mFAQsString, object : TypeToken<ArrayList<FaqChild>>() {}.type)
    }

    /**
     * Flattens applications and their KPIs into a single list. Each application row
     * (ApplicationId, ApplicationName) is followed directly by its KPI rows (the KPI's own
     * ApplicationId, KPIName), so an application with two KPIs adds three rows. Null or empty
     * input gives one row with priorityId "00" and name "Select Application".
     */
    fun getApplicationArray(mPriorityJson: String?): ArrayList<TicketPriority> {

        val appArray = ArrayList<TicketPriority>()
        if (mPriorityJson != null && mPriorityJson != "") {
            val mInitialArray = JSONArray(mPriorityJson)

            for (position in 0 until mInitialArray.length()) {
                val priorityData = TicketPriority()
                priorityData.priorityId = (mInitialArray.get(position) as JSONObject).get("ApplicationId").toString()
                priorityData.priorityname = (mInitialArray.get(position) as JSONObject).get("ApplicationName").toString()
                appArray.add(priorityData)

                // KpiList is read as text and parsed again, so it may arrive either as a JSON
                // array or as a string that holds array text.
                val kpiListArray = (mInitialArray.get(position) as JSONObject).get("KpiList").toString()
                val mKpiArray = JSONArray(kpiListArray)

                for (position2 in 0 until mKpiArray.length()) {
                    val priorityData2 = TicketPriority()
                    priorityData2.priorityId = (mKpiArray.get(position2) as JSONObject).get("ApplicationId").toString()
                    priorityData2.priorityname = (mKpiArray.get(position2) as JSONObject).get("KPIName").toString()
                    appArray.add(priorityData2)
                }
            }

        } else {
            val priorityData = TicketPriority()
            priorityData.priorityId = "00"
            priorityData.priorityname = "Select Application"
            appArray.add(priorityData)
        }

        return appArray
    }

    // Filters tickets by status, then by application and created date range
    fun getFilterTicketListArray(mFromDate: String?, mToDate: String?, mApplicationId: String?, mFilterStatusName: String?, myTicketAllArrayList: ArrayList<Ticket>): ArrayList<Ticket> {
        val statusFilteredArrayList = ArrayList<Ticket>()
        val filteredTicketArrayList = ArrayList<Ticket>()
        // Status names are compared exactly, so only "Select All" and the four status names below
        // select anything. Any other value, null included, leaves the list empty, and that empty
        // list is returned.
        if (mFilterStatusName == "Select All") {
            statusFilteredArrayList.addAll(myTicketAllArrayList)
        }
        if (mFilterStatusName == "Open") {
            statusFilteredArrayList.addAll(getTicketFilteredListArray(myTicketAllArrayList, mFilterStatusName))
        }
        if (mFilterStatusName == "Closed") {
            statusFilteredArrayList.addAll(getTicketFilteredListArray(myTicketAllArrayList, mFilterStatusName))
        }
        if (mFilterStatusName == "Cancelled") {
            statusFilteredArrayList.addAll(getTicketFilteredListArray(myTicketAllArrayList, mFilterStatusName))
        }
        if (mFilterStatusName == "In Progress") {
            statusFilteredArrayList.addAll(getTicketFilteredListArray(myTicketAllArrayList, mFilterStatusName))
        }
        // Only when the status step kept tickets are they narrowed further: a ticket stays only if
        // applicationId equals mApplicationId and its createdDate is in range. The narrowed list
        // may be empty even though the status list was not.
        if (statusFilteredArrayList.size != 0) {
            for (position in 0 until statusFilteredArrayList.size) {
                if (mApplicationId == statusFilteredArrayList[position].applicationId) {
                    // mFromDate and each createdDate must be non-null, or !! throws here; mToDate
                    // is forced non-null inside the helper.
                    if (isDateInBetweenIncludingEndPoints(mFromDate!!, mToDate, statusFilteredArrayList[position].createdDate!!)) {
                        filteredTicketArrayList.add(statusFilteredArrayList[position])
                    }
                }
            }
            return filteredTicketArrayList
        }
        return statusFilteredArrayList
    }

    private fun isDateInBetweenIncludingEndPoints(mFromDate: String?, mToDate: String?, mSearchDate: String): Boolean {
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        val minDate = dateFormat.parse(mFromDate!!)
        val maxDate = dateFormat.parse(mToDate!!)
        // getDateFormat turns createdDate into "MM/dd/yyyy" text, and Date(String) reads that text
        // as local midnight of the day, so the time of day is dropped before comparing.
        val searchDate = Date(getDateFormat(mSearchDate))
        val formattedSearchDate = dateFormat.format(searchDate)
        // && binds tighter than ||, so the test is (after min and before max) or same day as min
        // or same day as max. The two equality checks are needed because all three dates sit at
        // midnight: a ticket on the first or the last day is neither after nor before that bound.
        if (searchDate.after(minDate) && searchDate.before(maxDate) || formattedSearchDate == dateFormat.format(minDate)
                || formattedSearchDate == dateFormat.format(maxDate)) {
            println("Date is between 1st april to 14th nov...")
            return true
        }
        println("Date is not between 1st april to 14th nov...")
        return false
    }

    fun getFilterByFaqIdTicketArray(mApplicationId: String?, mFaqId: String?, myTicketAllArrayList: ArrayList<Ticket>): ArrayList<Ticket> {
        val filteredTicketArrayList = ArrayList<Ticket>()
        if (myTicketAllArrayList.size != 0) {
            // An application id of "0" first copies the whole list. The loop below still runs, so
            // tickets that also match by id or faqId are added a second time after the copy.
            if (mApplicationId != null && mApplicationId == "0") {
                filteredTicketArrayList.addAll(myTicketAllArrayList)
            }
            for (position in 0 until myTicketAllArrayList.size) {
                if (mApplicationId != null && mApplicationId == myTicketAllArrayList[position].applicationId) {
                    filteredTicketArrayList.add(myTicketAllArrayList[position])
                }
                // The application test and the faqId test are independent, so a ticket matching
                // both is added once for each. An empty input list is returned as the same object,
                // not as a copy.
                if (mFaqId != null && mFaqId == myTicketAllArrayList[position].faqId) {
                    filteredTicketArrayList.add(myTicketAllArrayList[position])
                }
            }
            return filteredTicketArrayList
        }
        return myTicketAllArrayList
    }

    /**
     * Three fixed environment entries, parsed fresh on every call and kept in the order written.
     */
    fun getEnvArray(): ArrayList<Environment> {
        val gson = Gson()

        val envArray = "[{\n" +
                "\t\t\"environmentID\": \"01\",\n" +
                "\t\t\"environmentName\": \"Android\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"environmentID\": \"02\",\n" +
                "\t\t\"environmentName\": \"iOS\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"environmentID\": \"03\",\n" +
                "\t\t\"environmentName\": \"Web\"\n" +
                "\t}\n" +
                "]"

        return gson.fromJson(envArray, object : TypeToken<ArrayList<Environment>>() {}.type)
    }

    /**
     * Three fixed feature entries, parsed fresh on every call and kept in order.
     */
    fun getFturArray(): ArrayList<Feature> {
        val gson = Gson()

        val fturArray = "[{\n" +
                "\t\t\"featureId\": \"01\",\n" +
                "\t\t\"featureName\": \"Ground Station\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"featureId\": \"02\",\n" +
                "\t\t\"featureName\": \"Command Center\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"featureId\": \"03\",\n" +
                "\t\t\"featureName\": \"VRM\"\n" +
                "\t}\n" +
                "]"

        return gson.fromJson(fturArray, object : TypeToken<ArrayList<Feature>>() {}.type)
    }

    /**
     * Three fixed KPI entries, parsed fresh on every call and kept in order.
     */
    fun getKpiArray(): ArrayList<TicketKPI> {
        val gson = Gson()

        val kpiArray = "[{\n" +
                "\t\t\"ticketKPIId\": \"01\",\n" +
                "\t\t\"ticketKPIName\": \"Bot Location\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"ticketKPIId\": \"02\",\n" +
                "\t\t\"ticketKPIName\": \"Server Status\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"ticketKPIId\": \"03\",\n" +
                "\t\t\"ticketKPIName\": \"Bot Performance\"\n" +
                "\t}\n" +
                "]"

        return gson.fromJson(kpiArray, object : TypeToken<ArrayList<TicketKPI>>() {}.type)
    }

    /**
     * Parses a stored priority array with Gson. Unlike getApplicationArray, it adds no fallback
     * row for null or empty text.
     */
    fun getpriArray(mPriorityJson: String?): ArrayList<TicketPriority> {
        val gson = Gson()

        return gson.fromJson(mPriorityJson, object : TypeToken<ArrayList<TicketPriority>>() {}.type)
    }

    /**
     * Three fixed ticket-type entries, parsed fresh on every call and kept in order.
     */
    fun getTypArray(): ArrayList<TicketType> {
        val gson = Gson()

        val typArray = "[{\n" +
                "\t\t\"ticketTypeId\": \"01\",\n" +
                "\t\t\"ticketTypeName\": \"Crash\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"ticketTypeId\": \"02\",\n" +
                "\t\t\"ticketTypeName\": \"Data Releated\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"ticketTypeId\": \"03\",\n" +
                "\t\t\"ticketTypeName\": \"Others\"\n" +
                "\t}\n" +
                "]"

        return gson.fromJson(typArray, object : TypeToken<ArrayList<TicketType>>() {}.type)
    }

    /**
     * Finds the peak of each accuracy series, takes the largest, and adds headroom by band as in
     * axisMaxValue: under 100 adds 50, under 500 adds 100, under 1000 adds 200, under 5000 adds
     * 500, under 10000 adds 1000, and otherwise nothing. Example: peaks of 96, 88 and 92 give 96 +
     * 50 = 146. respose must be a JSON array of objects, each holding all three keys. Each band
     * test parses the whole response again.
     */
    @Throws(JSONException::class)
    fun mQualityYAxisMaxValue(respose: String): Float {
        var mQualityYAxisCustomValue: Float
        val mStatisticalAccuracy = mQualityYMaxStatisticalAccuracy(respose)
        val mPaymentAccuracy = mQualityYMaxPaymentAccuracy(respose)
        val mFinancialAccuracy = mQualityYMaxFinancialAccuracy(respose)
        // Ties are settled in a fixed order: Statistical wins any tie it is part of, then Payment
        // beats Financial, so the final branch runs only when Financial is strictly the largest.
        if (mStatisticalAccuracy >= mPaymentAccuracy && mStatisticalAccuracy >= mFinancialAccuracy) {
            var mCustomValue: Float
            if (mQualityYMaxStatisticalAccuracy(respose) < 100) {
                mCustomValue = 50f
                mQualityYAxisCustomValue = mStatisticalAccuracy + mCustomValue
            } else if (mQualityYMaxStatisticalAccuracy(respose) < 500) {
                mCustomValue = 100f
                mQualityYAxisCustomValue = mStatisticalAccuracy + mCustomValue
            } else if (mQualityYMaxStatisticalAccuracy(respose) < 1000) {
                mCustomValue = 200f
                mQualityYAxisCustomValue = mStatisticalAccuracy + mCustomValue
            } else if (mQualityYMaxStatisticalAccuracy(respose) < 5000) {
                mCustomValue = 500f
                mQualityYAxisCustomValue = mStatisticalAccuracy + mCustomValue
            } else if (mQualityYMaxStatisticalAccuracy(respose) < 10000) {
                mCustomValue = 1000f
                mQualityYAxisCustomValue = mStatisticalAccuracy + mCustomValue
            } else {
                mCustomValue = 0f
                mQualityYAxisCustomValue = mStatisticalAccuracy
            }
        } else if (mPaymentAccuracy >= mStatisticalAccuracy && mPaymentAccuracy >= mFinancialAccuracy) {
            var mCustomValue: Float
            if (mQualityYMaxPaymentAccuracy(respose) < 100) {
                mCustomValue = 50f
                mQualityYAxisCustomValue = mPaymentAccuracy + mCustomValue
            } else if (mQualityYMaxPaymentAccuracy(respose) < 500) {
                mCustomValue = 100f
                mQualityYAxisCustomValue = mPaymentAccuracy + mCustomValue
            } else if (mQualityYMaxPaymentAccuracy(respose) < 1000) {
                mCustomValue = 200f
                mQualityYAxisCustomValue = mPaymentAccuracy + mCustomValue
            } else if (mQualityYMaxPaymentAccuracy(respose) < 5000) {
                mCustomValue = 500f
                mQualityYAxisCustomValue = mPaymentAccuracy + mCustomValue
            } else if (mQualityYMaxPaymentAccuracy(respose) < 10000) {
                mCustomValue = 1000f
                mQualityYAxisCustomValue = mPaymentAccuracy + mCustomValue
            } else {
                mCustomValue = 0f
                mQualityYAxisCustomValue = mPaymentAccuracy
            }
        } else {
            var mCustomValue: Float
            if (mQualityYMaxFinancialAccuracy(respose) < 100) {
                mCustomValue = 50f
                mQualityYAxisCustomValue = mCustomValue + mFinancialAccuracy
            } else if (mQualityYMaxFinancialAccuracy(respose) < 500) {
                mCustomValue = 100f
                mQualityYAxisCustomValue = mCustomValue + mFinancialAccuracy
            } else if (mQualityYMaxFinancialAccuracy(respose) < 1000) {
                mCustomValue = 200f
                mQualityYAxisCustomValue = mCustomValue + mFinancialAccuracy
            } else if (mQualityYMaxFinancialAccuracy(respose) < 5000) {
                mCustomValue = 500f
                mQualityYAxisCustomValue = mCustomValue + mFinancialAccuracy
            } else if (mQualityYMaxFinancialAccuracy(respose) < 10000) {
                mCustomValue = 1000f
                mQualityYAxisCustomValue = mCustomValue + mFinancialAccuracy
            } else {
                mCustomValue = 0f
                mQualityYAxisCustomValue = mFinancialAccuracy
            }
        }
        return if (mQualityYAxisCustomValue == 0f) {
            50f
        } else mQualityYAxisCustomValue
    }

    /**
     * Returns the largest StatisticalAccuracy across the rows, reading each row from its string
     * form. Rows holding an empty string are skipped. A missing key throws JSONException, as
     * declared for Java callers, and non-numeric text throws NumberFormatException.
     */
    @Throws(JSONException::class)
    private fun mQualityYMaxStatisticalAccuracy(response: String): Float {
        var minVal = java.lang.Float.MIN_VALUE
        val mBarDataArray = JSONArray(response)

        for (position in 0 until mBarDataArray.length()) {
            val jsonObject = JSONObject(mBarDataArray.get(position).toString())
            if (jsonObject.getString("StatisticalAccuracy") != "") {
                if (jsonObject.getString("StatisticalAccuracy").toFloat() > minVal) {
                    minVal = jsonObject.getString("StatisticalAccuracy").toFloat()
                }
            }
        }
        return minVal
    }

    /**
     * Same scan over PaymentAccuracy, with the same rules for empty, missing and non-numeric
     * values.
     */
    @Throws(JSONException::class)
    private fun mQualityYMaxPaymentAccuracy(response: String): Float {
        var minVal = java.lang.Float.MIN_VALUE
        val mBarDataArray = JSONArray(response)

        for (position in 0 until mBarDataArray.length()) {
            val jsonObject = JSONObject(mBarDataArray.get(position).toString())
            if (jsonObject.getString("PaymentAccuracy") != "") {
                if (jsonObject.getString("PaymentAccuracy").toFloat() > minVal) {
                    minVal = jsonObject.getString("PaymentAccuracy").toFloat()
                }
            }
        }
        return minVal
    }

    /**
     * Same scan over FinancialAccuracy, with the same rules for empty, missing and non-numeric
     * values.
     */
    @Throws(JSONException::class)
    private fun mQualityYMaxFinancialAccuracy(response: String): Float {
        var minVal = java.lang.Float.MIN_VALUE
        val mBarDataArray = JSONArray(response)

        for (position in 0 until mBarDataArray.length()) {
            val jsonObject = JSONObject(mBarDataArray.get(position).toString())
            if (jsonObject.getString("FinancialAccuracy") != "") {
                if (jsonObject.getString("FinancialAccuracy").toFloat() > minVal) {
                    minVal = jsonObject.getString("FinancialAccuracy").toFloat()
                }
            }
        }
        return minVal
    }

    fun mGetBase64EncodedStringToDecodedFile(mContext: Context, mEncodedString: String, iv: ImageView): Bitmap? {
        // Gives the callback a one-slot array to write the bitmap into, and shows the bitmap in iv.
        // The returned value is non-null only if onSuccess ran before into() returned. onFailure
        // leaves it null.
        val mImageBitmap = arrayOfNulls<Bitmap>(1)
        Base64Image.with(mContext).decode(mEncodedString).into(object : RequestDecode.Decode {
            override fun onSuccess(bitmap: Bitmap) {
                mImageBitmap[0] = bitmap
                // The image is set through post, so setImageBitmap runs on the view's UI thread
                // whichever thread delivers the callback.
                iv.post { iv.setImageBitmap(bitmap) }
            }

            override fun onFailure() {
                Log.i("===== Remaining Minutes", " ::")
            }
        })
        return mImageBitmap[0]
    }


    /**
     * Keeps the first occurrence of each Uri, in input order, dropping any later item equal to an
     * earlier one: [u1, u2, u1] gives [u1, u2]. Every item is checked against all kept items, so
     * the work grows with the square of the list length.
     */
    fun mRemoveDuplicateImageAttachedFile(myAttachmentsArrayList: ArrayList<Uri>): ArrayList<Uri> {
        val finalList = ArrayList<Uri>()

        for (sd in myAttachmentsArrayList) {
            var newItem = true

            for (finalItem in finalList) {
                if (finalItem === sd) {
                    newItem = false
                    break
                }
                if (finalItem == sd) {
                    newItem = false
                    break
                }
            }
            if (newItem) {
                finalList.add(sd)
            }

        }
        return finalList
    }


    /**
     * Applies the same first-occurrence rule to path strings. The comparison is exact, so paths
     * that differ only in case or in a trailing slash are both kept.
     */
    fun mRemoveDuplicateImageAttachedFilePath(myAttachmentsArrayList: ArrayList<String>): ArrayList<String> {
        val finalList = ArrayList<String>()

        for (sd in myAttachmentsArrayList) {
            var newItem = true

            for (finalItem in finalList) {
                if (finalItem === sd) {
                    newItem = false
                    break
                }
                if (finalItem == sd) {
                    newItem = false
                    break
                }
            }
            if (newItem) {
                finalList.add(sd)
            }

        }
        return finalList
    }

    /**
     * Renders a view into a bitmap without it being on screen. The view is measured at exactly the
     * display size, whatever its own layout parameters, so the bitmap is always screen-sized: at
     * 1080×1920 with 4 bytes per ARGB_8888 pixel that is about 8.3 million bytes.
     */
    fun loadBitmapFromView(v: View, mContext: Context): Bitmap {
        val displayMetrics = mContext.resources.displayMetrics
        v.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.EXACTLY))
        // layout has to follow measure because it uses the measured size, and draw needs a
        // laid-out view; the canvas writes straight into the bitmap.
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bitmap = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }


    /**
     * Compares each StatusName in the stored status array with mRequestId, ignoring case, and
     * returns that entry's StatusId as an Int, stopping at the first match. No match gives 0. The
     * stored text must be a JSON array, and StatusId must be integer text, or toInt throws.
     */
    fun getStatusID(mContext: Context, mRequestId: String): Int {
        var getStatusId = 0
        val mPriorityJson = JSONArray(UserSavedPreferences(mContext).statusArrayList)
        for (position in 0 until mPriorityJson.length()) {

            if ((mPriorityJson.get(position) as JSONObject).getString("StatusName").toLowerCase() == mRequestId.toLowerCase()) {
                getStatusId = (mPriorityJson.get(position) as JSONObject).getString("StatusId").toInt()
                break
            }
        }
        return getStatusId
    }

    fun findSessionExpiredTime(expiredTime: String): Int? {
        try {
            // The expiry is read as UTC text in "dd-MM-yyyy HH:mm:ss" and compared with the
            // current time. Only ParseException is caught, which gives null; any other failure
            // reaches the caller.
            val dateFormat = "dd-MM-yyyy HH:mm:ss"
            val df = SimpleDateFormat(dateFormat, Locale.US)
            df.timeZone = TimeZone.getTimeZone("UTC")

            val date = df.parse(expiredTime)
            // Switching the formatter to the device zone after parsing makes format print the same
            // instant as local clock text, and sdf below parses it back in that same zone, so the
            // round trip keeps the instant.
            df.timeZone = TimeZone.getDefault()
            val forttedDate = df.format(date!!)

            val sdf = SimpleDateFormat(dateFormat, Locale.US)

            // Current time minus one minute
            val currentDate = sdf.parse(sdf.format(Date(Calendar.getInstance().timeInMillis - 60000)))
            val expiredDate = sdf.parse(forttedDate)
            // Formatting and re-parsing the current time drops its milliseconds, so both sides are
            // whole seconds. Integer division truncates toward zero, so 59 seconds left and 59
            // seconds past both give 0.
            val different = expiredDate!!.time - currentDate!!.time
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            // The whole minutes left until the expiry: an expiry 85 minutes after the shifted
            // current time gives 85, and one already passed gives a negative count.
            val minutes = (different / minutesInMilli).toInt()
            Log.i("===== Remaining Minutes", " :: $minutes")
            return minutes
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns the first non-loopback address of the requested family, in the order the interfaces
     * and their addresses are listed. Any exception is swallowed and gives "", which is also the
     * result when no address matches.
     */
    fun getIPAddress(useIPv4: Boolean): String {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.getInetAddresses())
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        // Address text containing a colon is treated as IPv6, so any address
                        // without one counts as IPv4.
                        val isIPv4 = sAddr.indexOf(':') < 0

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop IPv6 zone suffix
                                // IPv6 text is upper-cased after the zone part is cut off:
                                // "fe80::a%wlan0" gives "FE80::A".
                                return if (delim < 0) sAddr.toUpperCase() else sAddr.substring(0, delim).toUpperCase()
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return ""
    }

    /**
     * Geocodes the address text, asking for at most five matches and using only the first. No
     * match gives null, and an IOException from the geocoder (such as no network or no geocoding
     * service) is printed and also gives null. The lookup is synchronous, so it blocks the calling
     * thread until it returns.
     */
    fun LatLnggetLocationFromAddress(context: Context, strAddress: String): LatLng? {
        val coder = Geocoder(context)
        val address: List<Address>?
        var latLng: LatLng? = null
        try{
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5)
            if(address ==null || address.isEmpty()){
                return null
            }
            val location = address[0]

            latLng = LatLng(location.latitude, location.longitude)

        } catch (ex: java.io.IOException) {
            ex.printStackTrace()
        }

        return latLng
    }

    /**
     * Builds a drawable that draws the icon text, sized in dp and centered, in the icon typeface
     * loaded through FontManager. color must be in a form Color.parseColor accepts, such as
     * "#RRGGBB", or it throws IllegalArgumentException.
     */
    fun getFontDrawable(context: Context, icon: String, color: String, size : Int) : TextDrawable {
        val iconFont = TextDrawable(context)
        iconFont.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
        iconFont.setTextColor(Color.parseColor(color))
        iconFont.setTextAlign(Layout.Alignment.ALIGN_CENTER)
        iconFont.setTypeface(FontManager.getTypeface(context, "MaterialIcons-Regular.ttf"))
        iconFont.setText(icon)
        return iconFont
    }

    fun objectMappingForNotificationList(context: Context, dataBaseNotificationList: List<NotificationItem>): ArrayList<Notification>{
        val mNotificationArrayList = ArrayList<Notification>()
        val gson = Gson()

        for(position in 0 until dataBaseNotificationList.size){
            // Each item's data must be JSON that matches NotificationData. Malformed data throws
            // JsonSyntaxException, which stops the whole mapping rather than skipping that item.
            val notificationData = gson.fromJson(dataBaseNotificationList[position].data, NotificationData::class.java)

            val notification = Notification()
            notification.notificationMessage = notificationData.getnDescription()
            notification.notificatioTitle = notificationData.getnTitle()
            notification.type = notificationData.getnType()
            notification.notificationId = notificationData.getnId()
            notification.notificationName = notificationData.getnName()
            // notifyTime must be "yyyy-MM-dd HH:mm:ss" text. The part before the first space
            // becomes the date, getTime gives the 12-hour clock time, and the full text is kept as
            // well; header is 0 for every item built here.
            notification.notificationDate = dataBaseNotificationList[position].notifyTime.split(" ")[0]
            notification.notificationTime = getTime(dataBaseNotificationList[position].notifyTime)
            notification.notificationDateAndTime = dataBaseNotificationList[position].notifyTime
            notification.header = 0
            notification.setOpened(dataBaseNotificationList[position].notifyStatus)
            mNotificationArrayList.add(notification)
        }
        return mNotificationArrayList
    }

    /**
     * Converts "MMM dd yyyy h:mma" text into "MM/dd/yyyy"; isDateInBetweenIncludingEndPoints feeds
     * this output to Date(String). The input must be non-null.
     */
    fun getDateFormat(str: String?): String {
        try {
            val dateFormat = SimpleDateFormat("MMM dd yyyy h:mma", Locale.US)
            val date = dateFormat.parse(str!!)
            val dateFormat1 = SimpleDateFormat("MM/dd/yyyy", Locale.US) // your expected date format
            val expectedDate = dateFormat1.format(date!!)
            return expectedDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null!!
    }

    fun getDateFormat1(str: String?): String {
        try {
            // Parses "yyyy-MM-dd'T'HH:mm:ss.S" text and prints it as "MMM dd yyyy hh:mm a". The
            // pattern has no zone, so the text is read and printed in the device zone and the
            // clock time does not shift. The digits after the dot are read as a count of
            // milliseconds and do not appear in the output.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S", Locale.US)
            val date = dateFormat.parse(str!!)
            val dateFormat1 = SimpleDateFormat("MMM dd yyyy hh:mm a", Locale.US) // your expected date format
            val expectedDate = dateFormat1.format(date!!)
            return expectedDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null!!
    }

    fun getChangeTimeFormart(str: String?): String {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Reorders a "yyyy-MM-dd" date into "MM/dd/yyyy". parse(String) needs to match only
            // the start of the text, so anything after the date part, such as a time, is ignored.
            val date = dateFormat.parse(str!!)
            val dateFormat1 = SimpleDateFormat("MM/dd/yyyy", Locale.US) // your expected date format
            val expectedDate = dateFormat1.format(date!!)
            return expectedDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null!!
    }

    val currentDate: String @JvmName("currentDateText") get() = getCurrentDate()

    /**
     * Today's date in the device time zone as "MM/dd/yyyy", the form the date-range filters and
     * getDateValidation parse.
     */
    fun getCurrentDate(): String {
        try {
            val date = Calendar.getInstance().time
            val formatter = SimpleDateFormat("MM/dd/yyyy",  Locale.US)
            return formatter.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null!!
    }

    /**
     * Goes back thirty calendar days in the device zone and formats the result as "MM/dd/yyyy".
     * Calendar handles month and year boundaries, so from day 5 of a month the result falls in the
     * previous month.
     */
    fun getCurrentDateToBefore30Days(): String {
        try {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_MONTH, -30) // <-- 30 days!!

            return SimpleDateFormat("MM/dd/yyyy",  Locale.US).format(cal.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null!!
    }

    /**
     * Takes the clock time from "yyyy-MM-dd HH:mm:ss" text in 12-hour form: 14:05:00 gives "02:05
     * PM". The doubled aa prints the same AM/PM marker as a single a.
     */
    fun getTime(str: String?): String {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",  Locale.US)
            val date = dateFormat.parse(str!!)
            val dateFormat1 = SimpleDateFormat("hh:mm aa",  Locale.US) // your expected date format
            val expectedDate = dateFormat1.format(date!!)
            return expectedDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null!!
    }

    /**
     * Reads the same input as getTime and prints day, month abbreviation and 12-hour time: 14:05
     * on day 07 of March gives "07-Mar 02:05 PM".
     */
    fun getSupportTimeFormatted(str: String?): String {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",  Locale.US)
            val date = dateFormat.parse(str!!)
            val dateFormat1 = SimpleDateFormat("dd-MMM hh:mm aa",  Locale.US) // your expected date format
            val expectedDate = dateFormat1.format(date!!)
            return expectedDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null!!
    }

    fun getDateValidation(mFromDate: String?, mToDate: String?): Boolean {
        try {
            // Required incoming format
            val format1 = SimpleDateFormat("MM/dd/yyyy",  Locale.US)
            // Both dates use "MM/dd/yyyy". The parsers are lenient by default, so an out-of-range
            // field rolls over instead of failing; month 13 becomes January of the next year.
            val d2 = format1.parse(mToDate!!)
            val format = SimpleDateFormat("MM/dd/yyyy",  Locale.US)
            val d1 = format.parse(mFromDate!!)


            // Equal dates skip this block and return true. A from date before the to date returns
            // true, a later from date returns false, and unparseable text returns false through
            // the catch. Both arguments must be non-null.
            if (d1 != d2) {
                return if (d1!!.before(d2)) {
                    d2!!.after(d1)
                } else false
            }


            return true


        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Today as "MM-dd-yyyy" with dashes, the separator that getStartAndEndDate splits on.
     */
    fun getTodayDate(): String {
        try {
            val date = Calendar.getInstance().time
            val formatter = SimpleDateFormat("MM-dd-yyyy",  Locale.US)
            return formatter.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null!!
    }

    /**
     * Today's weekday as a three-letter English name such as "Mon", fixed to English by Locale.US.
     */
    fun getTodayDay(): String {
        try {
            val date = Calendar.getInstance().time
            val formatter = SimpleDateFormat("EEE",  Locale.US)
            return formatter.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null!!
    }

    /**
     * Current local time as 24-hour "HH:mm:ss".
     */
    fun getTodayTime(): String {
        try {
            val date = Calendar.getInstance().time
            val formatter = SimpleDateFormat("HH:mm:ss",  Locale.US)
            return formatter.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null!!
    }

    fun getStartAndEndDate(): String {
        try {

            val monthDate = "01"
            // Replaces the day in today's "MM-dd-yyyy" text with "01", then adds a space and
            // today's text, giving "MM-01-yyyy MM-dd-yyyy" for the current month up to today.
            val monthYear = getTodayDate().split("-")[0]+"-"+monthDate+"-"+getTodayDate().split("-")[2]

            return "$monthYear ${getTodayDate()}"
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null!!
    }

    /**
     * Returns the first day of the current week, formatted as "MM/dd/yyyy".
     */
    fun getStartOfThisWeekDate(): String{
        val date = Calendar.getInstance()
        date.set(Calendar.HOUR_OF_DAY, 0)
        date.clear(Calendar.MINUTE)
        date.clear(Calendar.SECOND)
        date.clear(Calendar.MILLISECOND)
        // The first day of the week comes from the default locale, so it can be Sunday or Monday;
        // set moves within the current week, and zeroing the time fields keeps the result at the
        // start of that day.
        date.set(Calendar.DAY_OF_WEEK, date.firstDayOfWeek)
        println("Start of this week:       " + date.getTime())
        println("... in milliseconds:      " + date.getTimeInMillis())

        val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        return formatter.format(date.getTime())
    }

    /**
     * Returns day 1 of the current month, at midnight, as "MM/dd/yyyy"; the time fields are zeroed
     * as in getStartOfThisWeekDate.
     */
    fun getStartOfThisMonthDate(): String{
        val date = Calendar.getInstance()
        date.set(Calendar.HOUR_OF_DAY, 0)
        date.clear(Calendar.MINUTE)
        date.clear(Calendar.SECOND)
        date.clear(Calendar.MILLISECOND)
        date.set(Calendar.DAY_OF_MONTH, 1)
        println("Start of the month:       " + date.getTime())
        println("... in milliseconds:      " + date.getTimeInMillis())

        val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        return formatter.format(date.getTime())
    }

    fun setBadge(context: Context, count: Int) {
        // The elvis return sends nothing when this package has no launcher activity. Otherwise the
        // broadcast carries the count, the package and the launcher class, and only receivers
        // registered for that action get it.
        val launcherClassName = getLauncherClassName(context) ?: return
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", count)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", launcherClassName)
        context.sendBroadcast(intent)
    }

    /**
     * Lists every activity that handles MAIN with the LAUNCHER category and returns the class name
     * of the first one in this package, comparing package names ignoring case, or null when there
     * is none.
     */
    fun getLauncherClassName(context: Context): String? {

        val pm = context.packageManager

        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)

        val resolveInfos = pm.queryIntentActivities(intent, 0)
        for (resolveInfo in resolveInfos) {
            val pkgName = resolveInfo.activityInfo.applicationInfo.packageName
            if (pkgName.equals(context.packageName, ignoreCase = true)) {
                return resolveInfo.activityInfo.name
            }
        }
        return null
    }

    /**
     * Broadcasts an implicit Intent whose action is "logout". Every receiver registered for that
     * action string gets it, and with no receiver registered the call has no effect.
     */
    fun sendLogoutBroadCastReceiver(context: Context){
        val intent = Intent("logout")
        context.sendBroadcast(intent)
    }

    /**
     * Returns zero-filled trend JSON for the range: two rows dated from and two dated to, the last
     * with inflow 1. from and to are inserted into the text unescaped, so a quote or backslash in
     * them makes the JSON invalid.
     */
    fun getInventoryInflowOutflowTrend(from: String, to: String): String {
        return "[{\n" +
                "\t\t\"Date\": \"$from\",\n" +
                "\t\t\"inflow\": 0,\n" +
                "\t\t\"outflow\": 0,\n" +
                "\t\t\"pending\": 0\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"Date\": \"$from\",\n" +
                "\t\t\"inflow\": 0,\n" +
                "\t\t\"outflow\": 0,\n" +
                "\t\t\"pending\": 0\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"Date\": \"$to\",\n" +
                "\t\t\"inflow\": 0,\n" +
                "\t\t\"outflow\": 0,\n" +
                "\t\t\"pending\": 0\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"Date\": \"$to\",\n" +
                "\t\t\"inflow\": 1,\n" +
                "\t\t\"outflow\": 0,\n" +
                "\t\t\"pending\": 0\n" +
                "\t}\n" +
                "]"
    }

    /**
     * Returns a table as arrays of {value} cells: a header row, then three data rows whose first
     * cell holds from, from and to, with "0" in the other two cells.
     */
    fun getInventoryInflowOutflowTrend2(from: String, to: String): String {
        return "[\n" +
                "\t[{\n" +
                "\t\t\"value\": \"date\"\n" +
                "\t}, {\n" +
                "\t\t\"value\": \"Check Refunds\"\n" +
                "\t}, {\n" +
                "\t\t\"value\": \"Claims\"\n" +
                "\t}],\n" +
                "\t[{\n" +
                "\t\t\"value\": \"$from\"\n" +
                "\t}, {\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}],\n" +
                "\t[{\n" +
                "\t\t\"value\": \"$from\"\n" +
                "\t}, {\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}],\n" +
                "\t[{\n" +
                "\t\t\"value\": \"$to\"\n" +
                "\t}, {\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}, {\n" +
                "\t\t\"value\": \"0\"\n" +
                "\t}]\n" +
                "]"
    }

    /**
     * Returns four summary cards with Value 0, each with a css class, a Type label, a load key and
     * an icon class. from and to are inserted unescaped into the Task text, which has a "For"
     * prefix on the first two cards only.
     */
    fun getQualityImportData(from: String, to: String): String {
        return "[{\n" +
                "\t\"Task\": \"For $from - $to\",\n" +
                "\t\"Value\": 0,\n" +
                "\t\"css\": \"warning\",\n" +
                "\t\"Type\": \"Imported Tasks\",\n" +
                "\t\"load\": \"1\",\n" +
                "\t\"icon\": \"glyphicon glyphicon-cloud-download\"\n" +
                "}, {\n" +
                "\t\"Task\": \"For $from - $to\",\n" +
                "\t\"Value\": 0,\n" +
                "\t\"css\": \"info\",\n" +
                "\t\"Type\": \"Total Audited\",\n" +
                "\t\"load\": \"2\",\n" +
                "\t\"icon\": \"glyphicon glyphicon-edit\"\n" +
                "}, {\n" +
                "\t\"Task\": \"$from - $to\",\n" +
                "\t\"Value\": 0,\n" +
                "\t\"css\": \"success\",\n" +
                "\t\"Type\": \"Error Free\",\n" +
                "\t\"load\": \"4\",\n" +
                "\t\"icon\": \"glyphicon glyphicon-check\"\n" +
                "}, {\n" +
                "\t\"Task\": \"$from - $to\",\n" +
                "\t\"Value\": 0,\n" +
                "\t\"css\": \"danger\",\n" +
                "\t\"Type\": \"Total Errors\",\n" +
                "\t\"load\": \"3\",\n" +
                "\t\"icon\": \" glyphicon glyphicon-remove\"\n" +
                "}]"
    }

    /**
     * Three ageing buckets, each with Value 0 and Sort 0.
     */
    fun getInventoryAgeingTrend(): String {
        return "[{\n" +
                "\t\"Range\": \"0-1\",\n" +
                "\t\"Value\": 0,\n" +
                "\t\"Sort\": 0\n" +
                "}, {\n" +
                "\t\"Range\": \"0-2\",\n" +
                "\t\"Value\": 0,\n" +
                "\t\"Sort\": 0\n" +
                "}, {\n" +
                "\t\"Range\": \"0-3\",\n" +
                "\t\"Value\": 0,\n" +
                "\t\"Sort\": 0\n" +
                "}]"
    }

    /**
     * A header cell "Count" followed by four single-cell rows of "0.00".
     */
    fun getInventoryProductionAchieved(): String {
        return "[\n" +
                "\t[{\n" +
                "\t\t\"value\": \"Count\"\n" +
                "\t}],\n" +
                "\t[{\n" +
                "\t\t\"value\": \"0.00\"\n" +
                "\t}],\n" +
                "\t[{\n" +
                "\t\t\"value\": \"0.00\"\n" +
                "\t}],\n" +
                "\t[{\n" +
                "\t\t\"value\": \"0.00\"\n" +
                "\t}],\n" +
                "\t[{\n" +
                "\t\t\"value\": \"0.00\"\n" +
                "\t}]\n" +
                "]"
    }

    /**
     * Ten fixed rows with all counts at zero. The \/ in each date is a JSON escape that reads back
     * as a plain slash.
     */
    fun getQualityAuditedVsErrorTrend(): String {
        return "[{\n" +
                "\t\"date\": \"11\\/06\",\n" +
                "\t\"No_Of_Errors\": 0,\n" +
                "\t\"Total_Audited\": 0,\n" +
                "\t\"Error__\": 0\n" +
                "}, {\n" +
                "\t\"date\": \"11\\/08\",\n" +
                "\t\"No_Of_Errors\": 0,\n" +
                "\t\"Total_Audited\": 0,\n" +
                "\t\"Error__\": 0\n" +
                "}, {\n" +
                "\t\"date\": \"11\\/15\",\n" +
                "\t\"No_Of_Errors\": 0,\n" +
                "\t\"Total_Audited\": 0,\n" +
                "\t\"Error__\": 0\n" +
                "}, {\n" +
                "\t\"date\": \"12\\/18\",\n" +
                "\t\"No_Of_Errors\": 0,\n" +
                "\t\"Total_Audited\": 0,\n" +
                "\t\"Error__\": 0\n" +
                "}, {\n" +
                "\t\"date\": \"12\\/26\",\n" +
                "\t\"No_Of_Errors\": 0,\n" +
                "\t\"Total_Audited\": 0,\n" +
                "\t\"Error__\": 0\n" +
                "}, {\n" +
                "\t\"date\": \"01\\/08\",\n" +
                "\t\"No_Of_Errors\": 0,\n" +
                "\t\"Total_Audited\": 0,\n" +
                "\t\"Error__\": 0\n" +
                "}, {\n" +
                "\t\"date\": \"01\\/09\",\n" +
                "\t\"No_Of_Errors\": 0,\n" +
                "\t\"Total_Audited\": 0,\n" +
                "\t\"Error__\": 0\n" +
                "}, {\n" +
                "\t\"date\": \"01\\/10\",\n" +
                "\t\"No_Of_Errors\": 0,\n" +
                "\t\"Total_Audited\": 0,\n" +
                "\t\"Error__\": 0\n" +
                "}, {\n" +
                "\t\"date\": \"01\\/30\",\n" +
                "\t\"No_Of_Errors\": 0,\n" +
                "\t\"Total_Audited\": 0,\n" +
                "\t\"Error__\": 0\n" +
                "}, {\n" +
                "\t\"date\": \"03\\/12\",\n" +
                "\t\"No_Of_Errors\": 0,\n" +
                "\t\"Total_Audited\": 0,\n" +
                "\t\"Error__\": 0\n" +
                "}]"
    }

    /**
     * Three error categories with Value 0, each with its own hex color.
     */
    fun getQualityErrorTypePieTrend(): String {
        return "[{\n" +
                "\t\"Errors\": \"Payment errors\",\n" +
                "\t\"Value\": 0,\n" +
                "\t\"Color\": \"#DC5034\"\n" +
                "}, {\n" +
                "\t\"Errors\": \"Statistical errors\",\n" +
                "\t\"Value\": 0,\n" +
                "\t\"Color\": \"#FF7700\"\n" +
                "}, {\n" +
                "\t\"Errors\": \"Financial errors\",\n" +
                "\t\"Value\": 0,\n" +
                "\t\"Color\": \"#CE1126\"\n" +
                "}]"
    }

    /**
     * Six zero-valued rows in the shape mQualityYAxisMaxValue reads, with the three accuracy
     * values stored as strings. Fed to that method, all values are 0 and the axis maximum comes
     * out as 50.
     */
    fun getQualityInflowOutflowTrend(): String {
        return "[{\n" +
                "\t\"SNo\": 1,\n" +
                "\t\"TimePeriod\": \"12\\/13\",\n" +
                "\t\"StatisticalAccuracy\": \"0\",\n" +
                "\t\"PaymentAccuracy\": \"0\",\n" +
                "\t\"FinancialAccuracy\": \"0\"\n" +
                "}, {\n" +
                "\t\"SNo\": 2,\n" +
                "\t\"TimePeriod\": \"12\\/14\",\n" +
                "\t\"StatisticalAccuracy\": \"0\",\n" +
                "\t\"PaymentAccuracy\": \"0\",\n" +
                "\t\"FinancialAccuracy\": \"0\"\n" +
                "}, {\n" +
                "\t\"SNo\": 3,\n" +
                "\t\"TimePeriod\": \"12\\/15\",\n" +
                "\t\"StatisticalAccuracy\": \"0\",\n" +
                "\t\"PaymentAccuracy\": \"0\",\n" +
                "\t\"FinancialAccuracy\": \"0\"\n" +
                "}, {\n" +
                "\t\"SNo\": 4,\n" +
                "\t\"TimePeriod\": \"12\\/15\",\n" +
                "\t\"StatisticalAccuracy\": \"0\",\n" +
                "\t\"PaymentAccuracy\": \"0\",\n" +
                "\t\"FinancialAccuracy\": \"0\"\n" +
                "}, {\n" +
                "\t\"SNo\": 5,\n" +
                "\t\"TimePeriod\": \"12\\/17\",\n" +
                "\t\"StatisticalAccuracy\": \"0\",\n" +
                "\t\"PaymentAccuracy\": \"0\",\n" +
                "\t\"FinancialAccuracy\": \"0\"\n" +
                "}, {\n" +
                "\t\"SNo\": 6,\n" +
                "\t\"TimePeriod\": \"12\\/18\",\n" +
                "\t\"StatisticalAccuracy\": \"0\",\n" +
                "\t\"PaymentAccuracy\": \"0\",\n" +
                "\t\"FinancialAccuracy\": \"0\"\n" +
                "}]"
    }

    fun mConvertBase64ToBitmapFile(mContext: Context, mEncodedString: String, mTicketNumber: String) {
        // Decodes the Base64 image and saves it through mSaveImageToLocal only on success. A
        // failed decode is reported with a toast.
        val mbitmap = arrayOfNulls<Bitmap>(1)
        Base64Image.with(mContext).decode(mEncodedString).into(object : RequestDecode.Decode {
            override fun onSuccess(bitmap: Bitmap) {
                mbitmap[0] = bitmap
                // Saving runs inside onSuccess, so it waits for the decode however the library
                // schedules it, and this method may already have returned by then.
                mSaveImageToLocal(mContext, mTicketNumber, mbitmap[0]!!)
            }

            override fun onFailure() {
                Log.i("===== Remaining Minutes", " ::")
                Toasty.error(mContext, "Something went wrong, attachment not saved.", Toast.LENGTH_LONG)
                    .show()
            }
        })
    }

    /**
     * Writes the bitmap as a PNG into the public Downloads folder, naming it from the ticket
     * number and the current local time.
     */
    fun mSaveImageToLocal(mContext: Context, mTicketNumber: String, finalBitmap: Bitmap) {

        val root = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).toString()

        val date = Calendar.getInstance().time
        val dateFormat = "yyyy-MM-dd:HH:mm:ss"
        val sdf = SimpleDateFormat(dateFormat, Locale.US).format(date)

        // The name follows "<ticket>_yyyy-MM-dd:HH:mm:ss.png"; ticket "T42" saved at 14:05:09
        // gives "T42_", then today's date, then ":14:05:09.png".
        val fileName = "${mTicketNumber}_$sdf.png"

        val myDir = File(root)

        val file = File(myDir, fileName)
        // A file of the same name can exist only when two saves for one ticket fall in the same
        // second; it is deleted and then written again.
        if (file.exists())
            file.delete()
        try {
            val out = FileOutputStream(file)
            // PNG is lossless, so the quality value 90 has no effect. Any exception from opening
            // or writing the file shows the error toast, and only a completed write shows the
            // success toast.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.flush()
            out.close()
            Toasty.success(mContext, "Attachment downloaded.", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toasty.error(mContext, "Something went wrong, attachment not saved.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns a new list without any Uri equal to mRemovePath, so every copy of it is removed. The
     * input list, which must be non-null, is not changed.
     */
    fun mRemoveAttachedImage(filesArrayList: ArrayList<Uri>?, mRemovePath: Uri): ArrayList<Uri> {
        val updatedFilesArrayList = ArrayList<Uri>()
        for (position in 0 until filesArrayList!!.size) {
            if (filesArrayList[position] != mRemovePath) {
                updatedFilesArrayList.add(filesArrayList[position])
            }
        }
        return updatedFilesArrayList
    }

    /**
     * Same rule for path strings: every exact match is removed, the input must be non-null, and it
     * is not changed.
     */
    fun mRemoveAttachedImagePath(filesArrayList: ArrayList<String>?, mRemovePath: String): ArrayList<String> {
        val updatedFilesArrayList = ArrayList<String>()
        for (position in 0 until filesArrayList!!.size) {
            if (filesArrayList[position] != mRemovePath) {
                updatedFilesArrayList.add(filesArrayList[position])
            }
        }
        return updatedFilesArrayList
    }

    /**
     * Rewrites a JSON array of objects with Fromcolumn, Tocolumn and Processcount fields into
     * JavaScript row literals for the chart page. The replacements depend on their order: outer
     * brackets are unwrapped, object braces become row brackets, the keys are removed and the
     * remaining double quotes become single quotes. Example:
     * [{"Fromcolumn":"A","Tocolumn":"B","Processcount":"5"}] becomes ['A','B',5], and two objects
     * become two rows separated by a comma. The keys must appear exactly like this, with no
     * spaces, and Processcount must be a quoted string so that it comes out as a bare number.
     */
    fun mConvertSnapshotDataModel(mSnapshotData: String): String {
        return mSnapshotData.replace("}]", "}").replace("[{", "{").replace("{\"", "[").replace("\"}", "]").replace("Fromcolumn\":", "").replace("\"Tocolumn\":", "").replace("\"Processcount\":\"", "").replace("\"", "'")
    }

    /**
     * Wraps the rows in an HTML page that loads the Google Charts loader and draws a Sankey
     * diagram with the columns Start, End and Process Count, in an area mDeviceWidth pixels wide
     * and 250 high. The rows are pasted in as script text, so they must be valid JavaScript array
     * literals, and the page needs network access to fetch the chart scripts.
     */
    fun mConvertSnapshotHTMLData(mSnapshotArrayString: String, mDeviceWidth: Int): String {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<title>Google Charts tutorial Tutorial</title>\n" +
                "   <script type=\"text/javascript\" src=\"https://www.gstatic.com/charts/loader.js\"></script>\n" +
                "   <script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>\n" +
                "   <script type=\"text/javascript\">\n" +
                "     google.charts.load('current', {packages: ['sankey']});     \n" +
                "   </script>\n" +
                "</head>\n" +
                "<body>\n" +
                "<div id=\"container\" style=\"width: ${mDeviceWidth}px; height:250px; margin: 0 auto\"></div>\n" +
                "<script language=\"JavaScript\">\n" +
                "function drawChart() {\n" +
                "// Define the chart to be drawn.\n" +
                "   var data = new google.visualization.DataTable();   \n" +
                "   data.addColumn('string', 'Start');\n" +
                "   data.addColumn('string', 'End');\n" +
                "   data.addColumn('number', 'Process Count');\n" +
                "\n" +
                "   data.addRows([\n" +
                mSnapshotArrayString +
                "   ]);\t\n" +
                "\n" +
                "   // Set chart options\n" +
                "   var options = {\n" +
                "      width: ${mDeviceWidth}, height: 250\n" +
                "\n" +
                "   };\n" +
                "\t\t\n" +
                "   // Instantiate and draw the chart.\n" +
                "   var chart = new google.visualization.Sankey(document.getElementById('container'));\n" +
                "   chart.draw(data, options);\n" +
                "}\n" +
                "google.charts.setOnLoadCallback(drawChart);\n" +
                "</script>\n" +
                "</body>\n" +
                "</html>"
    }

    /**
     * Returns the entries whose weekday equals mDayString exactly, case included, in input order.
     */
    fun getTransParticularDayValues(mTransactionByTimeArray: ArrayList<TransactionByTime>, mDayString: String): ArrayList<TransactionByTime> {
        val transArray = ArrayList<TransactionByTime>()
        transArray.clear()
        for (position in mTransactionByTimeArray.indices) {
            if (mTransactionByTimeArray[position].weekday == mDayString) {
                transArray.add(mTransactionByTimeArray[position])
            }
        }
        return transArray
    }

    fun getTransFinalDayValues(mTransactionByTimeArray: ArrayList<TransactionByTime>): ArrayList<TransactionByTime>{
        val transArray = ArrayList<TransactionByTime>()
        transArray.clear()

        // Produces exactly 12 entries, for 12am through 10pm in two-hour steps, in that order. A
        // slot missing from the input gets a new TransactionByTime whose value is "0" and whose
        // other fields keep their defaults. Each found slot is looked up twice.
        for(position in 0 until 12){
            when(position){
                // Hour keys are compared exactly, so input hours must be written like "12am" or
                // "2pm", lower case with no space; "12 AM" finds nothing and its slot becomes "0".
                // A found entry whose value is null counts as missing and is replaced by a zero
                // entry.
                0 -> if(isAvailableTransTimeValue(mTransactionByTimeArray, "12am").value != null){
                    transArray.add(isAvailableTransTimeValue(mTransactionByTimeArray, "12am"))
                } else {
                    val transTimeObj = TransactionByTime()
                    transTimeObj.value = "0"
                    transArray.add(transTimeObj)
                }
                1 -> if(isAvailableTransTimeValue(mTransactionByTimeArray, "2am").value != null){
                    transArray.add(isAvailableTransTimeValue(mTransactionByTimeArray, "2am"))
                } else {
                    val transTimeObj = TransactionByTime()
                    transTimeObj.value = "0"
                    transArray.add(transTimeObj)
                }
                2 -> if(isAvailableTransTimeValue(mTransactionByTimeArray, "4am").value != null){
                    transArray.add(isAvailableTransTimeValue(mTransactionByTimeArray, "4am"))
                } else {
                    val transTimeObj = TransactionByTime()
                    transTimeObj.value = "0"
                    transArray.add(transTimeObj)
                }
                3 -> if(isAvailableTransTimeValue(mTransactionByTimeArray, "6am").value != null){
                    transArray.add(isAvailableTransTimeValue(mTransactionByTimeArray, "6am"))
                } else {
                    val transTimeObj = TransactionByTime()
                    transTimeObj.value = "0"
                    transArray.add(transTimeObj)
                }
                4 -> if(isAvailableTransTimeValue(mTransactionByTimeArray, "8am").value != null){
                    transArray.add(isAvailableTransTimeValue(mTransactionByTimeArray, "8am"))
                } else {
                    val transTimeObj = TransactionByTime()
                    transTimeObj.value = "0"
                    transArray.add(transTimeObj)
                }
                5 -> if(isAvailableTransTimeValue(mTransactionByTimeArray, "10am").value != null){
                    transArray.add(isAvailableTransTimeValue(mTransactionByTimeArray, "10am"))
                } else {
                    val transTimeObj = TransactionByTime()
                    transTimeObj.value = "0"
                    transArray.add(transTimeObj)
                }
                6 -> if(isAvailableTransTimeValue(mTransactionByTimeArray, "12pm").value != null){
                    transArray.add(isAvailableTransTimeValue(mTransactionByTimeArray, "12pm"))
                } else {
                    val transTimeObj = TransactionByTime()
                    transTimeObj.value = "0"
                    transArray.add(transTimeObj)
                }
                7 -> if(isAvailableTransTimeValue(mTransactionByTimeArray, "2pm").value != null){
                    transArray.add(isAvailableTransTimeValue(mTransactionByTimeArray, "2pm"))
                } else {
                    val transTimeObj = TransactionByTime()
                    transTimeObj.value = "0"
                    transArray.add(transTimeObj)
                }
                8 -> if(isAvailableTransTimeValue(mTransactionByTimeArray, "4pm").value != null){
                    transArray.add(isAvailableTransTimeValue(mTransactionByTimeArray, "4pm"))
                } else {
                    val transTimeObj = TransactionByTime()
                    transTimeObj.value = "0"
                    transArray.add(transTimeObj)
                }
                9 -> if(isAvailableTransTimeValue(mTransactionByTimeArray, "6pm").value != null){
                    transArray.add(isAvailableTransTimeValue(mTransactionByTimeArray, "6pm"))
                } else {
                    val transTimeObj = TransactionByTime()
                    transTimeObj.value = "0"
                    transArray.add(transTimeObj)
                }
                10 -> if(isAvailableTransTimeValue(mTransactionByTimeArray, "8pm").value != null){
                    transArray.add(isAvailableTransTimeValue(mTransactionByTimeArray, "8pm"))
                } else {
                    val transTimeObj = TransactionByTime()
                    transTimeObj.value = "0"
                    transArray.add(transTimeObj)
                }
                11 -> if(isAvailableTransTimeValue(mTransactionByTimeArray, "10pm").value != null){
                    transArray.add(isAvailableTransTimeValue(mTransactionByTimeArray, "10pm"))
                } else {
                    val transTimeObj = TransactionByTime()
                    transTimeObj.value = "0"
                    transArray.add(transTimeObj)
                }
            }
        }
        return transArray
    }

    /**
     * Returns the first entry whose hour equals transTimeKey, or a new placeholder with a null
     * value when none matches.
     */
    fun isAvailableTransTimeValue(mTransactionByTimeArray: ArrayList<TransactionByTime>, transTimeKey: String): TransactionByTime{
        val transObj = TransactionByTime()
        for (position in mTransactionByTimeArray.indices){
            if(mTransactionByTimeArray[position].hour == transTimeKey){
                return mTransactionByTimeArray[position]
            }
        }
        // Callers treat a null value as "not found", so a real entry whose value is null cannot be
        // told apart from a missing slot.
        transObj.value = null
        return transObj
    }

    /**
     * Returns fixed FAQ JSON that uses the capitalized keys FaqId, FaqQuestion, ParentId,
     * ApplicationId, Isactive and FaqChild, nested four and five levels deep, in the array form
     * that bindSecondLeelObjectMappingFAQS parses.
     */
    fun bindSecondLeelObjectMappingFAQSfgsdfgsfsgdfsgfdg(): String {
        return "[{\n\t\"FaqId\": 3,\n\t\"FaqQuestion\": \"Geo map binding\",\n\t\"FaqDescription\": \"Geo map binding\",\n\t\"ParentId\": 0,\n\t\"ApplicationId\": 4,\n\t\"TicketTypeId\": 130,\n\t\"TicketType\": \"Others\",\n\t\"HasChildren\": false,\n\t\"Levelid\": 0,\n\t\"Isactive\": 1,\n\t\"FaqChild\": [{\n\t\t\"FaqId\": 3,\n\t\t\"FaqQuestion\": \"Geo map binding by Alex 1\",\n\t\t\"FaqDescription\": \"Geo map binding\",\n\t\t\"ParentId\": 0,\n\t\t\"ApplicationId\": 4,\n\t\t\"TicketTypeId\": 130,\n\t\t\"TicketType\": \"Others\",\n\t\t\"HasChildren\": false,\n\t\t\"Levelid\": 0,\n\t\t\"Isactive\": 1,\n\t\t\"FaqChild\": [{\n\t\t\t\"FaqId\": 3,\n\t\t\t\"FaqQuestion\": \"Geo map binding Alex 2\",\n\t\t\t\"FaqDescription\": \"Geo map binding\",\n\t\t\t\"ParentId\": 0,\n\t\t\t\"ApplicationId\": 4,\n\t\t\t\"TicketTypeId\": 130,\n\t\t\t\"TicketType\": \"Others\",\n\t\t\t\"HasChildren\": false,\n\t\t\t\"Levelid\": 0,\n\t\t\t\"Isactive\": 1,\n\t\t\t\"FaqChild\": [{\n\t\t\t\t\"FaqId\": 3,\n\t\t\t\t\"FaqQuestion\": \"Geo map binding Alex 3\",\n\t\t\t\t\"FaqDescription\": \"Geo map binding\",\n\t\t\t\t\"ParentId\": 0,\n\t\t\t\t\"ApplicationId\": 4,\n\t\t\t\t\"TicketTypeId\": 130,\n\t\t\t\t\"TicketType\": \"Others\",\n\t\t\t\t\"HasChildren\": false,\n\t\t\t\t\"Levelid\": 0,\n\t\t\t\t\"Isactive\": 1,\n\t\t\t\t\"FaqChild\": []\n\t\t\t}]\n\t\t}]\n\t}]\n}, {\n\t\"FaqId\": 8,\n\t\"FaqQuestion\": \"Performance Analysis\",\n\t\"FaqDescription\": \"Performance Analysis\",\n\t\"ParentId\": 0,\n\t\"ApplicationId\": 4,\n\t\"TicketTypeId\": 128,\n\t\"TicketType\": \"Change\",\n\t\"HasChildren\": false,\n\t\"Levelid\": 0,\n\t\"Isactive\": 1,\n\t\"FaqChild\": [{\n\t\t\"FaqId\": 8,\n\t\t\"FaqQuestion\": \"Performance Analysis Alex 1\",\n\t\t\"FaqDescription\": \"Performance Analysis\",\n\t\t\"ParentId\": 0,\n\t\t\"ApplicationId\": 4,\n\t\t\"TicketTypeId\": 128,\n\t\t\"TicketType\": \"Change\",\n\t\t\"HasChildren\": false,\n\t\t\"Levelid\": 0,\n\t\t\"Isactive\": 1,\n\t\t\"FaqChild\": [{\n\t\t\t\"FaqId\": 8,\n\t\t\t\"FaqQuestion\": \"Performance Analysis Alex 2\",\n\t\t\t\"FaqDescription\": \"Performance Analysis\",\n\t\t\t\"ParentId\": 0,\n\t\t\t\"ApplicationId\": 4,\n\t\t\t\"TicketTypeId\": 128,\n\t\t\t\"TicketType\": \"Change\",\n\t\t\t\"HasChildren\": false,\n\t\t\t\"Levelid\": 0,\n\t\t\t\"Isactive\": 1,\n\t\t\t\"FaqChild\": [{\n\t\t\t\t\"FaqId\": 8,\n\t\t\t\t\"FaqQuestion\": \"Performance Analysis Alex 3\",\n\t\t\t\t\"FaqDescription\": \"Performance Analysis\",\n\t\t\t\t\"ParentId\": 0,\n\t\t\t\t\"ApplicationId\": 4,\n\t\t\t\t\"TicketTypeId\": 128,\n\t\t\t\t\"TicketType\": \"Change\",\n\t\t\t\t\"HasChildren\": false,\n\t\t\t\t\"Levelid\": 0,\n\t\t\t\t\"Isactive\": 1,\n\t\t\t\t\"FaqChild\": [{\n\t\t\t\t\t\"FaqId\": 8,\n\t\t\t\t\t\"FaqQuestion\": \"Performance Analysis Alex 4\",\n\t\t\t\t\t\"FaqDescription\": \"Performance Analysis\",\n\t\t\t\t\t\"ParentId\": 0,\n\t\t\t\t\t\"ApplicationId\": 4,\n\t\t\t\t\t\"TicketTypeId\": 128,\n\t\t\t\t\t\"TicketType\": \"Change\",\n\t\t\t\t\t\"HasChildren\": false,\n\t\t\t\t\t\"Levelid\": 0,\n\t\t\t\t\t\"Isactive\": 1,\n\t\t\t\t\t\"FaqChild\": []\n\t\t\t\t}]\n\t\t\t}]\n\t\t}]\n\t}]\n}]"
    }

}
