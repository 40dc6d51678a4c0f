package de.rensavo.hsv.adapter.compass;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.AdapterScrollListener;
import de.rensavo.hsv.fragments.WebFragment;
import de.rensavo.hsv.fragments.home.NewsFragment;
import de.rensavo.hsv.fragments.social.SocialMediaStreamFragment;
import de.rensavo.hsv.models.streams.ESportsSocialStream;

import java.io.Serializable;

/**
 * A Fragment state Pager adapter to display the ESports compass.
 */
public class ESportsCompassAdapter extends AdapterScrollListener {

  @NonNull
  private final Context context;

  /**
   * This constructor does not assign scrollListener, so the news page gets whatever value the
   * superclass holds.
   */
  public ESportsCompassAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
    super(fm);
    this.context = context;
  }

  public EsportsCompassPage getPage(int position) {
    return EsportsCompassPage.values()[position];
  }

  /**
   * Get the count of pages
   *
   * @return the count of pages
   */
  @Override
  public int getCount() {
    return EsportsCompassPage.values().length;
  }

  /**
   * Get the item for a given position
   *
   * @param position Index of the item
   * @return New Fragment instance
   */
  @Override
  public Fragment getItem(int position) {
    EsportsCompassPage esportsCompassPage = getPage(position);
    // Every constant needs a case here. A new page without one falls to default and returns null
    // instead of a fragment.
    switch (esportsCompassPage) {
      case ESPORTS_NEWS:
        return NewsFragment.newInstanceForCategory(scrollListener, NewsFragment.NewsCategory.ESPORTS.getCategoryId());
      case ESPORTS_SOCIAL:
        return SocialMediaStreamFragment.newInstance(new ESportsSocialStream());
      case ESPORTS_TWITCH:
        // Both web pages load fixed URLs. Only the news page receives the scroll listener.
        return WebFragment.newInstance("https://www.twitch.tv/example_esports", null, true, false, true);
      case ESPORTS_SPIELPLAN:
        return WebFragment.newInstance("https://www.club.example/esports/schedule/", null, true, false, true);
      default:
        return null;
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
    return context.getString(EsportsCompassPage.values()[position].getTitleId());
  }

  /**
   * Enum to describe the available compass pages
   */
  public enum EsportsCompassPage implements Serializable {
    /**
     * Declaration order is tab order. getPageTitle reads the title resource of the constant at
     * each position.
     */
    ESPORTS_NEWS(R.string.esports_news),
    ESPORTS_SOCIAL(R.string.esports_social),
    ESPORTS_TWITCH(R.string.esports_twitch),
    ESPORTS_SPIELPLAN(R.string.esports_spielplan);

    private final int mTitleId;

    EsportsCompassPage(int titleId) {
      mTitleId = titleId;
    }

    public int getTitleId() {
      return mTitleId;
    }

  }
}
