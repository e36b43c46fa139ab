/*
 * Static helpers for a Wear app: reading JSON files bundled under the assets folder, scrolling
 * views with the rotary crown or bezel, formatting the current date and time in fixed US-locale
 * patterns, sorting ACCTransactionByTime records by weekday and into twelve two-hour slots,
 * working out minutes left before a UTC session expiry, finding a non-loopback IP address, sending
 * a launcher badge broadcast, and returning built-in default JSON payloads. The methods share no
 * state, and each call builds its own SimpleDateFormat. The transaction helpers form a chain:
 * getTransFinalDayValues asks isAvailableTransTimeValue for each slot key, and getStartAndEndDate
 * takes its pieces from getTodayDate's dash-separated output.
 */
package com.renriza.nucleusapp.WearHelper

import android.content.Context
import android.content.Intent
import android.support.wearable.input.RotaryEncoder
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.renriza.nucleusapp.WearModel.CommandCenter.ACCTransactionByTime
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.net.NetworkInterface
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A Kotlin object has one instance and declares no properties here, so callers use the methods
 * like static functions and calls do not affect each other.
 */
object CommonHelper {

    /**
     * Returns the whole asset text, or null when the asset cannot be opened or read.
     */
    fun loadJSONFromAsset(mContext: Context, fileName: String): String? {
        var json: String?
        var input: InputStream? = null
        // The try is an expression: its value is the decoded buffer on success, or the catch
        // block's null.
        json = try {
            // ".json" is always appended under the SampleJson folder, so fileName "menu" opens
            // "SampleJson/menu.json", while "menu.json" would look for
            // "SampleJson/menu.json.json".
            input = mContext.assets.open("SampleJson/$fileName.json")
            // The buffer is sized from available() and filled by the single read() call below.
            val size = input.available()
            val buffer = ByteArray(size)
            input.read(buffer)
            input.close()
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            String(buffer)
        } catch (ex: IOException) {
            // The failure is printed, not rethrown, so callers must handle a null result.
            ex.printStackTrace()
            null
        }

        return json
    }

