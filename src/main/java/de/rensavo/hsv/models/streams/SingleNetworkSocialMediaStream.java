/*
 * Stream fixed to one network given at construction. Every instance uses the handle
 * hsv_social_media.
 */
package de.rensavo.hsv.models.streams;

public class SingleNetworkSocialMediaStream extends SocialMediaStream {

  private final SocialMediaNetwork mNetwork;

  public SingleNetworkSocialMediaStream(SocialMediaNetwork network)
  {
    mNetwork = network;
  }

  @Override public SocialMediaNetwork[] getNetworks()
  {
    // Builds a fresh one-element array on each call; a null network would make getApiNetworkString
    // throw.
    return new SocialMediaNetwork[]{mNetwork};
  }

  @Override
  public String getHandle() {
    return "hsv_social_media";
  }
}
