// Stand-in for the Google Maps SDK (play-services-maps): a camera move, to a point and zoom or to fit bounds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int width;
    final int height;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }
}
