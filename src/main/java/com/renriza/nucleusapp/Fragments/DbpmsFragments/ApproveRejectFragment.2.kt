package com.renriza.nucleusapp.Fragments.DbpmsFragments

/**
 * Argument keys for this fragment's Bundle; file-private, so they never clash with keys elsewhere.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
