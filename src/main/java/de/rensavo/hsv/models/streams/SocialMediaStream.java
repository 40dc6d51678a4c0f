/*
 * Base for social streams: subclasses give the server handle and the network set, and
 * getApiNetworkString turns that set into a comma-separated value.
 */
package de.rensavo.hsv.models.streams;

import android.text.TextUtils;

import java.io.Serializable;

public abstract class SocialMediaStream implements Serializable {
  
  abstract public SocialMediaNetwork[] getNetworks();

  public abstract String getHandle();

  public String getApiNetworkString()
  {
    SocialMediaNetwork[] networks = getNetworks();
    
    // A null array means no network value at all, while an empty array gives "". For example,
    // FACEBOOK, TWITTER yields "facebook,twitter".
    if (networks == null) {
      return null;
    }
    
    String[] networkStrings = new String[networks.length];
    for (int i = 0; i < networks.length; i++) {
      networkStrings[i] = networks[i].getApiParam();
    }
    
    return TextUtils.join(",", networkStrings);
  }
}
