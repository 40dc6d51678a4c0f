/*
 * Supplies RxRecyclerViewListAdapter with a SortedList of PollActivityItem and a
 * PollActivityItemView for each row, with every row bound to this adapter's match.
 */
package de.rensavo.hsv.adapter.compass;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import de.rensavo.hsv.views.activityStream.PollActivityItemView;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.polls.PollActivityItem;
import de.rallalor.core.rx.RxRecyclerViewListAdapter;

/**
 * Poll list of one match. Items live in a SortedList ordered by the items' own compareTo (the poll
 * sequence for the polls page), and every row is a poll card.
 */
public class PollItemsRecyclerViewAdapter extends RxRecyclerViewListAdapter<PollActivityItem, PollActivityItemView> {

    private final Match match;

    public PollItemsRecyclerViewAdapter(@NonNull Context context, @NonNull Match match) {
        super(context);
        this.match = match;
    }

    @Override
    protected SortedList<PollActivityItem> createItemList() {
        // SortedListAdapterCallback(this) turns the list's inserts, removals, moves and changes
        // into this adapter's notify calls.
        return new SortedList<>(PollActivityItem.class, new SortedListAdapterCallback<PollActivityItem>(this) {
            @Override
            public boolean areContentsTheSame(PollActivityItem oldItem, PollActivityItem newItem) {
                // Decides whether an item that matched must have its row rebound after an update.
                return oldItem.areContentsTheSame(newItem);
            }

            @Override
            public boolean areItemsTheSame(PollActivityItem item1, PollActivityItem item2) {
                // equals identifies the same poll, so an updated copy that sorts to the same place
                // replaces the old entry instead of being added beside it.
                return item1.equals(item2);
            }

            @Override
            public int compare(PollActivityItem o1, PollActivityItem o2) {
                // Row position is decided only by the items' own ordering.
                return o1.compareTo(o2);
            }
        });
    }

    @Override
    protected PollActivityItemView createItemView(int viewType) {
        PollActivityItemView itemView = new PollActivityItemView(context);
        // Every row view carries the same match, set once when the view is created rather than on
        // each bind.
        itemView.setMatch(match);
        return itemView;
    }
}
