package com.renriza.nucleusapp.WearModel.GroundStation

/**
 * Fields stay private. A public property would generate a getter with the same JVM signature as
 * the explicit get function, and it would not compile.
 */
class RpaData {
    private var AA: String? = null
    private var BluePrism: String? = null
    private var UIpath: String? = null
    private var AFTE: String? = null

    fun getAA(): String? {
        return AA
    }

    fun setAA(aa: String) {
        AA = aa
    }

    fun getBluePrism(): String? {
        return BluePrism
    }

    fun setBluePrism(bluePrism: String) {
        BluePrism = bluePrism
    }

    fun getUIpath(): String? {
        return UIpath
    }

    fun setUIpath(uiPath: String) {
        UIpath = uiPath
    }

    fun getAFTE(): String? {
        return AFTE
    }

    fun setAFTE(afte: String) {
        AFTE = afte
    }

    override fun toString(): String {
        return "ClassPojo [AA = $AA, BluePrism = $BluePrism, UIpath = $UIpath, AFTE = $AFTE]"
    }
}
