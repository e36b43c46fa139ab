package com.renriza.nucleusapp.WearModel

/**
 * Holds every value as a nullable String. Nothing here parses or validates them, so callers
 * convert ErrorTime, date or Progress themselves.
 */
class GSErrorTrend {
    private var Time: String? = null
    private var value: String? = null
    private var ErrorTime: String? = null
    private var Strreturn: String? = null
    private var ErrorMsg: String? = null
    private var Column1: String? = null
    private var date: String? = null
    private var Column2: String? = null
    private var Progress: String? = null

    fun getTime(): String? {
        return Time
    }

    /**
     * Setters accept only non-null Strings, so once a field is set it cannot be cleared back to
     * null through this class.
     */
    fun setTime(Time: String) {
        this.Time = Time
    }

    fun getValue(): String? {
        return value
    }

    fun setValue(value: String) {
        this.value = value
    }

    fun getErrorTime(): String? {
        return ErrorTime
    }

    fun setErrorTime(ErrorTime: String) {
        this.ErrorTime = ErrorTime
    }

    fun getStrreturn(): String? {
        return Strreturn
    }

    fun setStrreturn(Strreturn: String) {
        this.Strreturn = Strreturn
    }

    fun getErrorMsg(): String? {
        return ErrorMsg
    }

    fun setErrorMsg(ErrorMsg: String) {
        this.ErrorMsg = ErrorMsg
    }

    fun getColumn1(): String? {
        return Column1
    }

    fun setColumn1(Column1: String) {
        this.Column1 = Column1
    }

    fun getDate(): String? {
        return date
    }

    fun setDate(date: String) {
        this.date = date
    }

    fun getColumn2(): String? {
        return Column2
    }

    fun setColumn2(Column2: String) {
        this.Column2 = Column2
    }

    fun getProgress(): String? {
        return Progress
    }

    fun setProgress(Progress: String) {
        this.Progress = Progress
    }

    /**
     * Unset fields print as "null". A fresh instance gives "ClassPojo [Time = null, value = null,
     * ...]".
     */
    override fun toString(): String {
        return "ClassPojo [Time = $Time, value = $value, ErrorTime = $ErrorTime, Strreturn = $Strreturn, ErrorMsg = $ErrorMsg, Column1 = $Column1, date = $date, Column2 = $Column2, Progress = $Progress]"
    }
}
