package com.renriza.nucleusapp.Helper

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.Support.FaqChild

import java.util.ArrayList

/**
 * Subclassing TypeToken keeps the ArrayList<FaqChild> element type at runtime for Gson.
 */
internal class CommonHelperBindSecondLeelObjectMappingFAQS1 : TypeToken<ArrayList<FaqChild>>()
