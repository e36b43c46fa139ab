package com.renriza.nucleusapp.Fragments.DbpmsFragments

/**
 * Bundle argument keys; top-level private, so they are visible only in this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
