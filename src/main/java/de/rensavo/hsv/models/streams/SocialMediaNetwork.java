/*
 * Lists the supported networks, each pairing the lowercase value sent to the API with a string
 * resource for its display title.
 */
package de.rensavo.hsv.models.streams;

import com.galvimex.andhambourg.R;

public enum SocialMediaNetwork {

  FACEBOOK("facebook", R.string.facebook),
  TWITTER("twitter", R.string.twitter),
  INSTAGRAM("instagram", R.string.instagram);

  private final String mName;
  private final int mTitleResId;

  SocialMediaNetwork(String name, int titleResId)
  {
    mName = name;
    mTitleResId = titleResId;
  }

  /**
   * Returns the string given to the constructor, for example "twitter", not the constant name
   * TWITTER.
   */
  public String getApiParam()
  {
    return mName;
  }

  public int getTitleResId()
  {
    return mTitleResId;
  }

}
