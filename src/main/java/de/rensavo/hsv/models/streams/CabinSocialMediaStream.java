/*
 * Composed stream whose preferences are keyed by "cabin" and whose feed is requested under the
 * handle hsv_spieler_stream.
 */
package de.rensavo.hsv.models.streams;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.SocialStream;

public class CabinSocialMediaStream extends AbstractComposedSocialMediaStream {

  public static String STREAM_ID = "cabin";

  /**
   * Shares this server identifier and its titles with GallerySocialMediaStream; the two differ by
   * handle and preference key.
   */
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
    return "hsv_spieler_stream";
  }

  @Override
  public int getSettingsTitleResId() {
    return R.string.cabin_settings_title;
  }

}
