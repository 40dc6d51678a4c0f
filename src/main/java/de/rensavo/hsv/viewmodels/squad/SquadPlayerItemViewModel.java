/*
 * Turns one Player into the content of a detail screen: labelled rows, a portrait URI and a
 * display name, bundled into ListContent and pushed to contentSubject. setPlayer zips three
 * single-value observables, so the work runs synchronously on the caller's thread and ends in one
 * emission. Row labels come from string resources through the view model's context.
 */
package de.rensavo.hsv.viewmodels.squad;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.models.listElements.ListElement;
import de.rensavo.hsv.models.listElements.ListHeader;
import de.rensavo.hsv.models.listElements.ListKeyValue;
import de.rensavo.hsv.utils.HSVDateTimeFormatterFactory;
import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.utils.PlayerUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class SquadPlayerItemViewModel extends AbstractContextViewModel {

    /**
     * Replays the latest ListContent, so a view that subscribes after setPlayer still receives it.
     */
    public BehaviorSubject<ListContent> contentSubject = BehaviorSubject.create();

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public SquadPlayerItemViewModel(Context context) {
        super(context);
    }

    private ListContent createListContent(List<ListElement> elements, Uri portraitUri, String title) {
        return new ListContent(elements, portraitUri, title);
    }

    /**
     * Rows follow a fixed order: nation, birthday, height, weight, position, the jersey number
     * when present, then a header with nine current-season figures, then a second header with two
     * career figures. Units are added by string concatenation, e.g. a height of 185 becomes "185
     * cm".
     */
    private List<ListElement> buildPlayerDetails(Player player) {
        List<ListElement> elements = new ArrayList<>();

        elements.add(new ListKeyValue(getContext().getString(R.string.nation), player.nationality));
        elements.add(new ListKeyValue(getContext().getString(R.string.birthday_date), HSVDateTimeFormatterFactory.getMediumDateFormatter().print(player.birthDate)));
        elements.add(new ListKeyValue(getContext().getString(R.string.size), player.height + " cm"));
        elements.add(new ListKeyValue(getContext().getString(R.string.weight), player.weight + " kg"));

        String positionString;

        // Positions outside the four listed cases show an empty string; a null positionRegular
        // makes the enum switch itself throw NullPointerException, which reaches setPlayer's error
        // handler.
        switch (player.positionRegular) {
            case GOALIE:
                positionString = getContext().getString(R.string.goalie);
                break;
            case DEFENSEMAN:
                positionString = getContext().getString(R.string.defenseman);
                break;
            case MID_FIELDER:
                positionString = getContext().getString(R.string.mid_fielder);
                break;
            case STRIKER:
                positionString = getContext().getString(R.string.striker);
                break;
            default:
                positionString = "";
                break;
        }

        elements.add(new ListKeyValue(getContext().getString(R.string.position), positionString));

        // When uniformNumber is null the jersey row is left out rather than shown empty.
        if (player.uniformNumber != null) {
            elements.add(new ListKeyValue(getContext().getString(R.string.jersey_number), player.uniformNumber.intValue()));
        }

        ListHeader header = new ListHeader();
        header.title = getContext().getString(R.string.current_league_season);
        elements.add(header);

        elements.add(new ListKeyValue(getContext().getString(R.string.games_squad), player.matchesPlayed));
        elements.add(new ListKeyValue(getContext().getString(R.string.goals_squad), player.goals));
        elements.add(new ListKeyValue(getContext().getString(R.string.assists), player.assists));
        elements.add(new ListKeyValue(getContext().getString(R.string.yellow), player.yellowCards));
        elements.add(new ListKeyValue(getContext().getString(R.string.yellow_red), player.yellowredCards));
        elements.add(new ListKeyValue(getContext().getString(R.string.red), player.redCards));
        elements.add(new ListKeyValue(getContext().getString(R.string.substitutions_in), player.substitutionsIn));
        elements.add(new ListKeyValue(getContext().getString(R.string.substitutions_out), player.substitutionsOut));
        elements.add(new ListKeyValue(getContext().getString(R.string.minutes_squad), player.minutesPlayed));

        ListHeader header2 = new ListHeader();
        header2.title = getContext().getString(R.string.generals);
        elements.add(header2);

        elements.add(new ListKeyValue(getContext().getString(R.string.games_squad), player.careerMatchesPlayed));
        elements.add(new ListKeyValue(getContext().getString(R.string.league_goals), player.careerGoals));

        return elements;
    }

    public void setPlayer(Player player) {
        // zip emits once all three sources have emitted, and each emits exactly one value, so
        // createListContent runs once per call. Errors while building rows or parsing the portrait
        // URL are logged and contentSubject keeps its previous value; the display name and
        // portraitImageUrl are evaluated before subscribing, so an exception there propagates out
        // of setPlayer instead.
        Observable.zip(
                Observable.just(player).map(this::buildPlayerDetails),
                Observable.just(player.portraitImageUrl).map(Uri::parse),
                Observable.just(PlayerUtils.getDisplayName(player)),
                this::createListContent)
                .subscribe(contentSubject::onNext, e -> Timber.e(e, "setPlayer"));
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public void saveState(Bundle bundle) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////

    public class ListContent {

        /**
         * Plain holder for one emission; as a non-static inner class each instance also keeps a
         * reference to the view model that created it.
         */
        public List<ListElement> elements;
        public Uri portraitUri;
        public String title;

        public ListContent(List<ListElement> elements, Uri portraitUri, String title) {
            this.elements = elements;
            this.portraitUri = portraitUri;
            this.title = title;
        }
    }
}
