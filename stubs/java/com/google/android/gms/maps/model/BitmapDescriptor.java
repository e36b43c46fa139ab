/*
 * Stand-in of Google Maps' BitmapDescriptor (com.google.android.gms.maps.model), see LatLng: the
 * image of a marker, kept as a Bitmap.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
