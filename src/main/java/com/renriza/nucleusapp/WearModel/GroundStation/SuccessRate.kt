package com.renriza.nucleusapp.WearModel.GroundStation

/**
 * Only SuccessRate is numeric. MaxValue, TotalPerc and CompletedPerc stay strings and need parsing
 * before arithmetic.
 */
class SuccessRate {
    private var VerticalName: String? = null
    private var MaxValue: String? = null
    private var ExeType: String? = null
    /**
     * The field shares the class name. Inside this class, the bare name SuccessRate in the setter
     * refers to this field.
     */
    private var SuccessRate: Double? = null
    private var TotalPerc: String? = null
    private var CompletedPerc: String? = null
    private var VerticalId: String? = null

    fun getVerticalName(): String? {
        return VerticalName
    }

    fun setVerticalName(verticalName: String) {
        VerticalName = verticalName
    }

    fun getMaxValue(): String? {
        return MaxValue
    }

    fun setMaxValue(maxValue: String) {
        MaxValue = maxValue
    }

    fun getExeType(): String? {
        return ExeType
    }

    fun setExeType(exeType: String) {
        ExeType = exeType
    }

    fun getSuccessRate(): Double? {
        return SuccessRate
    }

    fun setSuccessRate(successRate: Double) {
        SuccessRate = successRate
    }

    fun getTotalPerc(): String? {
        return TotalPerc
    }

    fun setTotalPerc(totalPerc: String) {
        TotalPerc = totalPerc
    }

    fun getCompletedPerc(): String? {
        return CompletedPerc
    }

    fun setCompletedPerc(completedPerc: String) {
        CompletedPerc = completedPerc
    }

    fun getVerticalId(): String? {
        return VerticalId
    }

    fun setVerticalId(verticalId: String) {
        VerticalId = verticalId
    }


    /**
     * SuccessRate prints in Double form, so 95 shows as 95.0.
     */
    override fun toString(): String {
        return "ClassPojo [VerticalName = $VerticalName, MaxValue = $MaxValue, ExeType = $ExeType, SuccessRate = $SuccessRate, TotalPerc = $TotalPerc, CompletedPerc = $CompletedPerc, VerticalId = $VerticalId]"
    }
}
