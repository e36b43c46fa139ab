package com.renriza.nucleusapp.Model

import android.graphics.drawable.Drawable

class PackageInformation {
    /**
     * Internal, so only code in this module can read or set these.
     */
    internal var AppIcon: Drawable? = null
    internal var ApplicationName: String? = null
    internal var PackageName: String? = null
}
