package de.rensavo.hsv.adapter.compass;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.AdapterScrollListener;
import de.rensavo.hsv.fragments.matchcenter.FairPlayFragment;
import de.rensavo.hsv.fragments.matchcenter.FormationFragment;
import de.rensavo.hsv.fragments.matchcenter.GoalGetterFragment;
import de.rensavo.hsv.fragments.matchcenter.LiveTickerFragment;
import de.rensavo.hsv.fragments.matchcenter.MatchDayFragment;
import de.rensavo.hsv.fragments.matchcenter.ScheduleFragment;
import de.rensavo.hsv.fragments.matchcenter.ScorerFragment;
import de.rensavo.hsv.fragments.matchcenter.StandingFragment;
import de.rensavo.hsv.fragments.matchcenter.StatisticsFragment;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.common.OnFragmentScrolledListener;

import java.io.Serializable;
import java.util.List;

/**
 * An PagerAdapter to display the MatchCenter compass in a ViewPager. The pages shown are the ones
 * the view model found available for the selected match, in the given order.
 */
public class MatchCenterCompassAdapter extends AdapterScrollListener {

  private final Context context;

  private final List<MatchCenterCompassPage> pages;

  private final Season season;

  private final Match match;

  public MatchCenterCompassAdapter(Context context, FragmentManager fm, List<MatchCenterCompassPage> pages,
                                   Season season, Match match, OnFragmentScrolledListener onFragmentScrolledListener) {
    super(fm);
    this.context = context;
    this.pages = pages;
    this.season = season;
    this.match = match;
    this.scrollListener = onFragmentScrolledListener;
  }

  public MatchCenterCompassPage getPage(int position) {
    return pages.get(position);
  }

  /**
   * Get the count of pages
   *
   * @return the count of pages
   */
  @Override
  public int getCount() {
    return pages.size();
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
    switch (getPage(position)) {
      case SCHEDULE:
        return ScheduleFragment.newInstance(season, match, scrollListener);
      case STANDINGS:
        return StandingFragment.newInstance(season, match, scrollListener);
      case SCORER:
        return ScorerFragment.newInstance(season, match, scrollListener);
      case GOAL_GETTER:
        return GoalGetterFragment.newInstance(season, match, scrollListener);
      case FAIR_PLAY:
        return FairPlayFragment.newInstance(season, match, scrollListener);
      case LIVE_TICKER:
        return LiveTickerFragment.newInstance(season, match, scrollListener);
      case HSV_FORMATION:
        return FormationFragment.newInstance(season, match, scrollListener, true);
      case OPPONENT_FORMATION:
        return FormationFragment.newInstance(season, match, scrollListener, false);
      case STATISTICS:
        return StatisticsFragment.newInstance(season, match, scrollListener);
      case MATCH_DAY:
      default:
        return MatchDayFragment.newInstance(season, match, scrollListener);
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
    return context.getString(getPage(position).getTitleId());
  }

  /**
   * Enum to describe the available match center pages. MatchDayViewModel sends LIVE_TICKER's
   * ordinal, so the order of the constants is kept.
   */
  public enum MatchCenterCompassPage implements Serializable {
    SCHEDULE(R.string.match_center_page_schedule),
    MATCH_DAY(R.string.match_center_page_match_day),
    STANDINGS(R.string.match_center_page_standings),
    SCORER(R.string.match_center_page_scorer),
    GOAL_GETTER(R.string.match_center_page_goal_getter),
    FAIR_PLAY(R.string.match_center_page_fair_play),
    LIVE_TICKER(R.string.match_center_page_live_ticker),
    HSV_FORMATION(R.string.match_center_page_hsv_formation),
    OPPONENT_FORMATION(R.string.match_center_page_opponent_formation),
    STATISTICS(R.string.match_center_page_statistics);

    private final int mTitleId;

    MatchCenterCompassPage(int titleId) {
      mTitleId = titleId;
    }

    public int getTitleId() {
      return mTitleId;
    }
  }
}
