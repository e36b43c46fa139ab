/*
 * Stand-in of Google Maps' Marker (com.google.android.gms.maps.model), see LatLng: a marker that
 * GoogleMap.addMarker placed, made from its MarkerOptions.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
