/*
 * Pairs an attachment's Uri with a string path; both start null.
 */
package com.renriza.nucleusapp.Model.Support

import android.net.Uri

class AttachPath {


        internal var imagePathUri: Uri? = null
        internal var imagePath: String? = null

}
