/*
 * Stand-in of Base64Image (com.nekoloop.base64image), which no registry serves: with(context)
 * .decode(base64).into(callback) turns a Base64 string into a Bitmap (see RequestDecode).
 */
package com.nekoloop.base64image;

import android.content.Context;

public class Base64Image {
    private Base64Image() {
    }

    public static Base64Image with(Context context) {
        return new Base64Image();
    }

    public RequestDecode decode(String encoded) {
        return new RequestDecode(encoded);
    }
}
