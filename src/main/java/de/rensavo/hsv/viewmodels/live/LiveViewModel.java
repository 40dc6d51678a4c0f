/*
 * Builds the live-match screen's page list and audience choices once, in the constructor, and
 * publishes each through a BehaviorSubject so views that subscribe later still receive the latest
 * value. Which pages appear depends only on the match's tournament id. audienceIndex maps an
 * audience back to its position in the audienceOptions list. selectAudience forwards a choice to
 * selectedAudience only while the matchday notification tag is enabled.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import androidx.core.util.Pair;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.compass.LiveCompassAdapter;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.notifications.FcmPreferences;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.rx.RxViewModel;
import de.rallalor.core.utils.MatchUtils;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.BehaviorSubject;

public class LiveViewModel extends RxViewModel
{
    /*
     * Public properties
     */

    public final BehaviorSubject<List<LiveCompassAdapter.LiveCompassPage>> compassPages = BehaviorSubject.create();

    public final BehaviorSubject<List<Pair<String, UserPreferences.Audience>>> audienceOptions = BehaviorSubject.create();
    public final BehaviorSubject<UserPreferences.Audience> selectedAudience = BehaviorSubject.create();

    public final BehaviorSubject<Match> match = BehaviorSubject.create();

    /*
     * Constructor
     */

    public LiveViewModel(Context context, Match match)
    {
        super(context);

        List<LiveCompassAdapter.LiveCompassPage> arrayList = new ArrayList<>();

        // For a special tournament the list holds just the activity stream, because every other
        // page is added only in the branch below.
        final boolean isSpecialTournament = MatchUtils.isSpecialTournament(match.tournament.id);

        arrayList.add(LiveCompassAdapter.LiveCompassPage.ACTIVITY_STREAM);

        if (!isSpecialTournament)
        {
            arrayList.add(LiveCompassAdapter.LiveCompassPage.RESULTS);

            // Standings are left out for tournament ids 19, 3 and Integer.MAX_VALUE. The other
            // pages keep their order, so when standings are present they sit between results and
            // the line-ups.
            if (match.tournament.id != 19 && match.tournament.id != Integer.MAX_VALUE && match.tournament.id != 3)
            {
                arrayList.add(LiveCompassAdapter.LiveCompassPage.STANDINGS);
            }

            arrayList.add(LiveCompassAdapter.LiveCompassPage.LINE_UP_APP_TEAM);
            arrayList.add(LiveCompassAdapter.LiveCompassPage.LINE_UP_OPPONENT);
            arrayList.add(LiveCompassAdapter.LiveCompassPage.LIVE_STATS);
            arrayList.add(LiveCompassAdapter.LiveCompassPage.POLLS);
        }

        compassPages.onNext(arrayList);

        this.match.onNext(match);

        // The order of these three entries must match audienceIndex: STADIUM at 0, ON_SCREEN at 1,
        // ON_THE_GO at 2.
        List<Pair<String, UserPreferences.Audience>> options = new ArrayList<>();

        options.add(Pair.create(context.getString(R.string.md_checkin_stadium_description), UserPreferences.Audience.STADIUM));
        options.add(Pair.create(context.getString(R.string.md_checkin_home_description), UserPreferences.Audience.ON_SCREEN));
        options.add(Pair.create(context.getString(R.string.md_checkin_underway_description), UserPreferences.Audience.ON_THE_GO));

        audienceOptions.onNext(options);
    }

    /*
     * Public methods
     */

    public int audienceIndex(UserPreferences.Audience audience)
    {
        int idx = 0;

        // Any value other than ON_SCREEN or ON_THE_GO, including STADIUM, yields 0. Switching on a
        // null audience throws NullPointerException.
        switch (audience)
        {
            case ON_SCREEN:
                idx = 1;
                break;

            case ON_THE_GO:
                idx = 2;
                break;

            default:
                break;
        }

        return idx;
    }

    public void selectAudience(UserPreferences.Audience audience)
    {
        final FcmPreferences fcmPreferences = new FcmPreferences(getContext());

        // With the matchday tag disabled the choice is dropped, and selectedAudience keeps its
        // previous value, if any.
        if (fcmPreferences.isTagEnabled(FcmPreferences.FcmTag.MATCHDAY))
        {
            selectedAudience.onNext(audience);
        }
    }
}
