// Stand-in for the Google Maps SDK (play-services-maps): a map drawn as a plain FrameLayout. Each marker is an
// ImageView of its icon (content description = title); tapping it shows the info window from the adapter, tapping
// the window calls the info window click listener. Camera moves are kept as the current camera.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    final FrameLayout surface;
    private final UiSettings uiSettings = new UiSettings();
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private View infoWindow;
    private CameraUpdate camera;
    private boolean buildingsEnabled;
    private boolean myLocationEnabled;

    GoogleMap(FrameLayout surface) {
        this.surface = surface;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    /** Like the real map, the location layer needs a location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && surface.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && surface.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** Nothing to load here: the map counts as loaded right away. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            surface.post(callback::onMapLoaded);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(surface.getContext());
        if (options.getIcon() != null) {
            options.getIcon().applyTo(view);
        }
        view.setContentDescription(options.getTitle());
        Marker marker = new Marker(this, view, options);
        view.setOnClickListener(v -> marker.showInfoWindow());
        surface.addView(view);
        return marker;
    }

    /** Called by Marker. */
    public void removeMarker(Marker marker, View view) {
        if (infoWindow != null && infoWindow.getTag() == marker) {
            hideInfoWindow();
        }
        surface.removeView(view);
    }

    /** Called by Marker: shows the adapter's window (or its contents, or the title) for the marker. */
    public void showInfoWindow(Marker marker) {
        hideInfoWindow();
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            TextView title = new TextView(surface.getContext());
            title.setText(marker.getTitle());
            window = title;
        }
        window.setTag(marker);
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindow = window;
        surface.addView(window);
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            surface.removeView(infoWindow);
            infoWindow = null;
        }
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }
}
