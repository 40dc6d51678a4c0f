/*
 * Maps a list of LiveCompassPage values to fragments for the live match. Each fragment is built
 * from the match and the shared scroll listener, and the polls and activity stream pages also get
 * the LiveViewModel. The audience read from UserPreferences at construction is kept for tracking;
 * setAudience replaces it and forces every page to be rebuilt. addTrackingPageChangeListener
 * reports each opened page together with that audience.
 */
package de.rensavo.hsv.adapter.compass;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.models.fragmentArgs.ActivityStreamFragmentArguments;
import de.rensavo.hsv.models.fragmentArgs.FormationFragmentArguments;
import de.rensavo.hsv.models.fragmentArgs.LiveStatsFragmentArguments;
import de.rensavo.hsv.models.fragmentArgs.MatchDayFragmentArguments;
import de.rensavo.hsv.models.fragmentArgs.PollsFragmentArguments;
import de.rensavo.hsv.models.fragmentArgs.StandingsFragmentArguments;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.network.utils.TeamUtils;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.live.LiveViewModel;
import de.rallalor.core.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.OnFragmentScrolledListener;

import java.io.Serializable;
import java.util.List;

/**
 * An PagerAdapter to display the compass of the live match day in a ViewPager. The pages are the
 * ones LiveViewModel lists for the match, in that order.
 */
public class LiveCompassAdapter extends AbstractViewPagerFragmentStatePagerAdapter {

  /**
   * Passed on to every page fragment built in getItem.
   */
  private final OnFragmentScrolledListener scrollListener;

  private final Context context;

  /**
   * The order of this list is the tab order. Positions index into it directly, so getPage throws
   * for a position outside it.
   */
  private final List<LiveCompassPage> pages;

  private final Match match;

  private final LiveViewModel liveViewModel;

  /**
   * Not final, because setAudience swaps it, and trackPage always reads the current value.
   */
  private UserPreferences.Audience audience;

  public LiveCompassAdapter(OnFragmentScrolledListener scrollListener, FragmentManager fm, Context context,
                            List<LiveCompassPage> pages, Match match, ViewPager viewPager, LiveViewModel liveViewModel) {
    super(fm, viewPager);
    this.scrollListener = scrollListener;
    this.context = context;
    this.pages = pages;
    this.match = match;
    this.liveViewModel = liveViewModel;
    // The starting value is the audience UserPreferences stores for this match.
    this.audience = UserPreferences.getInstance(context).getAudience(match);
  }

  /**
   * Shared by getItem, getPageTitle and trackPage to turn a position into a page.
   */
  public LiveCompassPage getPage(int position) {
    return pages.get(position);
  }

  @Override
  public int getCount() {
    return pages.size();
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    switch (getPage(position)) {
      case POLLS:
        return PollsFragmentArguments.newInstance(match, scrollListener, liveViewModel);
      case LIVE_STATS:
        return LiveStatsFragmentArguments.newInstance(match, scrollListener);
      case LINE_UP_APP_TEAM:
        // Both line-up pages use the same fragment arguments and differ only in the team that
        // TeamUtils picks from the match.
        return FormationFragmentArguments.newInstance(match, TeamUtils.getHsvTeam(match), scrollListener);
      case LINE_UP_OPPONENT:
        return FormationFragmentArguments.newInstance(match, TeamUtils.getOpponentTeam(match), scrollListener);
      case STANDINGS:
        return StandingsFragmentArguments.newInstance(match, scrollListener);
      case RESULTS:
        return MatchDayFragmentArguments.newInstance(match, scrollListener);
      case ACTIVITY_STREAM:
      // default shares the activity stream branch so that the switch returns on every path.
      default:
        return ActivityStreamFragmentArguments.newInstance(match, match.live, scrollListener, liveViewModel);
    }
  }

  /**
   * Pages read the audience when their views are created, so after a change every page is built
   * again.
   */
  @Override
  public int getItemPosition(@NonNull Object object) {
    // POSITION_NONE makes ViewPager destroy and recreate each page fragment on every
    // notifyDataSetChanged instead of keeping it.
    return POSITION_NONE;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return context.getString(getPage(position).getTitleId());
  }

  public void setAudience(UserPreferences.Audience audience) {
    // Enum constants compare by identity, so an unchanged audience triggers no rebuild.
    if (this.audience != audience) {
      this.audience = audience;
      notifyDataSetChanged();
    }
  }

  /**
   * Tracks the page the user opens, together with the audience of the match day.
   */
  public void addTrackingPageChangeListener(ViewPager viewPager) {
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        trackPage(position);
      }
    });
    // ViewPager does not report the page shown first.
    if (getCount() > 0) {
      // Guarded so that an empty page list never reaches getPage, which would throw.
      trackPage(viewPager.getCurrentItem());
    }
  }

  private void trackPage(int position) {
    // For example, opening the standings page sends the audience's tracking name together with
    // "tabelle".
    HSVTrackingMap.getTrackingMap(context).trackMatchdayAudienceSection(audience.getTrackingName(), getPage(position).getTrackingName());
  }

  /**
   * Enum to describe the available live pages
   */
  public enum LiveCompassPage implements Serializable {
    /**
     * The second argument is the tracking name that trackPage sends; the first is the title
     * resource that getPageTitle resolves.
     */
    ACTIVITY_STREAM(R.string.live_page_activity_stream, "live stream"),
    POLLS(R.string.live_page_polls, "umfragen"),
    LIVE_STATS(R.string.live_page_live_stats, "statistik"),
    LINE_UP_APP_TEAM(R.string.live_page_line_up_app_team, "aufstellung"),
    LINE_UP_OPPONENT(R.string.live_page_line_up_opponent, "aufstellung gegner"),
    STANDINGS(R.string.live_page_standings, "tabelle"),
    RESULTS(R.string.live_page_results, "spieltag");

    private final int mTitleId;

    private final String mTrackingName;

    LiveCompassPage(int titleId, String trackingName) {
      mTitleId = titleId;
      mTrackingName = trackingName;
    }

    public int getTitleId() {
      return mTitleId;
    }

    public String getTrackingName() {
      return mTrackingName;
    }
  }
}
