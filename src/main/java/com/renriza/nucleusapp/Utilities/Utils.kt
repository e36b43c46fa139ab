package com.renriza.nucleusapp.Utilities

import android.content.Context
import java.io.IOException

/**
 * Small shared helpers.
 */
object Utils {
    /**
     * Reads the asset named fileName (path under assets/, as given) as UTF-8; null when it cannot
     * be read.
     */
    @JvmStatic
    fun loadJSONFromAsset(context: Context, fileName: String): String? {
        return try {
            context.assets.open(fileName).use { String(it.readBytes(), Charsets.UTF_8) }
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
    }
}
