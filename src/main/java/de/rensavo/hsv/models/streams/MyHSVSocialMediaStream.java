/*
 * Composed stream for the club's own social feed, with its own server identifier, handle and
 * titles.
 */
package de.rensavo.hsv.models.streams;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.SocialStream;

public class MyHSVSocialMediaStream extends AbstractComposedSocialMediaStream {

  /**
   * The same string is returned by getUniqueIdentifier, so it names the preferences that decide
   * this stream's networks.
   */
  public static String STREAM_ID = "my social hsv";
  @Override
  public int getServerIdentifier() {
    return SocialStream.MY_SOCIAL_HSV_STREAM_ID;
  }

  @Override
  public String getUniqueIdentifier() {
    return STREAM_ID;
  }

  @Override
  public int getAccountsHeaderTitleResId() {
    return R.string.stream_my_hsv_title;
  }

  @Override
  public String getHandle() {
    return "mein_social_hsv";
  }

  @Override
  public int getSettingsTitleResId() {
    return R.string.my_social_hsv_settings_title;
  }

}
