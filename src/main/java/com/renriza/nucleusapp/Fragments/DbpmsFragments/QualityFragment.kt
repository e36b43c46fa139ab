package com.renriza.nucleusapp.Fragments.DbpmsFragments

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Private to this file, so duplicates elsewhere in the package compile.
 */
private const val ARG_PARAM2 = "param2"
