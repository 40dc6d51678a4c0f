package de.rensavo.hsv.views;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.rallalor.core.common.FragmentItemOnScroll;

/**
 * Vertical LinearLayoutManager that also reports drags the list cannot follow (list shorter than
 * the screen, or already at an end) to the fragment's scroll helper. RecyclerView only reports
 * scrolls that moved the content, so without this the header would not react on short lists.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    @Nullable
    private final FragmentItemOnScroll itemOnScroll;

    public CustomLinearLayoutManager(Context context) {
        this(context, null);
    }

    public CustomLinearLayoutManager(Context context, @Nullable FragmentItemOnScroll itemOnScroll) {
        super(context, VERTICAL, false);
        this.itemOnScroll = itemOnScroll;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        // Consumed scrolls reach the helper through RecyclerView's own onScrolled callback.
        if (consumed == 0 && itemOnScroll != null) {
            itemOnScroll.handleVerticalScroll(dy);
        }
        return consumed;
    }
}
