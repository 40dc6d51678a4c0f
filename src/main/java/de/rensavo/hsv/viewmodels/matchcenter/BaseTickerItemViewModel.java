/*
 * Turns one live-ticker event into display values for a ticker card. bind picks a card background
 * and a single color from card events. It then chooses which texts and sections to show by event
 * type and by whether the event's clubId is 1. Next it sets the minute badge and an icon, and it
 * ends by emitting an event triple. The bound item is kept so copyDescription can later emit its
 * comment. Each branch emits only some subjects, so the other subjects keep whatever values an
 * earlier bind left there.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.RelativeTimeFormatter;
import de.rensavo.hsv.network.models.TickerItem;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.utils.Triple;

import rx.subjects.BehaviorSubject;

public class BaseTickerItemViewModel extends AbstractContextViewModel {

    public final BehaviorSubject<Drawable> backgroundDrawable = BehaviorSubject.create();
    public final BehaviorSubject<Integer> cardBackgroundColor = BehaviorSubject.create();
    public final BehaviorSubject<Integer> cardTextColor = BehaviorSubject.create();
    public final BehaviorSubject<Integer> cardTitleColor = BehaviorSubject.create();
    public final BehaviorSubject<Integer> cardSubtitleColor = BehaviorSubject.create();

    public final BehaviorSubject<String> primaryText = BehaviorSubject.create();

    public final BehaviorSubject<String> secondaryText = BehaviorSubject.create();

    public final BehaviorSubject<String> minuteText = BehaviorSubject.create();

    public final BehaviorSubject<Integer> iconResId = BehaviorSubject.create();

    public final BehaviorSubject<String> timeText = BehaviorSubject.create();

    public final BehaviorSubject<Boolean> showPlayerInfo = BehaviorSubject.create();

    public final BehaviorSubject<Boolean> showDetails = BehaviorSubject.create();

    public final BehaviorSubject<Boolean> showScorer = BehaviorSubject.create();

    public final BehaviorSubject<Boolean> showMinute = BehaviorSubject.create();

    public final BehaviorSubject<Boolean> showIcon = BehaviorSubject.create();

    /**
     * Receives the bound item's comment when copyDescription runs.
     */
    public final BehaviorSubject<String> copyText = BehaviorSubject.create();
    /**
     * Event type, whether clubId is 1, and the tournament id. Emitted only when the event type is
     * not null.
     */
    public final BehaviorSubject<Triple<TickerItem.EventType, Boolean, Integer>> eventInfo = BehaviorSubject.create();

    // region Variables

    private TickerItem tickerItem;

    // endregion

    // region Constructors

    public BaseTickerItemViewModel(Context context) {

        super(context);
    }

    // endregion

    // region Public Methods

    public void bind(TickerItem item, Match match) {

        // Stored for copyDescription, which does nothing until bind has run once.
        tickerItem = item;

        // eventTime must be non-null; its milliseconds are turned into a relative time string.
        String relativeTimeString = RelativeTimeFormatter.formatRelativeTime(getContext(), item.eventTime.getMillis());

        timeText.onNext(relativeTimeString);

        TickerItem.EventType eventType = item.eventType;
        TickerItem.SubType subType = item.subType;

        // These defaults hold for every non-card event and for card subtypes other than red,
        // yellow-red and yellow.
        int cardBackgroundResId = R.drawable.card_background;
        int textColorId = R.color.dark_cerulean;

        if (eventType == TickerItem.EventType.CARD_COMMENT_EVENT) {
            // Red and yellow-red get the red background with white; yellow gets the yellow
            // background with black. For example, CARD_COMMENT_EVENT with YELLOW_CARD ends with
            // card_background_yellow and black.
            if (subType == TickerItem.SubType.RED_CARD || subType == TickerItem.SubType.YELLOWRED_CARD) {
                cardBackgroundResId = R.drawable.card_background_red;
                textColorId = R.color.white;
            }

            if (subType == TickerItem.SubType.YELLOW_CARD) {
                cardBackgroundResId = R.drawable.card_background_yellow;
                textColorId = R.color.black;
            }
        }

        backgroundDrawable.onNext(ContextCompat.getDrawable(getContext(), cardBackgroundResId));
        // The same resolved color goes to all four color subjects, the background color included.
        cardBackgroundColor.onNext(ContextCompat.getColor(getContext(), textColorId));
        cardTextColor.onNext(ContextCompat.getColor(getContext(), textColorId));
        cardSubtitleColor.onNext(ContextCompat.getColor(getContext(), textColorId));
        cardTitleColor.onNext(ContextCompat.getColor(getContext(), textColorId));

        // set text
        if (eventType == TickerItem.EventType.COMMENT_EVENT) {
            // Order matters in this chain. The clubId != 1 tests for substitutions and goals come
            // first, so the later general substitution and goal branches only see clubId 1.
            primaryText.onNext(item.title);

            secondaryText.onNext(item.comment);

            showDetails.onNext(true);
        } else if (eventType == TickerItem.EventType.SUBSTITUTION_EVENT && item.clubId != 1) {
            // Substitution 2nd club
            showDetails.onNext(false);

            // Substitution of another club: details and player info are hidden, and texts are left
            // untouched.
            showPlayerInfo.onNext(false);
        } else if (eventType == TickerItem.EventType.GOAL_COMMENT_EVENT && item.clubId != 1) {
            // Goal 2nd club
            primaryText.onNext(item.title);

            secondaryText.onNext(item.comment);

            // Goal of another club: title and comment are shown without a scorer. Details and
            // player info are not emitted here.
            showScorer.onNext(false);
        } else if (eventType == TickerItem.EventType.GOAL_COMMENT_EVENT) {
            // Goal comment
            showDetails.onNext(true);

            showPlayerInfo.onNext(true);

            // An own goal by club 1 shows title and comment instead of the scorer.
            if (subType == TickerItem.SubType.OWN_GOAL) {
                showScorer.onNext(false);
                primaryText.onNext(item.title);

                secondaryText.onNext(item.comment);
            } else {
                showScorer.onNext(true);
            }
        } else if (eventType == TickerItem.EventType.SUBSTITUTION_EVENT) {
            // Substitution
            showDetails.onNext(false);

            showPlayerInfo.onNext(false);

        } else if (eventType == TickerItem.EventType.TIMETABLE_ACTION_EVENT
                && subType == TickerItem.SubType.EVENT_END) {
            // nothing to update for the end of the event

        } else if (eventType == TickerItem.EventType.CARD_COMMENT_EVENT) {
            showDetails.onNext(true);

            showPlayerInfo.onNext(true);
            secondaryText.onNext(item.comment);

            primaryText.onNext(item.title);
        } else if (eventType == TickerItem.EventType.CORNER_EVENT) {
            primaryText.onNext(item.title);

            showDetails.onNext(false);
        } else if (eventType == TickerItem.EventType.CORNER_COMMENT_EVENT) {
            showDetails.onNext(true);

            showPlayerInfo.onNext(true);

            secondaryText.onNext(item.comment);

            primaryText.onNext(item.title);
        } else {
            // Any other type lands here, including null and TIMETABLE_ACTION_EVENT with a subtype
            // other than EVENT_END. Only the comment is shown, as primary text, and details are
            // hidden.
            showDetails.onNext(false);

            primaryText.onNext(item.comment);

            showDetails.onNext(false);
        }

        // set minute
        if (item.minutesElapsed == 0) {
            // Minute 0 hides the badge without clearing minuteText. Otherwise, for example, 45
            // becomes "45'".
            showMinute.onNext(false);
        } else {
            minuteText.onNext(Integer.toString(item.minutesElapsed) + "'");

            showMinute.onNext(true);
        }

        if (eventType == TickerItem.EventType.GOAL_COMMENT_EVENT
                || eventType == TickerItem.EventType.CARD_COMMENT_EVENT
                || eventType == TickerItem.EventType.TIMETABLE_ACTION_EVENT
                || eventType == TickerItem.EventType.CORNER_EVENT
                || eventType == TickerItem.EventType.CORNER_COMMENT_EVENT) {
            // Only goal, card, timetable and corner events show an icon; every other type hides it
            // below.
            showIcon.onNext(true);

            // ic_redcard is the default kept for card events that are not yellow, so red and
            // yellow-red both use it.
            int resId = R.drawable.ic_redcard;

            // set icon
            switch (item.eventType) {
                case GOAL_COMMENT_EVENT:
                    resId = R.drawable.ic_goal_blue;
                    break;
                case CARD_COMMENT_EVENT:
                    if (item.subType == TickerItem.SubType.YELLOW_CARD) {
                        resId = R.drawable.ic_yellocard;
                    }
                    break;
                case TIMETABLE_ACTION_EVENT:
                    resId = R.drawable.ic_pipe;
                    break;
                case CORNER_EVENT:
                case CORNER_COMMENT_EVENT:
                    resId = R.drawable.icon_ecke;
                    break;
            }

            iconResId.onNext(resId);
        } else {
            showIcon.onNext(false);
        }

        if (item.eventType != null) {
            eventInfo.onNext(Triple.create(item.eventType, item.clubId == 1, item.tournamentId));
        }
    }

    public void copyDescription() {
        // Without a prior bind there is nothing to copy.
        if (tickerItem == null) {
            return;
        }

        copyText.onNext(tickerItem.comment);
    }

    // endregion

    // region Overridden Methods

    @Override
    public void restoreState(@Nullable Bundle bundle) {

    }

    @Override
    public void saveState(Bundle bundle) {

    }

    // endregion
}
