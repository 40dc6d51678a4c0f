/*
 * Maps a card event (yellow, yellow-red or red card) from the match timeline onto observable
 * fields for a row: card type, comment text and elapsed minutes. Each field is its own pipeline on
 * the inherited modelSubject, so a new model refreshes them all. The static helpers turn a card
 * type into a label, background colour, drawable and text colour, and a view calls them with the
 * value it reads from cardType.
 */
package de.rensavo.hsv.viewmodels.live.events;

import android.content.Context;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.live.AbstractPlaytimeActivityItemViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.events.CardEventActivityItem;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class CardEventActivityItemViewModel extends AbstractPlaytimeActivityItemViewModel<CardEventActivityItem> {
    public final BehaviorSubject<CardEventActivityItem.CardType> cardType = BehaviorSubject.create();
    /**
     * Receives the item's comment field unchanged, null included.
     */
    public final BehaviorSubject<String> comment2 = BehaviorSubject.create();

    /**
     * Elapsed minutes with a trailing apostrophe, e.g. 45 becomes "45'".
     */
    public final BehaviorSubject<String> minutesText = BehaviorSubject.create();
    /**
     * False only when minutesElapsed is 0, so a view can hide the "0'" text that minutesText still
     * emits.
     */
    public final BehaviorSubject<Boolean> hasMinutesElapsed = BehaviorSubject.create();

    public final PublishSubject<CardEventActivityItemViewModel> selectedItem = PublishSubject.create();

    public CardEventActivityItemViewModel(Context context, Match match) {
        super(context, match);

        // Errors in this pipeline are logged through Timber instead of reaching RxJava's default
        // error handling, and the subscription ends after the first one.
        modelSubject
                .map(cardEventActivityItem -> cardEventActivityItem.cardType)
                .subscribe(cardType::onNext, (e) -> Timber.e(e, "CardEventActivityItemViewModel"));

        modelSubject
                .map(cardEventActivityItem -> cardEventActivityItem.comment)
            .subscribe(comment2::onNext);

        modelSubject
                .map(cardEventActivityItem -> cardEventActivityItem.minutesElapsed)
                .map(minutesElapsed -> String.valueOf(minutesElapsed) + "'")
                .subscribe(minutesText::onNext, (e) -> Timber.e(e, "CardEventActivityItemViewModel"));

        modelSubject
                .map(cardEventActivityItem -> cardEventActivityItem.minutesElapsed)
                .map(minutesElapsed -> minutesElapsed != 0)
                .subscribe(hasMinutesElapsed::onNext, (e) -> Timber.e(e, "CardEventActivityItemViewModel"));
    }

    // Public static methods.

    public static String getCardLabel(Context context, CardEventActivityItem.CardType cardType) {
        // A switch on an enum throws NullPointerException for a null cardType, so callers must
        // pass a real type; any other constant yields an empty label.
        switch (cardType) {
            case YELLOW:
                return context.getString(R.string.yellow_card);
            case YELLOW_RED:
                return context.getString(R.string.yellow_red_card);
            case RED:
                return context.getString(R.string.red_card);
            default:
                return "";
        }
    }

    /**
     * YELLOW_RED shares card_red with RED, and unknown types fall back to the yellow colour, so
     * every non-null type gets a colour.
     */
    public static int getCardColor(Context context, CardEventActivityItem.CardType cardType) {
        switch (cardType) {
            case YELLOW:
                return context.getResources().getColor(R.color.card_yellow);
            case YELLOW_RED:
                return context.getResources().getColor(R.color.card_red);
            case RED:
                return context.getResources().getColor(R.color.card_red);
            default:
                return context.getResources().getColor(R.color.card_yellow);
        }
    }

    /**
     * Returns 0 for an unknown type, which is not a valid drawable id, so callers have to check it
     * before setting an image.
     */
    public static int getCardDrawable(CardEventActivityItem.CardType cardType) {
        switch (cardType) {
            case YELLOW:
                return R.drawable.yellow_card;
            case YELLOW_RED:
                return R.drawable.yellow_red_card;
            case RED:
                return R.drawable.red_card;
            default:
                return 0;
        }
    }

    /**
     * Pairs with getCardColor: black text on the yellow background, white text on both red
     * variants.
     */
    public static int getCardTextColor(Context context, CardEventActivityItem.CardType cardType) {
        switch (cardType) {
            case YELLOW:
                return context.getResources().getColor(R.color.black);
            case YELLOW_RED:
                return context.getResources().getColor(R.color.white);
            case RED:
                return context.getResources().getColor(R.color.white);
            default:
                return context.getResources().getColor(R.color.black);
        }
    }
}
