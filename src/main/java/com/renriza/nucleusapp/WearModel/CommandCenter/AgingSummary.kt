/*
 * Carries an aging breakdown as six nullable text fields: a total plus five buckets named by day
 * ranges. Nothing here sums the buckets or checks them against total, and no field is parsed, so
 * callers convert to numbers themselves. CommandCenterDetails holds one instance.
 */
package com.renriza.nucleusapp.WearModel.CommandCenter

class AgingSummary {
    @JvmField var total: String? = null
    @JvmField var aboveSixDays: String? = null
    @JvmField var lessOneDay: String? = null
    @JvmField var threeToFourDays: String? = null
    @JvmField var oneToTwoDays: String? = null
    @JvmField var fiveToSixDays: String? = null

    fun getTotal(): String? {
        return total
    }

    fun setTotal(total: String) {
        this.total = total
    }

    fun getAboveSixDays(): String? {
        return aboveSixDays
    }

    fun setAboveSixDays(aboveSixDays: String) {
        this.aboveSixDays = aboveSixDays
    }

    fun getLessOneDay(): String? {
        return lessOneDay
    }

    fun setLessOneDay(lessOneDay: String) {
        this.lessOneDay = lessOneDay
    }

    fun getThreeToFourDays(): String? {
        return threeToFourDays
    }

    fun setThreeToFourDays(threeToFourDays: String) {
        this.threeToFourDays = threeToFourDays
    }

    fun getOneToTwoDays(): String? {
        return oneToTwoDays
    }

    fun setOneToTwoDays(oneToTwoDays: String) {
        this.oneToTwoDays = oneToTwoDays
    }

    fun getFiveToSixDays(): String? {
        return fiveToSixDays
    }

    fun setFiveToSixDays(fiveToSixDays: String) {
        this.fiveToSixDays = fiveToSixDays
    }

    /**
     * Null fields print as the word null, e.g. total "40" alone gives ClassPojo [total = 40,
     * aboveSixDays = null, ...].
     */
    override fun toString(): String {
        return "ClassPojo [total = $total, aboveSixDays = $aboveSixDays, lessOneDay = $lessOneDay, threeToFourDays = $threeToFourDays, oneToTwoDays = $oneToTwoDays, fiveToSixDays = $fiveToSixDays]"
    }
}
