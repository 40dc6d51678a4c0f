/*
 * Supplies a ViewPager with one fragment per HomeCompassPage constant, in declaration order, and
 * takes each tab title from that constant's string resource. Most pages become an
 * ActivityItemRecycleViewFragment built from the page, a shared header view and the scroll
 * listener, while NEWS, VIDEOS and CABIN use their own fragment types. The constructor stores the
 * scroll listener in the inherited scrollListener field, so each fragment that takes a listener
 * gets that same one. Each getItem call builds a new fragment.
 */
package de.rensavo.hsv.adapter.compass;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.AdapterScrollListener;
import de.rensavo.hsv.fragments.home.ActivityItemRecycleViewFragment;
import de.rensavo.hsv.fragments.home.NewsFragment;
import de.rensavo.hsv.fragments.home.VideoFragment;
import de.rensavo.hsv.fragments.social.SocialMediaStreamFragment;
import de.rensavo.hsv.models.streams.CabinSocialMediaStream;
import de.rallalor.core.common.OnFragmentScrolledListener;

import java.io.Serializable;

import timber.log.Timber;

/**
 * An PagerAdapter to display the HomeCompass in ViewPager
 */
public class HomeCompassAdapter extends AdapterScrollListener {

  /**
   * Used only to resolve tab titles from string resources.
   */
  private final Context context;

  /**
   * The same view instance is passed to every ActivityItemRecycleViewFragment this adapter
   * creates.
   */
  private View headerView;

  public HomeCompassAdapter(Context context, FragmentManager fm, View headerView, OnFragmentScrolledListener onFragmentScrolledListener) {
    super(fm);
    this.context = context;
    // Set before any getItem call, so fragments never receive a listener that has not been
    // assigned yet.
    this.scrollListener = onFragmentScrolledListener;
    this.headerView = headerView;
  }

  private HomeCompassPage getPage(int position) {
    // A position outside 0..6 throws ArrayIndexOutOfBoundsException instead of returning null.
    return HomeCompassPage.values()[position];
  }

  /**
   * Get the count of pages
   *
   * @return the count of pages
   */
  @Override
  public int getCount() {
    return HomeCompassPage.values().length;
  }

  /**
   * Get the item for a given position
   *
   * @param position Index of the item
   * @return New Fragment instance
   */
  @NonNull
  @Override
  public Fragment getItem(int position) {
    HomeCompassPage page = getPage(position);

    if (page == null) {
      Timber.d("Found a null HomeCompassPage at position %d", position);
      page = HomeCompassPage.MY_HSV;
    }

    switch (page) {
      case MY_HSV:
        // MY_HSV, FACEBOOK, TWITTER, INSTAGRAM and the default branch all call the same factory.
        // The page argument is the only thing that tells these fragments apart.
        return ActivityItemRecycleViewFragment.newInstance(page, headerView, scrollListener);
      case FACEBOOK:
        return ActivityItemRecycleViewFragment.newInstance(page,headerView, scrollListener);
      case NEWS:
        return NewsFragment.newInstance(scrollListener);
      case TWITTER:
        return ActivityItemRecycleViewFragment.newInstance(page,headerView, scrollListener);
      case INSTAGRAM:
        return ActivityItemRecycleViewFragment.newInstance(page,headerView, scrollListener);
      case VIDEOS:
        return VideoFragment.newInstance(scrollListener);
      case CABIN:
        // CABIN is the one page built without the header view or the scroll listener.
        return SocialMediaStreamFragment.newInstance(new CabinSocialMediaStream());
      default:
        return ActivityItemRecycleViewFragment.newInstance(page,headerView, scrollListener);
    }
  }

  /**
   * Get the tile for a given position
   *
   * @param position Index of the title
   * @return the title of the position
   */
  @Override
  public CharSequence getPageTitle(int position) {
    // Titles and fragments both index values(), so tab title and content stay aligned by position.
    return context.getString(HomeCompassPage.values()[position].getTitleId());
  }

  /**
   * Enum to describe the available compass pages
   */
  public enum HomeCompassPage implements Serializable {
    /**
     * Declaration order is tab order: position 0 is MY_HSV, 1 is NEWS, and 6 is INSTAGRAM.
     */
    MY_HSV(R.string.mein_hsv_home_page, true),
    NEWS(R.string.news_home_page, false),
    VIDEOS(R.string.videos_home_page, false),
    FACEBOOK(R.string.facebook_home_page, false),
    TWITTER(R.string.twitter_home_page, false),
    CABIN(R.string.social_media_page_cabin, false),
    INSTAGRAM(R.string.instagram_home_page, false);

    private final int mTitleId;

    private final boolean mHasSettings;

    HomeCompassPage(int titleId, boolean hasSettings) {
      mTitleId = titleId;
      mHasSettings = hasSettings;
    }

    public int getTitleId() {
      return mTitleId;
    }

    /**
     * Among the declared pages, only MY_HSV reports true.
     */
    public boolean hasSettings() {
      return mHasSettings;
    }
  }
}
