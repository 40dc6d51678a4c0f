// Stand-in for the Google Maps SDK (play-services-maps): a marker on the stand-in map, shown as a view there.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

/**
 * Position, title and snippet are fixed here; the SDK's Marker can change them with setters.
 */
public final class Marker {
    private final GoogleMap map;
    private final View view;
    private final LatLng position;
    private final String title;
    private final String snippet;

    public Marker(GoogleMap map, View view, MarkerOptions options) {
        this.map = map;
        this.view = view;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this, view);
    }

    public void remove() {
        map.removeMarker(this, view);
    }
}
