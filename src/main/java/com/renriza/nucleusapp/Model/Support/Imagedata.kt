/*
 * Holds a key-value pair from JSON plus an unannotated imagePath that starts null.
 */
package com.renriza.nucleusapp.Model.Support

import com.google.gson.annotations.SerializedName

class Imagedata{

    @SerializedName("Key")
    internal var key: String? = null
    @SerializedName("Value")
    internal var value: String? = null
    internal var imagePath: String? = null
}