    /**
     * Scroll with Rotary Encoder Bezel&Crown
     *
     * @param view
     */
    fun scrollRotaryListeners(mContext: FragmentActivity, view: View) {
        // Takes focus first so the view receives rotary generic-motion events. Any exception
        // during setup is swallowed, but the try does not cover the listener body, which runs
        // later for each event.
        try {
            // Make sure we have focus
            view.requestFocus()
            // Replaces any generic motion listener already set on the view.
            view.setOnGenericMotionListener{ v, event ->
                run {
                    // Only scroll actions from the rotary encoder are handled. Other generic
                    // motion returns false, so other handlers can still receive it.
                    if (event.action == MotionEvent.ACTION_SCROLL && RotaryEncoder.isFromRotaryEncoder(event)) {
                        // Don't forget the negation here
                        val delta: Float =
                            -RotaryEncoder.getRotaryAxisValue(event) * RotaryEncoder.getScaledScrollFactor(
                                mContext
                            )

                        // The rotary axis value is negated and multiplied by the device's scaled
                        // scroll factor, then rounded to whole pixels. For example, an axis value
                        // of 1.0 with a factor of 64 gives scrollBy(0, -64).
                        v.scrollBy(0, Math.round(delta))

                        // Return true if you don't want to call any other class' handlers
                        true
                    } else {
                        // Return false if this motion event is not a scrolling motion
                        false
                    }
                }
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * Formats the current moment in the default time zone as two-digit month, two-digit day and
     * four-digit year, separated by slashes.
     */
    fun getCurrentDate(): String {
        var strToday: String? = null
        try {
            // Get Current Date
            val c = Calendar.getInstance().time
            val df = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            // format returns a String rather than parsing, so strToday is set before the !! below.
            strToday = df.format(c)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return strToday!!
    }

    /**
     * Same behaviour as the FragmentActivity overload. A FragmentActivity argument resolves to
     * that more specific overload, and any other Context comes here.
     */
    fun scrollRotaryListeners(mContext: Context, view: View) {
        // As in the other overload, setup exceptions are swallowed and the listener returns true
        // only for rotary scroll events.
        try {
            // Make sure we have focus
            view.requestFocus()
            view.setOnGenericMotionListener{ v, event ->
                run {
                    if (event.action == MotionEvent.ACTION_SCROLL && RotaryEncoder.isFromRotaryEncoder(event)) {
                        // Don't forget the negation here
                        val delta: Float =
                            -RotaryEncoder.getRotaryAxisValue(event) * RotaryEncoder.getScaledScrollFactor(
                                mContext
                            )

                        v.scrollBy(0, Math.round(delta))

                        // Return true if you don't want to call any other class' handlers
                        true
                    } else {
                        // Return false if this motion event is not a scrolling motion
                        false
                    }
                }
            }
        } catch (ex: Exception) {
        }

    }

    /********
     * Returns the transactions whose weekday equals the given day string.
     * @param mTransactionByTimeArray
     * @param mDayString
     * @return
     */
    fun getTransParticularDayValues(
        mTransactionByTimeArray: ArrayList<ACCTransactionByTime>,
        mDayString: String
    ): ArrayList<ACCTransactionByTime> {
        // A fresh list is returned on each call, so the caller may change it without affecting the
        // input list.
        val transTimeArrayList = ArrayList<ACCTransactionByTime>()
        transTimeArrayList.clear()
        // Keeps input order. An empty input gives an empty list, and duplicate records are all
        // kept.
        for (i in mTransactionByTimeArray.indices) {
            // Kotlin == calls equals, so the match is case-sensitive and a null weekday simply
            // never matches.
            if (mTransactionByTimeArray[i].weekday == mDayString)
                transTimeArrayList.add(mTransactionByTimeArray[i])
        }
        return transTimeArrayList
    }

    /********
     * Builds the list of two-hourly time slots. A slot without a transaction gets the value "0".
     * @param mTransactionByTimeArray
     * @return
     */
    fun getTransFinalDayValues(mTransactionByTimeArray: ArrayList<ACCTransactionByTime>): ArrayList<ACCTransactionByTime> {
        // The result always has exactly twelve entries, in slot order 12am, 2am, 4am and so on up
        // to 10pm. Each branch differs only in its hour key.
        val transTimeArrayList = ArrayList<ACCTransactionByTime>()
        transTimeArrayList.clear()
        // 0..11 is inclusive, giving twelve iterations, one per two-hour slot.
        for (i in 0..11) {
            when (i) {
                0 -> {
                    val aTransTime1 = isAvailableTransTimeValue(mTransactionByTimeArray, "12am")
                    // A null value marks "not found" from isAvailableTransTimeValue. A found
                    // record whose own value is null is also treated as missing and replaced by a
                    // "0" placeholder.
                    if (aTransTime1.value != null) {
                        // The input record itself is added, not a copy, so later changes to the
                        // returned entry also change the caller's input list.
                        transTimeArrayList.add(aTransTime1)
                    } else {
                        // Placeholder for an empty slot: only value and hour are set here. Records
                        // whose hour is not one of the twelve keys, such as "3am", never appear in
                        // the result.
                        val tTrans = ACCTransactionByTime()
                        tTrans.value = "0"
                        tTrans.hour = "12am"
                        transTimeArrayList.add(tTrans)
                    }
                }
                1 -> {
                    val aTransTime2 = isAvailableTransTimeValue(mTransactionByTimeArray, "2am")
                    if (aTransTime2.value != null) {
                        transTimeArrayList.add(aTransTime2)
                    } else {
                        val tTrans = ACCTransactionByTime()
                        tTrans.value = "0"
                        tTrans.hour = "2am"
                        transTimeArrayList.add(tTrans)
                    }
                }
                2 -> {
                    val aTransTime3 = isAvailableTransTimeValue(mTransactionByTimeArray, "4am")
                    if (aTransTime3.value != null) {
                        transTimeArrayList.add(aTransTime3)
                    } else {
                        val tTrans = ACCTransactionByTime()
                        tTrans.value = "0"
                        tTrans.hour = "4am"
                        transTimeArrayList.add(tTrans)
                    }
                }
                3 -> {
                    val aTransTime4 = isAvailableTransTimeValue(mTransactionByTimeArray, "6am")
                    if (aTransTime4.value != null) {
                        transTimeArrayList.add(aTransTime4)
                    } else {
                        val tTrans = ACCTransactionByTime()
                        tTrans.value = "0"
                        tTrans.hour = "6am"
                        transTimeArrayList.add(tTrans)
                    }
                }
                4 -> {
                    val aTransTime5 = isAvailableTransTimeValue(mTransactionByTimeArray, "8am")
                    if (aTransTime5.value != null) {
                        transTimeArrayList.add(aTransTime5)
                    } else {
                        val tTrans = ACCTransactionByTime()
                        tTrans.value = "0"
                        tTrans.hour = "8am"
                        transTimeArrayList.add(tTrans)
                    }
                }
                5 -> {
                    val aTransTime6 = isAvailableTransTimeValue(mTransactionByTimeArray, "10am")
                    if (aTransTime6.value != null) {
                        transTimeArrayList.add(aTransTime6)
                    } else {
                        val tTrans = ACCTransactionByTime()
                        tTrans.value = "0"
                        tTrans.hour = "10am"
                        transTimeArrayList.add(tTrans)
                    }
                }
                6 -> {
                    val aTransTime7 = isAvailableTransTimeValue(mTransactionByTimeArray, "12pm")
                    if (aTransTime7.value != null) {
                        transTimeArrayList.add(aTransTime7)
                    } else {
                        val tTrans = ACCTransactionByTime()
                        tTrans.value = "0"
                        tTrans.hour = "12pm"
                        transTimeArrayList.add(tTrans)
                    }
                }
                7 -> {
                    val aTransTime8 = isAvailableTransTimeValue(mTransactionByTimeArray, "2pm")
                    if (aTransTime8.value != null) {
                        transTimeArrayList.add(aTransTime8)
                    } else {
                        val tTrans = ACCTransactionByTime()
                        tTrans.value = "0"
                        tTrans.hour = "2pm"
                        transTimeArrayList.add(tTrans)
                    }
                }
                8 -> {
                    val aTransTime9 = isAvailableTransTimeValue(mTransactionByTimeArray, "4pm")
                    if (aTransTime9.value != null) {
                        transTimeArrayList.add(aTransTime9)
                    } else {
                        val tTrans = ACCTransactionByTime()
                        tTrans.value = "0"
                        tTrans.hour = "4pm"
                        transTimeArrayList.add(tTrans)
                    }
                }
                9 -> {
                    val aTransTime10 = isAvailableTransTimeValue(mTransactionByTimeArray, "6pm")
                    if (aTransTime10.value != null) {
                        transTimeArrayList.add(aTransTime10)
                    } else {
                        val tTrans = ACCTransactionByTime()
                        tTrans.value = "0"
                        tTrans.hour = "6pm"
                        transTimeArrayList.add(tTrans)
                    }
                }
                10 -> {
                    val aTransTime11 = isAvailableTransTimeValue(mTransactionByTimeArray, "8pm")
                    if (aTransTime11.value != null) {
                        transTimeArrayList.add(aTransTime11)
                    } else {
                        val tTrans = ACCTransactionByTime()
                        tTrans.value = "0"
                        tTrans.hour = "8pm"
                        transTimeArrayList.add(tTrans)
                    }
                }
                11 -> {
                    val aTransTime12 = isAvailableTransTimeValue(mTransactionByTimeArray, "10pm")
                    if (aTransTime12.value != null) {
                        transTimeArrayList.add(aTransTime12)
                    } else {
                        val tTrans = ACCTransactionByTime()
                        tTrans.value = "0"
                        tTrans.hour = "10pm"
                        transTimeArrayList.add(tTrans)
                    }
                }
            }
        }
        return transTimeArrayList
    }

    /**
     * Formats the current day in the default time zone as an English three-letter weekday
     * abbreviation, such as "Mon", because of the "EEE" pattern with Locale.US.
     */
    fun getTodayDay(): String {
        var strToday: String? = null
        try {
            // Get Current Date
            val c = Calendar.getInstance().time
            val df = SimpleDateFormat("EEE", Locale.US)
            strToday = df.format(c)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return strToday!!
    }

    /********
     * We will check response transaction of time is available or not. Returns available transaction by time value.
     * @param mTransactionByTimeArray
     * @param transTimeKey
     * @return
     */
    fun isAvailableTransTimeValue(
        mTransactionByTimeArray: ArrayList<ACCTransactionByTime>,
        transTimeKey: String
    ): ACCTransactionByTime {
        // This fresh object is returned only when no record matches the key.
        val aTrans = ACCTransactionByTime()
        for (i in mTransactionByTimeArray.indices) {
            // The first record with an equal hour wins. With hours ["2am", "2am"], the first
            // record is returned and the second is never used.
            if (mTransactionByTimeArray[i].hour == transTimeKey) {
                // Returns the caller's own instance, so getTransFinalDayValues puts the input
                // records directly into its result.
                return mTransactionByTimeArray[i]
            }
        }
        // The value is set to null explicitly so that callers checking value != null can tell "not
        // found" apart from a real record.
        aTrans.value = null
        return aTrans
    }

    /**
     * Default cylinder data for the given vertical as a JSON string
     *
     * @param verticalName
     *
     * @return
     */
    fun loadCCCylinderData(verticalName: String): String {
        // verticalName is quoted, so a quote or backslash in it keeps the result valid JSON.
        // Every numeric field here is a JSON string, not a number.
        return "[{\"AFTEName\":" + JSONObject.quote(verticalName) + "," +
                "\"Utilized\":\"" + "0" + "\"," +
                "\"Pending\":\"" + "0" + "\"," +
                "\"FillColor\":\"" + "#FFA500" + "\"," +
                "\"EmptyColor\":\"" + "#dddddd" + "\"," +
                "\"Capacity\":\"" + "0" + "\"," +
                "\"Actual\":\"" + "0" + "\"" +
                "}]"
    }

    /**
     * Parses expiredTime as a UTC timestamp in the form day-month-year hours:minutes:seconds. It
     * returns the minutes part of the gap to now, or null if the text cannot be parsed.
     */
    fun findSessionExpiredTime(expiredTime: String): Int? {
        // From UTC to Local Time
        val dfOne = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
        // Fixes the input's zone, so the same text always means the same instant whatever the
        // device zone is. SimpleDateFormat is lenient by default, so an out-of-range field such as
        // day 32 rolls over into the next month instead of failing.
        dfOne.timeZone = TimeZone.getTimeZone("UTC")
        var dfOneDate: Date? = null
        try {
            dfOneDate = dfOne.parse(expiredTime)

            val dfTwo = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
            dfTwo.timeZone = TimeZone.getDefault()
            // Re-expresses the expiry instant as wall-clock text in the device's default zone. It
            // is parsed back below with the same default zone, so the same instant is recovered.
            val strSessionLocalTimeZone = dfTwo.format(dfOneDate)

            // Convert from Current DateTime (in Local Time Zone)
            val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
            // Formatting and parsing the current time drops its milliseconds, so both sides of the
            // difference are whole seconds.
            val currentDateTime = sdf.parse(sdf.format(Date()))

            val mDate1 = sdf.parse(strSessionLocalTimeZone)
            val mDate2 = currentDateTime

            // The difference in milliseconds is positive when the expiry is still ahead and
            // negative once it has passed.
            val difference = mDate1!!.time - mDate2.time

            // Integer division truncates toward zero, so whole days keep the sign of the
            // difference.
            val days = (difference / (1000 * 60 * 60 * 24)).toInt()
            // Hours are what is left after whole days are removed. That remainder is under a day,
            // so toInt cannot overflow.
            val hours = (difference - 1000L * 60 * 60 * 24 * days).toInt() / (1000 * 60 * 60)
            // Minutes are only what is left after whole days and hours, not the total minutes. For
            // example, 90 minutes (5,400,000 ms) gives days 0, hours 1, min 30, so 30 is returned.
            // A gap of minus 90 minutes gives -1 hour and -30.
            var min = (difference - (days * (1000L * 60 * 60 * 24) + hours * (1000L * 60 * 60))).toInt() / (1000 * 60)

            var remainingMinutes = 0
            if (hours < 0) {
                remainingMinutes = -1
            } else if (hours == 0) {
                remainingMinutes = 0
            } else if (hours > 0) {
                remainingMinutes = 1
            }

            Log.i("===== Remaining Minutes", " :: $min")
            return min

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Goes through interfaces and their addresses in enumeration order, skips loopback addresses,
     * and returns the first address of the requested family. It returns "" when none is found or
     * when any exception occurs.
     */
    fun getIPAddress(useIPv4: Boolean): String {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        // Address text with no colon is treated as IPv4, and any text with a colon
                        // is treated as IPv6.
                        val isIPv4 = sAddr.indexOf(':') < 0

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr
                        } else {
                            if (!isIPv4) {
                                // For IPv6, any text from '%' onward is cut off, and the rest is
                                // uppercased on both branches.
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                return if (delim < 0)
                                    sAddr.toUpperCase()
                                else
                                    sAddr.substring(
                                        0,
                                        delim
                                    ).toUpperCase()
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        } // eat exceptions
        return ""
    }

    /**
     * Turns text in the form year-month-day 24-hour time into 12-hour time with an AM/PM marker,
     * such as "14:05:00" becoming "02:05 PM".
     */
    fun getTime(strDate: String?): String {
        var strNewDate: String? = null
        try {
            // Convert to 12-hour time
            val df = SimpleDateFormat("hh:mm aa", Locale.US)
            // The source pattern has no explicit locale or zone, so parsing uses the device
            // defaults.
            val dfSource = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = dfSource.parse(strDate)
            // When the text does not match, the catch leaves strNewDate null, and the !! below
            // then throws a NullPointerException to the caller.
            strNewDate = df.format(date)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return strNewDate!!
    }

    /**
     * Same as getCurrentDate but with dashes. getStartAndEndDate relies on this dash form when it
     * splits the string.
     */
    fun getTodayDate(): String {
        var strToday: String? = null
        try {
            // Get Current Date
            val c = Calendar.getInstance().time
            val df = SimpleDateFormat("MM-dd-yyyy", Locale.US)
            strToday = df.format(c)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return strToday!!
    }

    fun getStartAndEndDate(): String {
        var dateConcat: String? = null
        try {
            // Splitting on "-" gives [month, day, year], and the day is replaced with "01", giving
            // the first day of the current month.
            dateConcat = getTodayDate().split("-")[0] + "-01-" + getTodayDate().split("-")[2]
            // The result is the month start and today joined by one space, in the pattern
            // "MM-01-yyyy MM-dd-yyyy".
            return "$dateConcat ${getTodayDate()}"

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return dateConcat!!
    }

    /**
     * Sends the count as a broadcast with this app's package name and launcher activity class in
     * the extras.
     */
    fun setBadge(context: Context, count: Int) {
        // If no launcher activity of this package is found, nothing is sent and the method returns
        // silently.
        val launcherClassName = getLauncherClassName(context) ?: return
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", count)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", launcherClassName)
        context.sendBroadcast(intent)
    }

    /**
     * Finds the launcher activity class name of this app.
     *
     * @param context
     * @return
     */
    fun getLauncherClassName(context: Context): String? {
        // Asks the package manager for every activity that handles the MAIN action with the
        // LAUNCHER category.
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val resolveInfos = pm.queryIntentActivities(intent, 0)
        for (resolveInfo in resolveInfos) {
            val pkgName = resolveInfo.activityInfo.applicationInfo.packageName
            // Packages are compared ignoring case, and the first match in the returned list
            // decides the result.
            if (pkgName.equals(context.packageName, ignoreCase = true)) {
                // activityInfo.name is the activity's class name, which setBadge sends as the
                // class-name extra.
                return resolveInfo.activityInfo.name
            }
        }
        // Null means this package has no launcher activity in the query result.
        return null
    }

    /**
     * Default command center data as a JSON string
     *
     * @return
     */
    fun getCCenterData(): String {
        // Fixed payload in which every count is the JSON string "0", not a number. The Kotlin text
        // "0\\/day" produces the JSON escape \/, which a JSON parser reads as "0/day".
        return "{\n" +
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
                "\t\t\"successRate\": \"0\"\n" +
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
    }

    fun loadDrawerMenusList(): String {
        // Fixed menu payload of two applications. Both carry ApplicationId 13, their KPIId values
        // 10 to 13 are distinct, and Status is the string "True", not a JSON boolean.
        return "[{\n" +
                "\t\"ApplicationId\": 13,\n" +
                "\t\"ApplicationName\": \"AFTE 2.0\",\n" +
                "\t\"KpiList\": [{\n" +
                "\t\t\"KPIId\": 10,\n" +
                "\t\t\"KPIName\": \"Ground Station\",\n" +
                "\t\t\"Status\": \"True\"\n" +
                "\t}, {\n" +
                "\t\t\"KPIId\": 11,\n" +
                "\t\t\"KPIName\": \"Command Center\",\n" +
                "\t\t\"Status\": \"True\"\n" +
                "\t}, {\n" +
                "\t\t\"KPIId\": 12,\n" +
                "\t\t\"KPIName\": \"VRM\",\n" +
                "\t\t\"Status\": \"True\"\n" +
                "\t}]\n" +
                "}, {\n" +
                "\t\"ApplicationId\": 13,\n" +
                "\t\"ApplicationName\": \"DBPMS 2.0\",\n" +
                "\t\"KpiList\": [{\n" +
                "\t\t\"KPIId\": 13,\n" +
                "\t\t\"KPIName\": \"Inbox\",\n" +
                "\t\t\"Status\": \"True\"\n" +
                "\t}]\n" +
                "}]"
    }

    /**
     * Fixed payload whose keys must be read exactly as spelled here. Unlike getCCenterData, its
     * counts are JSON numbers. performanceTrend holds twelve identical zero entries, and
     * VerticalName is JSON null.
     */
    fun loadGroundStationDetails(): String {
        return "{\n" +
                "        \"serverStatus\": {\n" +
                "            \"CPUPeerc\": \"0\",\n" +
                "            \"StoragePerc\": \"0\",\n" +
                "            \"RAMLoadPerc\": \"0\"\n" +
                "        },\n" +
                "        \"performanceAnalysis\": {\n" +
                "            \"Started\": 1,\n" +
                "            \"Paused\": 0,\n" +
                "            \"Modified\": 0,\n" +
                "            \"Stopped\": 0,\n" +
                "            \"ReadyToRun\": 0,\n" +
                "            \"MovedToManual\": 0\n" +
                "        },\n" +
                "        \"performanceTrend\": [\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            }\n" +
                "        ],\n" +
                "        \"successRate\": [\n" +
                "            {\n" +
                "                \"VerticalId\": 0,\n" +
                "                \"VerticalName\": null,\n" +
                "                \"TotalPerc\": 0,\n" +
                "                \"CompletedPerc\": 0,\n" +
                "                \"ExeType\": \"Banking and Finance\",\n" +
                "                \"SuccessRate\": 100,\n" +
                "                \"MaxValue\": 100\n" +
                "            }\n" +
                "        ]\n" +
                "    }"
    }

}
