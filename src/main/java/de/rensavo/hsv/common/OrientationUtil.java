/*
 * Requests screen orientations for an activity and does nothing when the activity is null. The
 * portrait lock applies only when the allow_landscape boolean resource is false; otherwise the
 * activity's current request is left as it is.
 */
package de.rensavo.hsv.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

public class OrientationUtil {

	public static void setSensorOrientation(@Nullable final Activity activity) {
		if (activity != null) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}

	public static void enforcePortraitUnlessLandscape(@Nullable final Activity activity) {
		if (activity != null && !activity.getResources().getBoolean(R.bool.allow_landscape)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
