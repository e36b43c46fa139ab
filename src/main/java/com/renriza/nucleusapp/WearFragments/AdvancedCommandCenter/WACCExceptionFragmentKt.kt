@file:JvmName("WACCExceptionFragmentKt")

package com.renriza.nucleusapp.WearFragments.AdvancedCommandCenter

/**
 * Bundle keys under which newInstance stores its two arguments.
 */
internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"
