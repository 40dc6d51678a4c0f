package de.rensavo.hsv.views;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import de.rallalor.core.common.FragmentItemOnScroll;

/**
 * Single column StaggeredGridLayoutManager (cards of differing heights) with the linear-style
 * position getters the stream fragments use. Drags the list cannot follow are reported to the
 * fragment's scroll helper, like in {@link CustomLinearLayoutManager}.
 */
public class CustomStaggeredLinearLayoutManager extends StaggeredGridLayoutManager {

    @Nullable
    private final FragmentItemOnScroll itemOnScroll;

    public CustomStaggeredLinearLayoutManager(Context context) {
        this(context, null);
    }

    public CustomStaggeredLinearLayoutManager(Context context, @Nullable FragmentItemOnScroll itemOnScroll) {
        super(1, VERTICAL);
        this.itemOnScroll = itemOnScroll;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        if (consumed == 0 && itemOnScroll != null) {
            itemOnScroll.handleVerticalScroll(dy);
        }
        return consumed;
    }

    /**
     * @return the adapter position of the first completely visible item, or
     * {@link RecyclerView#NO_POSITION} if none is.
     */
    public int findFirstCompletelyVisibleItemPosition() {
        int first = RecyclerView.NO_POSITION;
        for (int position : findFirstCompletelyVisibleItemPositions(null)) {
            if (position != RecyclerView.NO_POSITION && (first == RecyclerView.NO_POSITION || position < first)) {
                first = position;
            }
        }
        return first;
    }

    /**
     * @return the adapter position of the last completely visible item, or
     * {@link RecyclerView#NO_POSITION} if none is.
     */
    public int findLastCompletelyVisibleItemPosition() {
        int last = RecyclerView.NO_POSITION;
        for (int position : findLastCompletelyVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        return last;
    }
}
