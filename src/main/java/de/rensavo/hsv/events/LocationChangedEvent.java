/*
 * Wraps one non-null Location in a public field so it can be passed around as an event object.
 */
package de.rensavo.hsv.events;

import android.location.Location;

import androidx.annotation.NonNull;

public class LocationChangedEvent {

    @NonNull
    public Location location;

    public LocationChangedEvent(@NonNull Location location) {
        this.location = location;
    }

}
