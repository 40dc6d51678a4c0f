/*
 * Draws place markers on a Google map and frames its camera around them and the user. On
 * construction it registers with the EventBus and starts fetching places off the main thread.
 * setPlaces and each filter-change event remove the current markers, add one per place that has
 * coordinates and passes the category filter, then refit the camera. updateCamera falls back to a
 * stadium marker when neither a user location nor any place coordinate is known. The static
 * hasPlaceLocations flag is written by extendBounds and read right afterwards in updateCamera, so
 * those two calls must stay in that order.
 */
package de.rensavo.hsv.fragments.anchor.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.fragments.anchor.BlueMapFilterManager;
import de.rensavo.hsv.fragments.anchor.BlueMapFiltersChangedEvent;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.models.anchor.Place;
import de.rensavo.hsv.network.models.anchor.PlacesData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Presenter for the places map.
 */
public class MapPresenter {

	@NonNull
	private final Context context;
	@NonNull
	private final GoogleMap map;
	/**
	 * Set by updateLocation. updateCamera zooms to it only when places and a user location both
	 * exist and no animation is asked for.
	 */
	@Nullable private Location lastLocation;

	/**
	 * Markers added for places. reloadPlaceMarkers removes each of them before adding the new set.
	 */
	@NonNull
	private List<Marker> markers = new ArrayList<>();
	@NonNull
	private ArrayList<Place> places = new ArrayList<>();
	@Nullable
	private Marker stadiumMapMarker;
	/**
	 * Written by extendBounds: true when at least one place had coordinates. Being static, it is
	 * shared by all presenter instances.
	 */
	private static boolean hasPlaceLocations;

	private IMapView view;

	MapPresenter(@NonNull IMapView view, @NonNull Context context, @NonNull GoogleMap map) {
		this.context = context;
		this.view = view;
		this.map = map;

		// Subscribes onEvent, so a filter change redraws the markers.
		EventBus.getDefault().register(this);

		// The result goes to view.showPlaces on the main thread, which hands the places back
		// through setPlaces.
		loadPlaces(context, view);
	}

	private void onMapLoaded() {
	}

	//region -> Map related helpers

	private static void extendBounds(@Nullable Location currentLocation, @NonNull List<Place> places, @NonNull LatLngBounds.Builder builder) {
		// Reset first, so the flag reflects only the places of this call. A place without
		// coordinates neither sets it nor enters the bounds.
		hasPlaceLocations = false;

		for (Place place : places) {
			if (place.getLatLng() != null) {
				hasPlaceLocations = true;

				builder.include(place.getLatLng());
			}
		}

		// The user position is added after the places. With no placed coordinates and no location
		// the builder stays empty, and updateCamera does not build it in that case.
		if (currentLocation != null) {
			includeLocation(currentLocation, builder);
		}
	}

	@Nullable
	private BitmapDescriptor createIconFromResource(@DrawableRes int iconRes, float iconWidth, float iconHeight) {
		Drawable temp = ContextCompat.getDrawable(context, iconRes);
		Bitmap bitmap;
		Canvas canvas;

		// A zero width or height means the default is used. Both sides then become 34 dp, even if
		// only one side was zero.
		if (iconHeight == 0 || iconWidth == 0) {
			iconWidth = (float) 34.0;
			iconHeight = (float) 34.0;
		}

		if (temp != null) {
			// Sizes are in dp and are turned into pixels by screen density. For example, 34 dp at
			// 480 dpi gives 34 × 3 = 102 px, and the int cast drops any fraction.
			int height = (int) dpToPx(iconHeight, context);
			int width = (int) dpToPx(iconWidth, context);

			// The drawable is stretched to the full bitmap size, so it fills the canvas.
			temp.setBounds(0, 0, width, height);

			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

			canvas = new Canvas(bitmap);
			temp.draw(canvas);

			return BitmapDescriptorFactory.fromBitmap(bitmap);
		}

		// Null when the drawable resource cannot be loaded. getMarkerIconOrDefault then falls back
		// to the blue marker.
		return null;
	}

	/**
	 * Scales by densityDpi against the 160 dpi baseline. For example, 26 dp at 320 dpi is 52 px.
	 */
	private static float dpToPx(final float valueInDp, @NonNull final Context context) {
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return valueInDp * (metrics.densityDpi / 160f);
	}

	private void addPlaceMarker(@NonNull Place place) {
		if (place.getLatLng() != null) {
			// Anchor (0.5, 1) puts the bottom centre of the icon on the position, so the tip of a
			// pin marks the spot.
			MarkerOptions options = new MarkerOptions().title(place.getName())
					.snippet(place.getDescription())
					.anchor(0.5f, 1f)
					.position(place.getLatLng())
					.icon(getMarkerIconOrDefault(place));

			// Kept so the next reload can remove it from the map.
			markers.add(map.addMarker(options));
		}
	}

