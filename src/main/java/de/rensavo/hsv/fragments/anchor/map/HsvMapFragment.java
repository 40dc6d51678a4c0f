/*
 * Hosts the map tab. onCreateView embeds a SupportMapFragment. Its async callback creates the
 * MapPresenter, configures the map, starts the location lookup and installs the custom info window
 * and its click handler. A location arrives from either a one-shot network listener or the fused
 * provider's cached fix; both store it in the static lastKnownLocation and push it to the
 * presenter. The location button then cycles camera modes from that value. The filter button opens
 * BlueMapFilterFragment, and onDestroyView unregisters the presenter from the default EventBus.
 */
package de.rensavo.hsv.fragments.anchor.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.fragments.HsvFragment;
import de.rensavo.hsv.network.models.anchor.PlacesData;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.utils.SimpleLocationListener;
import de.rensavo.hsv.utils.Trackable;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class HsvMapFragment extends HsvFragment implements Trackable, MapPresenter.IMapView {

    @Nullable
    private SupportMapFragment mapFragment;

    @Nullable
    private MapPresenter presenter;

    /**
     * Static, so a fix obtained by one fragment instance is still used by later instances through
     * getUserLocation and cycleLocationMode.
     */
    @Nullable
    private static Location lastKnownLocation;

    /**
     * Static because the listener is created in the static requestUserLocation yet must be stopped
     * from onDestroy.
     */
    @Nullable
    private static MySimpleLocationListener activeLocationListener;

    @BindView(R.id.mapUserLocationButton)
    ImageButton userLocationButton;





    /**
     * Position in the three-step cycle of location button presses; it goes from 0 up to 3 and is
     * then reset to 0.
     */
    private int clickCount = 0;

    /**
     * Returns a new [HsvMapFragment] object.
     *
     * @return The new [HsvMapFragment] object.
     */
    public static HsvMapFragment newInstance() {
        return new HsvMapFragment();
    }

    @SuppressLint("MissingPermission")
    private static void requestUserLocation(@NonNull final MainActivity activity, @NonNull final MapPresenter presenter) {
        boolean locationGranted = activity.hasFineLocationPermission();
        // The my-location layer follows the permission state, so it is switched off while
        // permission is missing.
        presenter.setMyLocationLayerEnabled(locationGranted);
        if (!locationGranted) {
            // Re-runs this method from the permission callback once permission has been granted; a
            // denial ends the request.
            activity.requestFineLocationPermission((permissions, grantResults) -> {
                if (activity.hasFineLocationPermission()) {
                    requestUserLocation(activity, presenter);
                }
            });
        } else {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                MySimpleLocationListener simpleLocationListener = new MySimpleLocationListener(locationManager, presenter);
                activeLocationListener = simpleLocationListener;
                // Asks for network fixes at least 300 ms and 1000 m apart, but the listener
                // removes itself after the first fix, so this acts as a single request.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 300, 1000, simpleLocationListener);
            }
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
            // The cached fix may be null when the device has none; the network listener is then
            // the only source.
            fusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(activity, location -> {
                        if (location != null) {
                            lastKnownLocation = location;
                            Timber.d("map user last known location "+ location);
                            presenter.updateLocation(lastKnownLocation, false);
                        }
                    });
        }
    }

    private void onInfoWindowClicked(Activity activity, Marker marker) {
        // presenter is already set here, because setupMap assigns it before installing this click
        // listener.
        presenter.openDirections(activity, marker);
    }

    private void setupMap(Activity activity, GoogleMap map) {
        // The presenter exists only after the map is ready; until then cycleLocationMode returns
        // without doing anything.
        presenter = new MapPresenter(this, activity, map);
        presenter.configureMap();
        // Location lookup needs MainActivity's permission helpers, so other host activities get a
        // map without a user location.
        if (activity instanceof MainActivity) {
            requestUserLocation( (MainActivity) activity, presenter);
        }
        // The adapter reads the user location from the presenter each time a window opens, so the
        // distance reflects the latest fix.
        map.setInfoWindowAdapter(new BlueMapCustomInfoWindow(activity, presenter));
        map.setOnInfoWindowClickListener( (marker) -> onInfoWindowClicked(activity, marker));
    }

    private void onUserLocationButtonClick(View v) {
        cycleLocationMode();
    }

    /**
     * Trace from 0: the first press sends lastKnownLocation with false, the second sends it with
     * true, and the third sends null with true and resets to 0, so the fourth press behaves like
     * the first. Without a known fix, presses 1 and 2 send nothing but still advance the count.
     */
    void cycleLocationMode() {
        if (presenter == null) {
            return;
        }
        clickCount += 1;
        if (clickCount == 1) {
            if (lastKnownLocation != null) {
                presenter.updateLocation(lastKnownLocation, false);
            }
        } else if (clickCount == 2) {
            if (lastKnownLocation != null) {
                presenter.updateLocation(lastKnownLocation, true);
            }
        } else  {
            clickCount = 0;
            presenter.updateLocation(null, true);
        }
    }


    @Override
    public void track() {
        Bundle params = new Bundle();
        // Tags the analytics event with the tab that was viewed.
        params.putString("tab", "hsv_map");
        FirebaseEventTracker.getInstance(requireContext()).trackPathWithBundle(EventPath.anker_area, EventName.anker_area, params);
        HSVTrackingMap.getTrackingMap(getActivity()).trackAnchorMap();
    }

    @Override
    public Location getUserLocation() {
        return lastKnownLocation;
    }

    @Override
    public void showPlaces(@Nullable PlacesData response) {
        // Missing data is only logged and leaves the current markers unchanged.
        if (response != null && response.getPlaces() != null) {
            presenter.setPlaces(response.getPlaces());
            return;
        }
        Timber.d("map response places empty or null: "+response);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hsv_map, container, false);
        ButterKnife.bind(this, view);

        final Activity activity = getActivity();
        if (activity != null) {
            // The map fragment is kept across view recreation, so getMapAsync, and with it
            // setupMap, is registered once per fragment instance, while replace attaches it to
            // each new container.
            if (mapFragment == null) {
                mapFragment = SupportMapFragment.newInstance();
                mapFragment.getMapAsync(map -> setupMap(activity, map));
            }
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.map, mapFragment)
                    .commit();

            userLocationButton.setOnClickListener(v -> onUserLocationButtonClick(v));
        }


        return view;
    }

    @Override
    protected void onStarted() {
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops event delivery to a presenter whose view is gone.
        if (presenter != null) {
            EventBus.getDefault().unregister(presenter);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops network updates that are still pending when no fix arrived, and clears the shared
        // reference.
        if (activeLocationListener != null) {
            activeLocationListener.stop();
            activeLocationListener = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.mapFilterButton)
    public void onFilterButtonClick() {
        FragmentManager fragmentManager = getFragmentManager();
        // Returns when a dialog with this tag is already attached, so rapid clicks never open two
        // filter dialogs.
        if (fragmentManager == null || fragmentManager.findFragmentByTag("FilterFragment") != null) {
            return;
        }
        Fragment existingFragment = fragmentManager.findFragmentByTag("FilterFragment");
        DialogFragment fragment;
        if (existingFragment != null && existingFragment instanceof DialogFragment) {
            fragment = (DialogFragment) existingFragment;
        } else {
            fragment = new BlueMapFilterFragment();
        }
        fragment.show(fragmentManager, "FilterFragment");
    }

    /**
     * One-shot listener: it records the first fix in the shared static field, unregisters itself
     * and forwards the fix to the presenter it was built with.
     */
    private static class MySimpleLocationListener extends SimpleLocationListener {

        @Nullable
        private final LocationManager locationManager;

        @NonNull
        private final MapPresenter presenter;

        MySimpleLocationListener(@Nullable LocationManager locationManager, @NonNull MapPresenter presenter) {
            this.locationManager = locationManager;
            this.presenter = presenter;
        }

        @Override
        public void onLocationChanged(@NonNull Location location) {
            lastKnownLocation = location;
            Timber.d("map onLocationChanged "+location);
            if (locationManager != null) {
                // Removing itself here is what limits the update request to a single fix.
                locationManager.removeUpdates(this);
            }
            presenter.updateLocation(location, false);
        }

        void stop() {
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
        }
    }
}
