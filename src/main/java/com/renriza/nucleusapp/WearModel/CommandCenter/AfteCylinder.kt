package com.renriza.nucleusapp.WearModel.CommandCenter

/**
 * Colors, counts and the name are all plain strings with no format checks. Utilized, Capacity,
 * Actual and Pending are not tied to each other here, so no sum is enforced.
 */
class AfteCylinder {
    private var FillColor: String? = null
    private var Utilized: String? = null
    private var EmptyColor: String? = null
    private var Capacity: String? = null
    private var AFTEName: String? = null
    private var Actual: String? = null
    private var Pending: String? = null

    fun getFillColor(): String? {
        return FillColor
    }

    fun setFillColor(FillColor: String) {
        this.FillColor = FillColor
    }

    fun getUtilized(): String? {
        return Utilized
    }

    fun setUtilized(Utilized: String) {
        this.Utilized = Utilized
    }

    fun getEmptyColor(): String? {
        return EmptyColor
    }

    fun setEmptyColor(EmptyColor: String) {
        this.EmptyColor = EmptyColor
    }

    fun getCapacity(): String? {
        return Capacity
    }

    fun setCapacity(Capacity: String) {
        this.Capacity = Capacity
    }

    fun getAFTEName(): String? {
        return AFTEName
    }

    fun setAFTEName(AFTEName: String) {
        this.AFTEName = AFTEName
    }

    fun getActual(): String? {
        return Actual
    }

    fun setActual(Actual: String) {
        this.Actual = Actual
    }

    fun getPending(): String? {
        return Pending
    }

    fun setPending(Pending: String) {
        this.Pending = Pending
    }

    /**
     * Output is labelled "ClassPojo", not the class name, like the other models in this package.
     */
    override fun toString(): String {
        return "ClassPojo [FillColor = $FillColor, Utilized = $Utilized, EmptyColor = $EmptyColor, Capacity = $Capacity, AFTEName = $AFTEName, Actual = $Actual, Pending = $Pending]"
    }
}
