/*
 * Loads a match's activity stream page by page and post-processes each page before it reaches the
 * list. The raw list is flattened, poll entries are filled in from the match's poll data, every
 * item gets a running sequence number, and the result is collected back into a list on the main
 * thread. Paging, polling and loading state come from BaseStreamViewModel, which calls fetchPage.
 * After loadContent, each list emitted on itemsSubject also triggers a check for a recently won
 * match, which may put a selfie teaser at the front of that list.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rallalor.core.api.MatchDayApiFactory;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.SelfieTeaserItem;
import de.rallalor.core.api.models.network.polls.PollActivityItem;
import de.rallalor.core.api.models.network.polls.PollFragmentPollItem;
import de.rallalor.core.utils.MatchUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class ActivityStreamViewModel extends BaseStreamViewModel<AbstractActivityItem> {
    public ActivityStreamViewModel(Context context, Match match) {
        super(context, match);
    }

    /**
     * Each call starts a new lookup, and the teaser is added from its result, which may arrive
     * after the list has already been shown.
     */
    private void loadSelfieTeaser(List<AbstractActivityItem> items) {
        MatchUtils.observeRecentWonMatch(getContext())
                .subscribe(match -> addSelfieTeaser(items, match), e -> Timber.e(e, "loadSelfieTeaser"));
    }

    private void addSelfieTeaser(List<AbstractActivityItem> items, Match match) {
        // The instanceof check keeps the teaser from being inserted twice. itemsSubject.onNext
        // below feeds the same list instance back through loadSelfieTeaser, and that second pass
        // finds the teaser already at index 0. A null match means no recent win, so nothing is
        // added.
        if (match != null && (items.isEmpty() || !(items.get(0) instanceof SelfieTeaserItem))) {
            items.add(0, new SelfieTeaserItem());
            itemsSubject.onNext(items);
        }
    }

    @Override
    public void loadContent() {
        super.loadContent();

        // Subscribed after super.loadContent, so the teaser check runs for every list emitted on
        // itemsSubject from then on.
        itemsSubject.subscribe(this::loadSelfieTeaser);
    }

    @Override
    protected Observable<List<AbstractActivityItem>> fetchPage(Context context,
                                                               UserPreferences.Audience audience,
                                                               String pageId) {
        // New operator instances are made on every call, so the poll list is fetched again and
        // sequence numbers restart at 1 for each page. toList emits only after both operators have
        // completed, so the whole page waits for any pending poll lookups.
        return MatchDayApiFactory.getApi(context)
                .getActivities(match.id, pageId, "")
                .concatMap(Observable::from)
                .lift(new PollItemsReplaceOperator())
                .lift(new SequenceInsertOperator())
                .toList()
                .observeOn(AndroidSchedulers.mainThread());
    }

    // region Classes
    private class PollItemsReplaceOperator implements Observable.Operator<AbstractActivityItem,
            AbstractActivityItem> {
        /**
         * Being a BehaviorSubject, it hands the fetched list to every lookup, including lookups
         * that start after the request has finished. If the request fails, each lookup receives
         * the error instead.
         */
        private BehaviorSubject<List<PollFragmentPollItem>> polls = BehaviorSubject.create();

        public PollItemsReplaceOperator() {
            // Requested as soon as the operator is built, before any activity item arrives.
            MatchDayApiFactory.getApi(getContext())
                    .getPolls(match.getId())
                    .subscribe(polls::onNext, polls::onError);
        }

        @Override
        public Subscriber<? super AbstractActivityItem> call(final Subscriber<? super AbstractActivityItem> downstream) {
            return new Subscriber<AbstractActivityItem>() {
                // Counts poll items whose lookup has not yet ended; upstream completion is held
                // back while it is above zero.
                private int pending = 0;
                private boolean done = false;

                @Override
                public synchronized void onCompleted() {
                    // If poll lookups are still running, forwarding the completion is left to
                    // finishOne.
                    done = true;
                    if (pending == 0 && !downstream.isUnsubscribed()) {
                        downstream.onCompleted();
                    }
                }

                private synchronized void finishOne() {
                    // Runs once per lookup, on either completion or error. Example: with two poll
                    // items pending and upstream done, the first call leaves 1, and the second
                    // reaches 0 and forwards onCompleted.
                    pending--;
                    if (done && pending == 0 && !downstream.isUnsubscribed()) {
                        downstream.onCompleted();
                    }
                }

                @Override
                public synchronized void onError(Throwable e) {
                    if (!downstream.isUnsubscribed()) {
                        downstream.onError(e);
                    }
                }

                @Override
                public synchronized void onNext(AbstractActivityItem item) {
                    if (!(item instanceof PollActivityItem)) {
                        // We know nothing to map here.
                        if (!downstream.isUnsubscribed()) {
                            downstream.onNext(item);
                        }
                        return;
                    }

                    // A poll item is emitted only once a poll whose id equals its sourceId is
                    // seen. If no such poll exists, the item is never emitted. Completion waits
                    // until every poll item's lookup has ended.
                    pending++;
                    // If the poll list has already arrived, the match runs before onNext returns.
                    // Otherwise the item is emitted later, possibly after items that followed it.
                    // Every poll with a matching id emits the item again, so duplicate poll ids
                    // give duplicate entries.
                    polls.take(1).concatMap(pollFragmentPollItems -> Observable.from(pollFragmentPollItems))
                            .filter(pollFragmentPollItem -> pollFragmentPollItem.id.equals(
                            item.sourceId))
                            .subscribe(toEmitItem -> {
                                // The poll data is written onto the activity item itself,
                                // overwriting its choices, times, status and vote count.
                                PollActivityItem pollActivityItem = (PollActivityItem) item;
                                pollActivityItem.choices = toEmitItem.choices;
                                pollActivityItem.modified_at = toEmitItem.modified_at;
                                pollActivityItem.status = toEmitItem.status;
                                pollActivityItem.starts_at = toEmitItem.starts_at;
                                pollActivityItem.ends_at = toEmitItem.ends_at;
                                pollActivityItem.votesCount = toEmitItem.votesCount;
                                // Inside this lambda, this is the anonymous Subscriber, so the
                                // lock is the same one its synchronized methods use.
                                synchronized (this) {
                                    if (!downstream.isUnsubscribed()) {
                                        downstream.onNext(item);
                                    }
                                }
                            }, it -> finishOne(), () -> finishOne());
                }
            };
        }
    }


    private static class SequenceInsertOperator implements Observable.Operator<AbstractActivityItem,
            AbstractActivityItem> {
        /**
         * Lives on the operator rather than on each subscriber, so a second subscription through
         * the same instance keeps counting instead of restarting.
         */
        private int sequenceNumber = 0;

        @Override
        public Subscriber<? super AbstractActivityItem> call(final Subscriber<? super AbstractActivityItem> downstream) {
            // add a running sequence number to every item.
            return new Subscriber<AbstractActivityItem>() {

                @Override
                public void onCompleted() {
                    if (!downstream.isUnsubscribed()) {
                        downstream.onCompleted();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (!downstream.isUnsubscribed()) {
                        downstream.onError(e);
                    }
                }

                @Override
                public void onNext(AbstractActivityItem abstractActivityItem) {
                    // Incremented before use, so the first item gets 1 and the third gets 3,
                    // numbered in the order the items leave the poll operator.
                    sequenceNumber++;
                    abstractActivityItem.sequence = sequenceNumber;
                    if (!downstream.isUnsubscribed()) {
                        downstream.onNext(abstractActivityItem);
                    }
                }
            };
        }
    }
    // endregion Classes
}
