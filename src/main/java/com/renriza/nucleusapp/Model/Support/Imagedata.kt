package com.renriza.nucleusapp.Model.Support

class Imagedata{

    /**
     * Key and Value are independent nullable strings; nothing enforces their pairing.
     */
    internal var Key: String? = null
    internal var Value: String? = null
    internal var imagePath: String? = null
}
