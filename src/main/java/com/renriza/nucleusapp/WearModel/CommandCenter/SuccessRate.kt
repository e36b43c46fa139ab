/*
 * Carries six outcome figures as nullable text, including a successRate field that shares the
 * class's name. No arithmetic links them: successRate is stored as given, not computed from the
 * other five fields. CommandCenterDetails holds one instance.
 */
package com.renriza.nucleusapp.WearModel.CommandCenter

class SuccessRate {
    @JvmField var fiftyPercent: String? = null
    @JvmField var unsuccessful: String? = null
    @JvmField var manualQueue: String? = null
    @JvmField var outOfScope: String? = null
    @JvmField var hundredPercent: String? = null
    /**
     * Named like the class; getSuccessRate here returns this String, while
     * CommandCenterDetails.getSuccessRate returns the SuccessRate object.
     */
    @JvmField var successRate: String? = null

    fun getFiftyPercent(): String? {
        return fiftyPercent
    }

    fun setFiftyPercent(fiftyPercent: String) {
        this.fiftyPercent = fiftyPercent
    }

    fun getUnsuccessful(): String? {
        return unsuccessful
    }

    fun setUnsuccessful(unsuccessful: String) {
        this.unsuccessful = unsuccessful
    }

    fun getManualQueue(): String? {
        return manualQueue
    }

    fun setManualQueue(manualQueue: String) {
        this.manualQueue = manualQueue
    }

    fun getOutOfScope(): String? {
        return outOfScope
    }

    fun setOutOfScope(outOfScope: String) {
        this.outOfScope = outOfScope
    }

    fun getHundredPercent(): String? {
        return hundredPercent
    }

    fun setHundredPercent(hundredPercent: String) {
        this.hundredPercent = hundredPercent
    }

    fun getSuccessRate(): String? {
        return successRate
    }

    fun setSuccessRate(successRate: String) {
        this.successRate = successRate
    }

    override fun toString(): String {
        return "ClassPojo [fiftyPercent = $fiftyPercent, unsuccessful = $unsuccessful, manualQueue = $manualQueue, outOfScope = $outOfScope, hundredPercent = $hundredPercent, successRate = $successRate]"
    }
}
