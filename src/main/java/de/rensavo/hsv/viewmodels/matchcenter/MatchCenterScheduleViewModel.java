/*
 * Loads a season's schedule, flattens its divisions, rounds and matches into one list sorted by
 * start time, and stores that list. It then asks AdUtil whether a banner exists, and only the
 * callback publishes the list elements and the initial scroll position. selectMatchAt reads the
 * same stored list to emit the chosen match, so matches stays null until the first load has
 * arrived.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.app.Activity;
import android.os.Bundle;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import de.rensavo.hsv.common.AbstractContextViewModelWithPresenter;
import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.models.listElements.AdListElement;
import de.rensavo.hsv.models.listElements.MatchListElement;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.utils.MatchUtils;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.NetworkLoadingViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.Tournament;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class MatchCenterScheduleViewModel extends AbstractContextViewModelWithPresenter<Season, Season> implements AdUtil.AdExistenceListener {

   public final BehaviorSubject<List<MatchListElement>> listElements = BehaviorSubject.create();
   public final BehaviorSubject<Match> selectedMatch = BehaviorSubject.create();
   public final BehaviorSubject<Integer> scrollPosition = BehaviorSubject.create();

   private ImmutableList<Match> matches;

   public MatchCenterScheduleViewModel(Activity activity, Season season) {
      super(activity);

      this.season = season;

      loadingViewModel = new NetworkLoadingViewModel<>(getContext(),
         s -> HsvApiFactory.getInstance(activity).getSeason(s.tournamentId, s.getId(), 1).subscribeOn(Schedulers.io())
      );

      // Matches are changed in place: any match without a tournament gets a new Tournament object
      // with only its id set.
      loadingViewModel.data.map(season1 -> FluentIterable.from(season1.divisions).transformAndConcat(d -> d.rounds).transformAndConcat(r -> r.matches).transform(m -> {
         // the tournament of the match may be missing - set from season
         if (m.getTournament() == null) {
            Tournament tournament = new Tournament();
            tournament.id = season.tournamentId;
            m.setTournament(tournament);
         }
         // Sorts by start time, earliest first; toSortedList returns an ImmutableList.
         return m;
      })).map(f -> f.toSortedList((m1, m2) -> m1.getStartDateTime().compareTo(m2.getStartDateTime())))
         .subscribe(m -> onSeasonLoaded(activity, m), e -> Timber.e(e, "MatchCenterScheduleViewModel"));
   }

   private void onSeasonLoaded(Activity activity, ImmutableList<Match> matches) {
      // The list is not published here; publishing happens in onAdExistenceChecked, which AdUtil
      // calls with the result.
      AdUtil.checkAdExistence(activity, AdUtil.BannerFormat.FORMAT_ID_BANNER_BET_INTEGRATION.getFormatId(), 797000, this);
      this.matches = matches;
   }

   @Override
   public void onAdExistenceChecked(boolean exists) {
      // The relevant index comes from MatchUtils and is used both to place the ad and to set the
      // scroll position.
      int relevantPos = MatchUtils.findRelevantMatchIndex(matches);
      ImmutableList<MatchListElement> immutableList = FluentIterable.from(matches).transform(MatchListElement::new).toList();
      ArrayList list = new ArrayList<>(immutableList);
      // The ad goes directly after the relevant match, and only when an ad exists, the index is
      // within the list and that match is not in the past; for example, relevantPos 5 puts the ad
      // at index 6.
      if(exists && relevantPos < matches.size() && !matches.get(relevantPos).isPastMatch()) {
         list.add(relevantPos+1, new AdListElement());
      }

      listElements.onNext(list);
      // Scrolls two rows above the relevant match, never below 0: relevantPos 10 gives 8, and
      // relevantPos 1 gives 0. The ad is inserted after the relevant match, so it does not shift
      // these positions.
      int pos = Math.max(0, Math.min(relevantPos-2, matches.size()));
      scrollPosition.onNext(pos);
   }

   @Override
   protected void loadTournament(int tournamentId) {
      // The default branch covers every other id, including the Bundesliga ids.
      switch (tournamentId) {
         case 3:
            stateSubject.onNext(584868);
            break;

         case 2:
            stateSubject.onNext(584878);
            break;

         case 4:
            stateSubject.onNext(584887);
            break;
          default:
            stateSubject.onNext(584857);
            break;
      }
   }

   // Lifecycle

   @Override
   public void restoreState(Bundle savedInstanceState) {
      // Ignored
   }

   @Override
   public void saveState(Bundle outState) {
      // Ignored
   }

   @Override
   public NetworkLoadingViewModel<Season, Season> getLoadingViewModel() {
      return loadingViewModel;
   }

   @Override
   public void reload() {
      // Without a season there is nothing to request, so reload does nothing.
      if (season == null) return;
      loadingViewModel.load(season);
   }

   @Override
   public void loadCurrentTournament() {
      super.loadCurrentTournament();
      if ( season == null) {
         return;
      }
      // Any tournament id other than 3, 2 or 4 is tracked as the Bundesliga schedule.
      switch (season.tournamentId) {
         case 3:
            HSVTrackingMap.getTrackingMap(getContext()).trackDfbPokalSchedule();
            break;
         case 2:
            HSVTrackingMap.getTrackingMap(getContext()).trackChampionsLeagueSchedule();
            break;
         case 4:
            HSVTrackingMap.getTrackingMap(getContext()).trackEuropaLeagueSchedule();
            break;
         default:
            HSVTrackingMap.getTrackingMap(getContext()).trackBundesligaSchedule();
            break;
      }
   }

   public void selectMatchAt(int position) {
      // A position one past the last match selects the last match instead; for example, with 10
      // matches, position 10 becomes 9.
      if( position == matches.size()) {
         position --;
      }

      // A negative position emits nothing.
      if( position >= 0 && position <= matches.size()) {
         selectedMatch.onNext(matches.get(position));
      }
   }
}
