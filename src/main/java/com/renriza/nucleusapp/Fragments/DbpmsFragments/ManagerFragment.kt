package com.renriza.nucleusapp.Fragments.DbpmsFragments

/**
 * Bundle argument keys; top-level private, so identical names in sibling files do not conflict.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
