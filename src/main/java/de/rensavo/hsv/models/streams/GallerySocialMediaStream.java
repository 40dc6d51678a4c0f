/*
 * Composed stream for the selfie gallery, keyed by "selfie". It shares the player-stream server
 * identifier and titles with CabinSocialMediaStream.
 */
package de.rensavo.hsv.models.streams;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.SocialStream;

public class GallerySocialMediaStream extends AbstractComposedSocialMediaStream {

  public static String STREAM_ID = "selfie";

  @Override
  public int getServerIdentifier() {
    return SocialStream.HSV_PLAYER_STREAM_ID;
  }

  @Override
  public String getUniqueIdentifier() {
    return STREAM_ID;
  }

  @Override
  public int getAccountsHeaderTitleResId() {
    return R.string.stream_player_title;
  }

  @Override
  public String getHandle() {
    return "hsv_selfie_gallery";
  }

  /**
   * Returning null makes getApiNetworkString return null, so the networks selection kept by
   * updateNetworks is never used for this stream.
   */
  @Override
  public SocialMediaNetwork[] getNetworks() {
    return null;
  }

  @Override
  public int getSettingsTitleResId() {
    return R.string.cabin_settings_title;
  }
}
