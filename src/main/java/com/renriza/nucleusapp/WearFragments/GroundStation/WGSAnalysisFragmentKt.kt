@file:JvmName("WGSAnalysisFragmentKt")

package com.renriza.nucleusapp.WearFragments.GroundStation

/**
 * Argument keys used by [WGSAnalysisFragment.newInstance].
 */
private const val ARG_PARAM1 = "param1"
/**
 * Must equal the literal keys newInstance writes into the arguments Bundle.
 */
private const val ARG_PARAM2 = "param2"
