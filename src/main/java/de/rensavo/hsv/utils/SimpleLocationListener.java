/*
 * Implements LocationListener with empty status and provider callbacks, so subclasses need only
 * handle location updates.
 */
package de.rensavo.hsv.utils;

import android.location.LocationListener;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SimpleLocationListener implements LocationListener
{
	@Override
	public void onStatusChanged(@NonNull String provider, int status, @Nullable Bundle extras)
	{
		// Do nothing.
	}

	@Override
	public void onProviderEnabled(@NonNull String provider)
	{
		// Do nothing.
	}

	@Override
	public void onProviderDisabled(@NonNull String provider)
	{
		// Do nothing.
	}
}
