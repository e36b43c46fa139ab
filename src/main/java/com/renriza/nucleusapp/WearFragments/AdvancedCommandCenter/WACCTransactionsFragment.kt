package com.renriza.nucleusapp.WearFragments.AdvancedCommandCenter

/**
 * Bundle keys for a fragment's two string arguments.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
