/*
 * Builds the complete info window for a map marker. It inflates a custom layout and fills the
 * title and subtitle from the marker. When the presenter reports a user location, it also labels
 * the route button with the straight-line distance to the marker. A non-null view from
 * getInfoWindow replaces the map's default frame. If inflation fails, both methods return null and
 * the map falls back to its default window.
 */
package de.rensavo.hsv.fragments.anchor.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.galvimex.andhambourg.R;

public class BlueMapCustomInfoWindow implements GoogleMap.InfoWindowAdapter {

    @NonNull
    private Context context;

    @NonNull
    private MapPresenter presenter;

    BlueMapCustomInfoWindow(@NonNull Context context, @NonNull MapPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getInfoWindow(@NonNull Marker marker) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stays null when no inflater is available, which makes the map use its default window.
        View rootView = null;
        if (layoutInflater != null) {
            // Passing no parent is why the lint warning is suppressed; the map measures the
            // returned view itself.
            rootView = layoutInflater.inflate(R.layout.blue_map_custom_info_window, null);
        }
        if (rootView != null) {
            TextView titleTextView = rootView.findViewById(R.id.mapInfoWindowTitle);
            TextView snippetTextView = rootView.findViewById(R.id.mapInfoWindowSubtitle);
            Button calculateRouteButton = rootView.findViewById(R.id.mapInfoWindowRouteButton);

            titleTextView.setText(marker.getTitle());
            snippetTextView.setText(marker.getSnippet());

            // Without a known location the route button keeps the text from the layout.
            Location userLocation = presenter.getUserLocation();
            if (userLocation != null) {
                // distanceBetween writes the distance in meters into index 0 of this array.
                float[] distanceArray = new float[1];
                Location.distanceBetween(userLocation.getLatitude(), userLocation.getLongitude(),
                        marker.getPosition().latitude, marker.getPosition().longitude, distanceArray);
                String distanceText;
                // Exactly 1000 m still takes the meters branch. The cast runs before the division,
                // so 2999.6 m becomes 2999 / 1000 = 2 kilometers, truncated rather than rounded.
                if (distanceArray[0] > 1000.0F) {
                    distanceText = context.getString(R.string.distance_kilometers, ((int) distanceArray[0] / 1000));
                } else {
                    distanceText = context.getString(R.string.distance_meters, ((int) distanceArray[0]));
                }
                calculateRouteButton.setText(context.getString(R.string.calculate_route_string_with_distance, distanceText));
            }
        }
        return rootView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