	private void reloadPlaceMarkers() {
		if (getMap() == null) {
			return;
		}

		getMap().setOnMapLoadedCallback(this::onMapLoaded);

		// Removing the old markers first stops a reload from leaving the previous set on the map.
		for (Marker marker : markers) {
			marker.remove();
		}

		// Observable.from over an in-memory list, with no scheduler, emits on the calling thread.
		// So all markers are added before this method returns.
		Observable.from(places)
				.filter(this::matchesFilters)
				.subscribe(new Subscriber<Place>() {
					@Override
					public void onNext(Place place) {
						addPlaceMarker(place);
					}

					@Override
					public void onCompleted() {

						// Refits without animation, using the full places list rather than only
						// the places that passed the filters.
						updateCamera(getUserLocation(), places, false);
					}

					@Override
					public void onError(Throwable e) {
						Timber.d("map draw marker failed " + e.getLocalizedMessage());

					}
				});
	}

	//endregion

	//region -> Map marker handlers

	private static BitmapDescriptor drawableToDescriptor(Drawable drawable) {
		// Uses the drawable's intrinsic size, unlike createIconFromResource, which sizes in dp.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return BitmapDescriptorFactory.fromBitmap(bitmap);
	}

	@Nullable
	private BitmapDescriptor getMarkerIcon(@NonNull Place place){
		BitmapDescriptor icon;

		//use the right icon for the right place type
		if (place.getCategory() != null) {
			// Categories are matched exactly and are case-sensitive. Unknown ones get the blue
			// marker. Only bar has a custom size of 26 × 34 dp; the others pass 0, 0 and so get 34
			// × 34 dp.
			switch (place.getCategory()) {
				case "bar":
					icon = createIconFromResource(R.drawable.ic_bar2, 26, 34);
					break;
				case "hsv_event":
					icon = createIconFromResource(R.drawable.ic_hsv_event, 0, 0);
					break;
				case "parking_lot":
					icon = createIconFromResource(R.drawable.ic_parking_lot, 0,0);
					break;
				case "fan_store":
					icon = createIconFromResource(R.drawable.ic_fan_shop, 0, 0);
					break;
				case "sky_pub":
					icon = createIconFromResource(R.drawable.ic_sky, 0, 0);
					break;
				default:
					icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_blue);
					break;
			}
		} else {
			icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_blue);
		}
		return icon;
	}

	//endregion

	//region -> Loaders

	private static void loadPlaces(@NonNull Context context, @NonNull IMapView view) {
		// The request runs on the IO scheduler and is delivered on the main thread, so showPlaces
		// may touch the UI. An error is only logged, and the markers stay as they were.
		HsvApiFactory.getInstance(context)
				.gePlacesData()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(view::showPlaces, e -> Timber.d("map get places data ERROR" + e.getLocalizedMessage()));
	}

	//endregion

	//region -> Getters/Setters

	void setPlaces(@NonNull ArrayList<Place> places) {
		// Replaces the list rather than merging into it, then redraws synchronously.
		this.places = places;
		reloadPlaceMarkers();
	}

	@NonNull
	GoogleMap getMap() {
		return map;
	}

	@Nullable
	Location getUserLocation() {
		// Asks the view on each call; this presenter does not cache the value.
		return view.getUserLocation();
	}

	//endregion

	private static void includeLocation(@Nullable Location location, @NonNull LatLngBounds.Builder builder) {
		if (location != null) {
			LatLng position = new LatLng(location.getLatitude(), location.getLongitude());

			// The bounds include exactly this latitude and longitude.
			builder.include(new MarkerOptions().position(position).anchor(.5f, 1f).getPosition());
		}
	}

	private Boolean matchesFilters(Place place) {
		// A place with no category is always shown. Otherwise its category is lowercased before
		// the filter lookup, whereas the switch in getMarkerIcon compares the category as given.
		return place.getCategory() == null || BlueMapFilterManager.isFilterEnabled(context, place.getCategory().toLowerCase());
	}

	@NonNull
	private BitmapDescriptor getMarkerIconOrDefault(@NonNull Place place) {
		BitmapDescriptor icon = null;

		// getMarkerIcon already handles a null category. A null icon caused by a failed drawable
		// load falls through to the blue marker below.
		if (place.getCategory() != null) {
			 icon = getMarkerIcon(place);
		}

		if (icon != null) {
			return icon;
		}

		return BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_blue);
	}

	//region -> Events

	@Subscribe
	public void onEvent(@NonNull BlueMapFiltersChangedEvent event) {
		// Redraws with the current places. The filters are read again for each place in
		// matchesFilters.
		reloadPlaceMarkers();
	}

	//endregion

	//region -> Actions

	/**
	 * Configure a map with default preferences and UI settings.
	 */
	void configureMap() {
		// Turns off the built-in zoom, my-location, toolbar and indoor controls, and leaves 3D
		// buildings on.
		map.getUiSettings().setZoomControlsEnabled(false);
		map.getUiSettings().setMyLocationButtonEnabled(false);
		map.getUiSettings().setMapToolbarEnabled(false);
		map.getUiSettings().setIndoorLevelPickerEnabled(false);
		map.setBuildingsEnabled(true);
	}

	/**
	 * Open directions from the current user location (if known) to the given marker.
	 *
	 * @param activity currently active activity
	 * @param marker clicked marker
	 */
	void openDirections(@NonNull Activity activity, @NonNull Marker marker) {
		StringBuilder queryBuilder = new StringBuilder();

		queryBuilder.append("http://maps.google.com/maps?");

		Location currentLocation = getUserLocation();

		// saddr is added only when a location is known. The URL becomes, for example,
		// maps?saddr=1.5,2.5&daddr=3.0,4.0; without a location it holds only daddr.
		if (currentLocation != null) {
			queryBuilder.append("saddr=");
			queryBuilder.append(currentLocation.getLatitude());
			queryBuilder.append(",");
			queryBuilder.append(currentLocation.getLongitude());
			queryBuilder.append("&");
		}

		queryBuilder.append("daddr=").append(marker.getPosition().latitude)
				.append(",").append(marker.getPosition().longitude);

		Intent navigationIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(queryBuilder.toString()));

		activity.startActivity(navigationIntent);
	}

	@SuppressLint("MissingPermission")
	@RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
	void setMyLocationLayerEnabled(boolean enabled) {
		try {
			// setMyLocationEnabled throws a SecurityException, which is a RuntimeException, when
			// location permission is missing. Here it is logged instead of crashing.
			map.setMyLocationEnabled(enabled);
		} catch (RuntimeException e) {
			Timber.e(e);
		}
	}

	public void updateLocation(@Nullable Location location, boolean animate){
		// Stored before the refit, so later non-animated refits can fall back to it.
		lastLocation = location;
		updateCamera(location, places, animate);
	}

	private void updateCamera(Location userLocation, @NonNull List<Place> places, boolean animate ){
		if (map == null) {
			return;
		}

		CameraUpdate cameraUpdate = null;
		final int width = context.getResources().getDisplayMetrics().widthPixels;
		final int height = context.getResources().getDisplayMetrics().heightPixels;
		// Padding is 40% of the shorter screen side. For example, 1080 × 1920 px gives 432 px.
		final int padding = (int) (Math.min(width, height) * 0.4);
		final LatLngBounds.Builder builder = new LatLngBounds.Builder();

		//Extend the bounds of the map to include all markers and the user's current position
		extendBounds(userLocation, places, builder);

		 // Both stadium cases leave the builder empty, and LatLngBounds.Builder.build throws
		 // IllegalStateException when nothing was included. So these checks must come before
		 // build.
		 if(places.isEmpty() && userLocation == null){
			//Draw the stadium marker
			showStadiumMarker();
		}
		else if (userLocation == null && !hasPlaceLocations){
			 //Draw the stadium marker
			 showStadiumMarker();
		 }
		 else {
			 final LatLngBounds bounds = builder.build();

			 // With only a user location the camera zooms to level 13 on it. With only places it
			 // fits their bounds.
			 if (places.isEmpty() && userLocation != null) {
				 cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(userLocation.getLatitude(),
						 userLocation.getLongitude()), 13);
			 } else if (!places.isEmpty() && userLocation == null) {
				 // Passing the screen width and height lets this bounds update run before the map
				 // view has been laid out.
				 cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
			 } else if (animate) {
				 cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
			 } else if (lastLocation != null) {
				 //focus the map on the last known user position
				 cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(),
						 lastLocation.getLongitude()), 13);
			 }

			 if (cameraUpdate != null) {
				 map.moveCamera(cameraUpdate);
			 }
		 }
	}

	private void showStadiumMarker() {
		LatLng stadiumLocation = new LatLng(MapMarkerUtils.stadiumLatitude,
				MapMarkerUtils.stadiumLongitude);

		Drawable drawable = context.getResources().getDrawable(R.drawable.ic_stadium);
		BitmapDescriptor draweableIcon = drawableToDescriptor(drawable);

		MarkerOptions stadiumMarker = new MarkerOptions().position(stadiumLocation)
				.title(context.getString(R.string.stadium_club_page)).anchor(.5f, 1f)
				.icon(draweableIcon);

		// Replacing any earlier stadium marker keeps a single one when the fallback repeats.
		if (stadiumMapMarker != null) {
			stadiumMapMarker.remove();
		}
		stadiumMapMarker = map.addMarker(stadiumMarker);

		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(stadiumLocation,15);

		map.animateCamera(cameraUpdate);
	}

	//endregion

	public interface IMapView {

		@Nullable Location getUserLocation();

		void showPlaces(@Nullable PlacesData data);
	}

}
