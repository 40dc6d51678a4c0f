// Stand-in for the Google Maps SDK (play-services-maps): a map drawn as a plain FrameLayout, no tiles. Each marker is
// an ImageView of its icon (content description = title) at its icon's size, its anchor on the marker's spot: the
// position projected by Web Mercator (256 dp tiles) from the camera, which the surface's centre shows. Tapping a
// marker shows the info window from the adapter above it, tapping the window calls the info window click listener,
// tapping the map beside them closes the window.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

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

    private static final float MAX_ZOOM = 21;

    final FrameLayout surface;
    private final UiSettings uiSettings = new UiSettings();
    private final Map<View, MarkerOptions> markers = new LinkedHashMap<>();
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private View infoWindow;
    private View infoWindowMarker;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private boolean buildingsEnabled;
    private boolean myLocationEnabled;

    GoogleMap(Context context) {
        surface = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                placeViews();
            }
        };
        surface.setOnClickListener(v -> hideInfoWindow());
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
        markers.put(view, options);
        surface.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    /** Called by Marker. */
    public void removeMarker(Marker marker, View view) {
        if (infoWindow != null && infoWindow.getTag() == marker) {
            hideInfoWindow();
        }
        markers.remove(view);
        surface.removeView(view);
    }

    /** Called by Marker: shows the adapter's window (or its contents, or the title) above the marker's view. */
    public void showInfoWindow(Marker marker, View markerView) {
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
        infoWindowMarker = markerView;
        surface.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            surface.removeView(infoWindow);
            infoWindow = null;
        }
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (update.bounds == null) {
            zoom = update.zoom;
        } else {
            // The zoom at which the bounds span the room left inside the padding, in the tighter direction.
            LatLngBounds bounds = update.bounds;
            double scale = Math.min((update.width - 2 * update.padding) / (x(bounds.northeast) - x(bounds.southwest)),
                    (update.height - 2 * update.padding) / (y(bounds.southwest) - y(bounds.northeast)));
            zoom = (float) Math.min(MAX_ZOOM, Math.log(scale / tileSize()) / Math.log(2));
        }
        surface.requestLayout();
    }

    /** Moves at once: the stand-in draws no frames in between. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Lays each marker's view out with its anchor on its spot, then the info window above its marker, inside the map. */
    private void placeViews() {
        double scale = tileSize() * Math.pow(2, zoom);
        for (Map.Entry<View, MarkerOptions> entry : markers.entrySet()) {
            View view = entry.getKey();
            MarkerOptions options = entry.getValue();
            int left = (int) Math.round((x(options.getPosition()) - x(target)) * scale + surface.getWidth() / 2.0
                    - options.getAnchorU() * view.getMeasuredWidth());
            int top = (int) Math.round((y(options.getPosition()) - y(target)) * scale + surface.getHeight() / 2.0
                    - options.getAnchorV() * view.getMeasuredHeight());
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
        if (infoWindow != null) {
            int width = infoWindow.getMeasuredWidth();
            int height = infoWindow.getMeasuredHeight();
            int left = Math.max(0, Math.min(surface.getWidth() - width, (infoWindowMarker.getLeft() + infoWindowMarker.getRight() - width) / 2));
            int top = infoWindowMarker.getTop() >= height ? infoWindowMarker.getTop() - height : infoWindowMarker.getBottom();
            infoWindow.layout(left, top, left + width, top + height);
        }
    }

    /** The width of the world at zoom 0, in pixels. */
    private float tileSize() {
        return 256 * surface.getResources().getDisplayMetrics().density;
    }

    /** Web Mercator: the share of the world's width west of the point. */
    private static double x(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    /** Web Mercator: the share of the world's height north of the point. */
    private static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
