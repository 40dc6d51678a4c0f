package de.rensavo.hsv.adapter.compass;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rensavo.hsv.fragments.PageFragment;

import java.io.Serializable;

/**
 * An PagerAdapter to display the ClubCompass in ViewPager
 */
public class ClubCompassAdapter extends AbstractViewPagerFragmentStatePagerAdapter {

  private final Context context;

  public ClubCompassAdapter(Context context, FragmentManager fm) {
    super(fm);
    this.context = context;
  }

  /**
   * position must lie between 0 and values().length - 1, otherwise ArrayIndexOutOfBoundsException
   * is thrown. The same holds for getItem and getPageTitle.
   */
  public ClubCompassAdapter.ClubCompassPage getPage(int position) {
    return ClubCompassAdapter.ClubCompassPage.values()[position];
  }

  /**
   * Get the count of pages
   *
   * @return the count of pages
   */
  @Override
  public int getCount() {
    return ClubCompassAdapter.ClubCompassPage.values().length;
  }

  /**
   * Get the item for a given position
   *
   * @param index Index of the item
   * @return New Fragment instance
   */
  @Override
  public Fragment getItem(int index) {
    // Every call builds a new fragment. The enum's handle selects the page content.
    return PageFragment.newInstance(
        ClubCompassAdapter.ClubCompassPage.values()[index].getHandle(),
        true
    );
  }

  /**
   * Get the tile for a given position
   *
   * @param position Index of the title
   * @return the title of the position
   */
  @Override
  public CharSequence getPageTitle(int position) {
    return context.getString(ClubCompassAdapter.ClubCompassPage.values()[position].getTitleId());
  }

  /**
   * Enum to describe the available club pages
   */
  public enum ClubCompassPage implements Serializable {
    /**
     * Declaration order is tab order. Reordering the constants moves the tabs, and any saved
     * position then points to a different page.
     */
    STADIUM(R.string.stadium_club_page, "stadion_hsv"),
    CLUB_INFO(R.string.info_club_page, "verein_hsv"),
    CONTACT(R.string.contact_club_page, "kontakt_hsv");

    private final int mTitleId;

    private final String mHandle;

    ClubCompassPage(int titleId, String handle) {
      mTitleId = titleId;
      mHandle = handle;
    }

    public String getHandle() {
      return mHandle;
    }

    public int getTitleId() {
      return mTitleId;
    }
  }
}
