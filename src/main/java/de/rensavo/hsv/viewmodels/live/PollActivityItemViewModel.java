/*
 * Republishes each poll item from the inherited modelSubject both whole, through pollItem, and as
 * its question and end time. A view can therefore bind either the full item or single fields.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.polls.PollActivityItem;

import org.joda.time.DateTime;

import rx.subjects.BehaviorSubject;

public class PollActivityItemViewModel extends AbstractActivityItemViewModel<PollActivityItem>
{
    /*
     * Public properties
     */

    public final BehaviorSubject<String> question = BehaviorSubject.create();
    public final BehaviorSubject<DateTime> endsAt = BehaviorSubject.create();

    public final BehaviorSubject<PollActivityItem> pollItem = BehaviorSubject.create();

    /*
     * Constructor
     */

    public PollActivityItemViewModel(Context context, Match match)
    {
        super(context, match);

        // Nothing is filtered, so an item with a null question or end time still passes that null
        // on.
        modelSubject.subscribe(pollItem::onNext);
        modelSubject.map(pollItem -> pollItem.question).subscribe(question::onNext);
        modelSubject.map(pollItem -> pollItem.ends_at).subscribe(endsAt::onNext);
    }
}
