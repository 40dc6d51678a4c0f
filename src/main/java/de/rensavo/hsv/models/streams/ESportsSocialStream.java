/*
 * Composed stream for the esports feed, with its own server identifier and handle. The same string
 * resource serves as both the accounts header and the settings title.
 */
package de.rensavo.hsv.models.streams;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.SocialStream;

public class ESportsSocialStream extends AbstractComposedSocialMediaStream {

  @Override
  public int getServerIdentifier() {
    return SocialStream.ESPORTS_SOCIAL_STREAM_ID;
  }

  @Override
  public int getAccountsHeaderTitleResId() {
    return R.string.esports_social;
  }

  @Override
  public String getHandle() {
    return "hsv_esports";
  }

  @Override
  public int getSettingsTitleResId() {
    return R.string.esports_social;
  }

  /**
   * This preference key is returned only here, not held in a public STREAM_ID constant as in the
   * sibling streams.
   */
  @Override
  public String getUniqueIdentifier() {
    return "esports social";
  }
}
