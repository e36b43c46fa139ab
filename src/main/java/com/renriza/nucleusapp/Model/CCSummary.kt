package com.renriza.nucleusapp.Model

/**
 * All twenty fields are lateinit, so each must be assigned before it is read. Percentages and
 * values are held as text.
 */
class CCSummary {
    lateinit var position: String
    lateinit var percentageText2: String
    lateinit var percentageText1: String
    lateinit var percentageText3: String
    lateinit var subtitleVal2: String
    lateinit var subtitleVal1: String
    lateinit var subtitleVal4: String
    lateinit var subtitleVal3: String
    lateinit var percentage2: String
    lateinit var performanceName: String
    lateinit var percentage3: String
    lateinit var TitleMain: String
    lateinit var subtitleVal5: String
    lateinit var subtitleTotalPending: String
    lateinit var subTitle5: String
    lateinit var subTitle4: String
    lateinit var subTitle1: String
    lateinit var subTitleTotal: String
    lateinit var subTitle3: String
    lateinit var subTitle2: String
    /**
     * Reads every field, so this throws UninitializedPropertyAccessException while any one is
     * unassigned. Keep it in step with the field list.
     */
    override fun toString(): String {
        return "ClassPojo [position = $position, percentageText2 = $percentageText2, percentageText1 = $percentageText1, percentageText3 = $percentageText3, subtitleVal2 = $subtitleVal2, subtitleVal1 = $subtitleVal1, subtitleVal4 = $subtitleVal4, subtitleVal3 = $subtitleVal3, percentage2 = $percentage2, performanceName = $performanceName, percentage3 = $percentage3, TitleMain = $TitleMain, subtitleVal5 = $subtitleVal5, subtitleTotalPending = $subtitleTotalPending, subTitle5 = $subTitle5, subTitle4 = $subTitle4, subTitle1 = $subTitle1, subTitleTotal = $subTitleTotal, subTitle3 = $subTitle3, subTitle2 = $subTitle2]"
    }
}
