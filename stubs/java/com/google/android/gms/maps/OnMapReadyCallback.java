/*
 * Stand-in of Google Maps' OnMapReadyCallback (com.google.android.gms.maps), see model/LatLng.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
