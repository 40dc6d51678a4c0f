// Stand-in for the Google Maps SDK (play-services-maps): the callback that receives a ready map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
