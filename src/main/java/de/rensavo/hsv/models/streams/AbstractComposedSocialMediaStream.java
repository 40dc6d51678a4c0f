/*
 * Keeps a per-stream network selection. Subclasses supply an identifier that keys a
 * ComposedSocialMediaStreamPreferences, and updateNetworks rebuilds mNetworks from those settings.
 * Until updateNetworks has run with a Context, getNetworks returns every SocialMediaNetwork
 * constant.
 */
package de.rensavo.hsv.models.streams;

import android.content.Context;

import com.google.common.collect.FluentIterable;

import de.rensavo.hsv.models.preferences.ComposedSocialMediaStreamPreferences;

public abstract class AbstractComposedSocialMediaStream extends SocialMediaStream {

  // Override in subclasses
  public abstract String getUniqueIdentifier();
  public abstract int getServerIdentifier();
  public abstract int getAccountsHeaderTitleResId();
  public abstract int getSettingsTitleResId();

  private SocialMediaNetwork[] mNetworks = SocialMediaNetwork.values();

  @Override public SocialMediaNetwork[] getNetworks()
  {
    return mNetworks;
  }

  public ComposedSocialMediaStreamPreferences getPreferences(Context context)
  {
    return new ComposedSocialMediaStreamPreferences(context, getUniqueIdentifier());
  }

  public void updateNetworks(Context context)
  {
    ComposedSocialMediaStreamPreferences preferences = getPreferences(context);

    // Checks the three networks in this fixed order. With only Twitter and Facebook enabled the
    // array is FACEBOOK, TWITTER. With none enabled it is empty, and getApiNetworkString then
    // returns an empty string rather than null.
    mNetworks = FluentIterable.of(SocialMediaNetwork.FACEBOOK, SocialMediaNetwork.INSTAGRAM, SocialMediaNetwork.TWITTER)
      .filter(preferences::isNetworkEnabled)
      .toArray(SocialMediaNetwork.class);
  }

}
