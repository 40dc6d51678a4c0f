/*
 * Turns a bound match summary item into display values, each on its own subject: tournament label,
 * relative publish time, home and away emblems, halftime and final scores, and the match events.
 * It also renders a view into a bitmap for sharing and emits the item's match on click; both need
 * bindItem to have run. It saves and restores no state.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import de.rensavo.hsv.common.RelativeTimeFormatter;
import de.rensavo.hsv.network.models.MatchEvent;
import de.rensavo.hsv.network.models.activityItems.MatchSummaryActivityItem;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Team;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class MatchSummaryViewModel extends AbstractCardViewModel<MatchSummaryActivityItem> {
    // Observables

    public final PublishSubject<Bitmap> shareBitmap = PublishSubject.create();
    public final PublishSubject<Match> matchClicks = PublishSubject.create();
    public final BehaviorSubject<String> timeText = BehaviorSubject.create();
    public final BehaviorSubject<String> tournamentText = BehaviorSubject.create();
    public final BehaviorSubject<Uri> homeEmblem = BehaviorSubject.create();
    public final BehaviorSubject<Uri> awayEmblem = BehaviorSubject.create();
    public final BehaviorSubject<String> finalScore = BehaviorSubject.create();
    public final BehaviorSubject<String> halftimeScore = BehaviorSubject.create();
    public final BehaviorSubject<List<MatchEvent>> matchEvents = BehaviorSubject.create();

    // C'tor

    public MatchSummaryViewModel(Context context) {
        super(context);
    }

    // View model logic

    private Uri getEmblemUri(Team team) {
        // Any exception along the chain, such as a missing club or emblem, yields a null Uri
        // instead of failing the whole bind.
        try {
            return Uri.parse(team.getClub().getEmblem().getSmallImageURLString());
        } catch (Exception e) {
            return null;
        }
    }

    // AbstractCardViewModel

    @Override
    public void bindItem(MatchSummaryActivityItem item, String sponsoredText) {
        super.bindItem(item, sponsoredText);

        // The round name takes precedence over the division name. E.g. tournament "Cup" with round
        // "Final" gives "Cup Final"; with only division "North" it gives "Cup North"; with neither
        // it gives "Cup".
        if (this.item.roundName == null || this.item.roundName.length() == 0) {
            if (this.item.divisionName == null || this.item.divisionName.length() == 0) {
                this.tournamentText.onNext(this.item.tournamentName);
            } else {
                this.tournamentText.onNext(this.item.tournamentName + " " + this.item.divisionName);
            }
        } else {
            this.tournamentText.onNext(this.item.tournamentName + " " + this.item.roundName);
        }

        String time = RelativeTimeFormatter.formatRelativeTime(getContext(), this.item.publishedAt.getMillis());
        this.timeText.onNext(time);

        Uri homeEmblem = null;
        Uri awayEmblem = null;

        // These defaults remain when a side has no team entry, giving that side a score of 0 and a
        // null emblem.
        int homeHalftime = 0;
        int awayHalftime = 0;

        int homeFull = 0;
        int awayFull = 0;

        // Every team not aligned HOME is treated as away, and if several teams share a side the
        // last one wins. Each team's score must be non-null. E.g. home 1 at half and 2 at full,
        // away 0 and 1, give "1:0" and "2:1".
        for (Team team : this.item.teams) {
            if (team.getAlignment() == Team.Alignment.HOME) {
                homeEmblem = getEmblemUri(team);
                homeHalftime = team.getScore().getHalftimeScore();
                homeFull = team.getScore().getFinalScore();
            } else {
                awayEmblem = getEmblemUri(team);
                awayHalftime = team.getScore().getHalftimeScore();
                awayFull = team.getScore().getFinalScore();
            }
        }

        this.homeEmblem.onNext(homeEmblem);
        this.awayEmblem.onNext(awayEmblem);

        this.halftimeScore.onNext(homeHalftime + ":" + awayHalftime);
        this.finalScore.onNext(homeFull + ":" + awayFull);

        this.matchEvents.onNext(this.item.getMatchEvents());
    }

    public void shareView(View view) {
        // The OnSubscribe runs on the calling thread as soon as it is subscribed, so the view is
        // captured before shareView returns.
        Observable.create((Observable.OnSubscribe<Bitmap>) subscriber -> {
            view.buildDrawingCache();
            // The cache is copied into a mutable ARGB_8888 bitmap before destroyDrawingCache
            // releases it, so the emitted bitmap stays usable after the cache is gone.
            Bitmap bitmap = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            view.destroyDrawingCache();

            subscriber.onNext(bitmap);
            subscriber.onCompleted();
        }).subscribe(shareBitmap::onNext);

        // Tracking runs after the bitmap has been emitted, using the bound item's id as label.
        HSVTrackingMap.getTrackingMap(getContext()).trackClick("match summary", "share", item.id);
    }

    public void onMatchClicked() {
        matchClicks.onNext(item.buildMatch());
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void saveState(Bundle bundle) {

    }
}
