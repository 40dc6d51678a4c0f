/*
 * Reads build and package information for display and for build-type checks. getVersionInfo joins
 * the build_type string resource with the package's versionName and versionCode into an HTML
 * fragment. The two predicates compare that same resource against fixed, case-sensitive names.
 */
package de.rensavo.hsv.common;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.galvimex.andhambourg.R;

public class VersionProvider {

	// region Getter

	public static String getVersionInfo(final Context context) {
		try {
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Concatenates build_type, versionName and the versionCode in parentheses, then an
			// HTML line break and a trailing space, for display as HTML.
			return context.getString(R.string.build_type) + " " + packageInfo.versionName + " (" + String.valueOf(packageInfo.versionCode) + ")<br> ";
		} catch (Exception e) {
			// Any failure, including a missing package entry, yields "/" instead of version text.
			return "/";
		}
	}

	// endregion

	// region Util

	public static boolean isReleaseBuild(final Context context) {
		// Every value except exactly Develop, Beta or Debug counts as release, unknown names
		// included; for example, "Staging" returns true here but false from isBetaOrRelease.
		if (context.getString(R.string.build_type).equals("Develop")) {
			return false;
		}
		if (context.getString(R.string.build_type).equals("Beta")) {
			return false;
		}
		if (context.getString(R.string.build_type).equals("Debug")) {
			return false;
		}
		return true;
	}

	public static boolean isBetaOrRelease(final Context context) {
		// True only for exactly "Beta" or "Release"; "Debug" and "Develop" give false.
		return context.getString(R.string.build_type).equals("Beta") || context.getString(R.string.build_type).equals("Release");
	}

	// endregion
}
