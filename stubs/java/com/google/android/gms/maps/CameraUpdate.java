/*
 * Stand-in of Google Maps' CameraUpdate (com.google.android.gms.maps), see model/LatLng: a camera
 * move, applied by GoogleMap.moveCamera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
