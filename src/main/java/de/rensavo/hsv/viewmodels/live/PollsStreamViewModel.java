/*
 * Supplies the polls tab's items by fetching every poll for the current match and numbering them
 * in arrival order. fetchPage ignores the selected audience and the page token. It flattens the
 * API's list into single items, lets SequenceInsertOperator write a running sequence number into
 * each, then collects them back into one list. The counter lives on the operator instance, and
 * each fetchPage call creates a new operator, so each fetch starts numbering at 1.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rallalor.core.api.MatchDayApiFactory;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.polls.PollFragmentPollItem;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class PollsStreamViewModel extends BaseStreamViewModel<PollFragmentPollItem>
{
    /*
     * Constructor
     */

    public PollsStreamViewModel(Context context, Match match)
    {
        super(context, match);
    }

    /*
     * Overridden methods
     */

    @Override
    protected Observable<List<PollFragmentPollItem>> fetchPage(Context context, UserPreferences.Audience selectedAudience, String nextPageToken)
    {
        // If the API emits several lists, concatMap keeps them in order and toList joins them, so
        // the numbering runs across all of them.
        return MatchDayApiFactory.getApi(context).getPolls(match.getId()).concatMap(Observable::from).lift(new SequenceInsertOperator()).toList();
    }

    /*
     * Private classes
     */

    private static class SequenceInsertOperator implements Observable.Operator<PollFragmentPollItem, PollFragmentPollItem>
    {
        /*
         * Private properties
         */

        private int sequenceCounter = 0;

        /*
         * Overridden methods
         */

        @Override
        public Subscriber<? super PollFragmentPollItem> call(final Subscriber<? super PollFragmentPollItem> subscriber)
        {
            // The returned subscriber shares sequenceCounter with the operator, so subscribing
            // twice to the same Observable continues counting past the first run.
            return new Subscriber<PollFragmentPollItem>()
            {
                /*
                 * Overridden methods
                 */

                @Override
                public void onCompleted()
                {
                    if (!subscriber.isUnsubscribed())
                    {
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onError(Throwable e)
                {
                    if (!subscriber.isUnsubscribed())
                    {
                        subscriber.onError(e);
                    }
                }

                @Override
                public void onNext(PollFragmentPollItem item)
                {
                    sequenceCounter++;
                    // The item is changed in place before being passed on; three polls get
                    // sequence 1, 2 and 3.
                    item.sequence = sequenceCounter;

                    if (!subscriber.isUnsubscribed())
                    {
                        subscriber.onNext(item);
                    }
                }
            };
        }
    }
}
