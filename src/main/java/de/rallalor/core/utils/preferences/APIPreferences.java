/*
 * Stores three boolean flags in a private SharedPreferences file: whether the staging API is used,
 * and whether each of two anchor overlays has been shown. Every getter returns false when its key
 * is absent. Every setter writes with commit(), so the value is saved to disk before the call
 * returns.
 */
package de.rallalor.core.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class APIPreferences
{

	private SharedPreferences preferences;

	public APIPreferences(@NonNull Context context)
	{
		preferences = context.getSharedPreferences("de.rensavo.api_preferences", Context.MODE_PRIVATE);
	}

	public boolean isUseStagingApi()
	{
		return preferences.getBoolean("use staging api", false);
	}

	public void setAnchorFirstPageOverlayShown(boolean shown)
	{
		preferences.edit().putBoolean("anchor_first_page_overlay_shown", shown).commit();
	}

	public void setAnchorSelfieOverlayShown(boolean shown)
	{
		preferences.edit().putBoolean("anchor_selfie_overlay_shown", shown).commit();
	}

	public void setUseStagingApi(boolean useStaging)
	{
		preferences.edit().putBoolean("use staging api", useStaging).commit();
	}

	public boolean isAnchorFirstPageOverlayShown()
	{
		return preferences.getBoolean("anchor_first_page_overlay_shown", false);
	}

	public boolean isAnchorSelfieOverlayShown()
	{
		return preferences.getBoolean("anchor_selfie_overlay_shown", false);
	}
}
