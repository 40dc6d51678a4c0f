/*
 * Supplies a ViewPager with one SocialMediaStreamFragment per entry of a page list given by the
 * caller, and titles each tab from that entry's string resource. Positions index straight into the
 * list, so its order is the tab order. Each fragment gets a fresh stream from the entry's
 * createStream: two entries build their own combined stream types, and the rest build a
 * single-network stream for the entry's network.
 */
package de.rensavo.hsv.adapter.compass;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rensavo.hsv.fragments.social.SocialMediaStreamFragment;
import de.rensavo.hsv.models.streams.CabinSocialMediaStream;
import de.rensavo.hsv.models.streams.MyHSVSocialMediaStream;
import de.rensavo.hsv.models.streams.SingleNetworkSocialMediaStream;
import de.rensavo.hsv.models.streams.SocialMediaNetwork;
import de.rensavo.hsv.models.streams.SocialMediaStream;

import java.io.Serializable;
import java.util.List;

/**
 * An PagerAdapter to display the social media streams in a ViewPager, one stream per page.
 */
public class SocialMediaCompassPagerAdapter extends AbstractViewPagerFragmentStatePagerAdapter {

  private final Context context;

  /**
   * The caller's list reference is stored as given, so getCount and getPage always reflect its
   * current contents.
   */
  private final List<SocialMediaCompassPage> pages;

  public SocialMediaCompassPagerAdapter(FragmentManager fm, Context context, List<SocialMediaCompassPage> pages) {
    super(fm);
    this.context = context;
    this.pages = pages;
  }

  /**
   * Positions outside 0..size-1 throw IndexOutOfBoundsException, as List.get does.
   */
  public SocialMediaCompassPage getPage(int position) {
    return pages.get(position);
  }

  @Override
  public int getCount() {
    return pages.size();
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    // Every call builds a new stream, so a recreated fragment never shares a stream object with an
    // earlier one.
    return SocialMediaStreamFragment.newInstance(getPage(position).createStream());
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return context.getString(getPage(position).getTitleId());
  }

  /**
   * Enum to describe the available social media pages. Declaration order is tab order.
   */
  public enum SocialMediaCompassPage implements Serializable {
    /**
     * These two entries carry no network; createStream handles them by name before its default
     * branch, which is the only place mNetwork is read.
     */
    MY_SOCIAL_HSV(R.string.social_media_page_my_social_hsv, null),
    CABIN(R.string.social_media_page_cabin, null),
    FACEBOOK(R.string.facebook, SocialMediaNetwork.FACEBOOK),
    TWITTER(R.string.twitter, SocialMediaNetwork.TWITTER),
    INSTAGRAM(R.string.instagram, SocialMediaNetwork.INSTAGRAM);

    private final int mTitleId;

    private final SocialMediaNetwork mNetwork;

    SocialMediaCompassPage(int titleId, SocialMediaNetwork network) {
      mTitleId = titleId;
      mNetwork = network;
    }

    public int getTitleId() {
      return mTitleId;
    }

    /**
     * A new constant without a network needs its own case here; otherwise the default branch
     * passes null to SingleNetworkSocialMediaStream.
     */
    public SocialMediaStream createStream() {
      switch (this) {
        case MY_SOCIAL_HSV:
          return new MyHSVSocialMediaStream();
        case CABIN:
          return new CabinSocialMediaStream();
        default:
          return new SingleNetworkSocialMediaStream(mNetwork);
      }
    }
  }
}
