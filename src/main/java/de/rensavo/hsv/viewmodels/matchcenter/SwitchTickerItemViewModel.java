/*
 * Extends the base ticker binding for an entry that pairs an original player with a replacing
 * player. The home fields get the original player's uniform number, name and portrait, and the
 * away fields get the replacing player's. For club id 1, the portraits are published, the header
 * is hidden and the title is a fixed string. Otherwise, the header is shown and titled with the
 * opponent's name.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.net.Uri;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.network.models.TickerItem;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.utils.MatchUtils;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SwitchTickerItemViewModel extends BaseTickerItemViewModel {
    /**
     * Holds the original player's portrait URI. awayLogo holds the replacing player's.
     */
    public final BehaviorSubject<Uri> homeLogo;
    public final BehaviorSubject<Integer> homeScore;
    public final BehaviorSubject<String> homeName;

    public final BehaviorSubject<Uri> awayLogo;
    public final BehaviorSubject<Integer> awayScore;
    public final BehaviorSubject<String> awayName;

    public final BehaviorSubject<Boolean> isHeaderVisible;
    public final BehaviorSubject<String> title;

    public SwitchTickerItemViewModel(Context context) {
        super(context);
        homeLogo = BehaviorSubject.create();
        homeScore = BehaviorSubject.create();
        homeName = BehaviorSubject.create();

        awayLogo = BehaviorSubject.create();
        awayScore = BehaviorSubject.create();
        awayName = BehaviorSubject.create();


        isHeaderVisible = BehaviorSubject.create();
        title = BehaviorSubject.create();
    }

    @Override
    public void bind(TickerItem tickerItem, Match match) {
        super.bind(tickerItem, match);

        // The score subjects carry uniform numbers.
        homeScore.onNext(tickerItem.originalPlayerUniformNumber);
        homeName.onNext(tickerItem.getOriginalPlayerName());
        awayScore.onNext(tickerItem.replacingPlayerUniformNumber);
        awayName.onNext(tickerItem.getReplacingPlayerName());

        // Images
        if (tickerItem.clubId == 1) {
            // Runs synchronously, so homeLogo is set before bind returns. A URL containing
            // "assets/missing-" is filtered out, so nothing is emitted and the previous value
            // stays. A null URL makes Uri.parse throw, which routes to onHomeLogoError.
            Observable.just(tickerItem.originalPlayerPortraitImageUrl)
                    .map(Uri::parse)
                    .filter(uri -> !uri.toString().contains("assets/missing-"))
                    .subscribe(homeLogo::onNext, this::onHomeLogoError);

            Observable.just(tickerItem.replacingPlayerPortraitImageUrl)
                    .map(Uri::parse)
                    .filter(uri -> !uri.toString().contains("assets/missing-"))
                    .subscribe(awayLogo::onNext, this::onAwayLogoError);

            isHeaderVisible.onNext(false);

            title.onNext(getContext().getString(R.string.hsv_name_match_center));
        } else {
            isHeaderVisible.onNext(true);
            title.onNext(MatchUtils.getOpponentTeam(match).getName());
        }
    }

    /**
     * Emits null so the view clears the image when parsing fails.
     */
    private void onHomeLogoError(Throwable error) {
        homeLogo.onNext(null);
    }

    private void onAwayLogoError(Throwable error) {
        awayLogo.onNext(null);
    }
}
