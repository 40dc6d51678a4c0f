/*
 * Shows standing rows, each in a StandingItemView; tapping a row expands it and collapses any
 * previous one. selectedPosition holds the one expanded position or -1, and itemViews maps
 * positions to the views currently bound there, so selectItem can act on them directly. selectItem
 * is public, so callers can expand a row without a tap; calling it again with the same position
 * collapses it.
 */
package de.rensavo.hsv.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.rensavo.hsv.views.StandingItemView;
import de.rallalor.core.api.models.rows.StandingItemRow;

import java.util.ArrayList;
import java.util.List;

public class StandingsListListAdapter extends RecyclerView.Adapter<StandingsListListAdapter.ViewHolderItem> {

    private int selectedPosition = -1;
    private SparseArrayCompat<View> itemViews = new SparseArrayCompat<>();
    private List<Object> items = new ArrayList<>();
    @NonNull
    private Activity activity;

    public StandingsListListAdapter(@NonNull Activity activity, List<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    private void unhighlightItem(int position) {
        View itemView = itemViews.get(position);
        // Nothing happens for positions with no recorded view.
        if (itemView != null && itemView instanceof StandingItemView) {
            StandingItemView item = (StandingItemView) itemView;
            item.collapse(true);
        }
    }

    private void highlightItem(int position) {
        View itemView = itemViews.get(position);
        if (itemView != null && itemView instanceof StandingItemView) {
            StandingItemView item = (StandingItemView) itemView;
            item.expand(true);
        }
    }

    private void onItemClick(int position, View view) {
        selectItem(position);
    }

    /**
     * With 4 selected, selectItem(4) collapses 4 and sets -1; selectItem(7) instead collapses 4,
     * expands 7 and records 7.
     */
    public void selectItem(int position) {
        // Unhighlight old selection
        if (selectedPosition != -1) {
            unhighlightItem(selectedPosition);
        }

        // Toggle selection
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
            highlightItem(position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolderItem viewHolderItem, int position) {
        // A recycled view may still be mapped to the position it showed before; dropping that
        // entry keeps selection changes from touching a view that now shows another row.
        int staleIndex = itemViews.indexOfValue(viewHolderItem.itemView);
        if (staleIndex >= 0) {
            itemViews.removeAt(staleIndex);
        }
        // Items that are not StandingItemRow get no binding, and their view keeps whatever it last
        // displayed.
        if (this.items.get(position) instanceof StandingItemRow) {
            StandingItemView itemView = viewHolderItem.getItemView();

            if (position == selectedPosition) {
                itemView.expand(false);
            } else {
                itemView.collapse(false);
            }

            itemView.getStandingItemViewModel().bindTeam(((StandingItemRow)items.get(position)).team);

            itemViews.put(position, itemView);

            itemView.setOnClickListener((View view) -> {
                StandingsListListAdapter.this.onItemClick(position, view);
            });
        }
    }

    @Override
    public ViewHolderItem onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every item, whatever its type, gets a StandingItemView, since this adapter declares no
        // view types.
        return new ViewHolderItem(new StandingItemView(activity));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class ViewHolderItem extends RecyclerView.ViewHolder {

        private ViewHolderItem(View view) {
            super(view);
        }

        private StandingItemView getItemView() {
            return (StandingItemView) itemView;
        }
    }
}
