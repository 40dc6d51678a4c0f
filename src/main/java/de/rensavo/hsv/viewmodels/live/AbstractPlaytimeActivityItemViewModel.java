/*
 * Adds to the activity item base a copy of each arriving model's minutesElapsed, so callers can
 * read the playing minute directly through getMinutesElapsed instead of subscribing.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.lib.network.models.AbstractPlayTimeActivityItem;

import timber.log.Timber;

public abstract class AbstractPlaytimeActivityItemViewModel<TItem extends AbstractPlayTimeActivityItem> extends AbstractActivityItemViewModel<TItem> {
    /**
     * Stays 0 until the first model has arrived through modelSubject.
     */
    private int minutesElapsed;

    public AbstractPlaytimeActivityItemViewModel(Context context, Match match) {
        super(context, match);
        modelSubject.subscribe(this::updateMinutes,
                e -> Timber.e(e, " AbstractPlaytimeActivityItemViewModel()"));
    }

    private void updateMinutes(AbstractPlayTimeActivityItem item) {
        minutesElapsed = item.minutesElapsed;
    }

    public int getMinutesElapsed() {
        return minutesElapsed;
    }

}
