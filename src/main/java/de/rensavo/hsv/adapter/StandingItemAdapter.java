/*
 * Displays a standings list of section headers, team rows and a footer spacer; tapping a team row
 * expands it and collapses any previously expanded row. selectedPosition records the one expanded
 * position, and itemViews maps positions to the team views last bound there, so a tap can change
 * views directly. onBindViewHolder reapplies the expanded or collapsed state from
 * selectedPosition, so rows scrolled back into view match the selection.
 */
package de.rensavo.hsv.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.models.listElements.ListElement;
import de.rensavo.hsv.models.listElements.ListHeader;
import de.rensavo.hsv.models.listElements.TeamListElement;
import de.rensavo.hsv.views.StandingItemView;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.List;

public class StandingItemAdapter extends RecyclerView.Adapter<StandingItemAdapter.ViewHolder> {

    public enum ViewType {
        HEADER, CONTENT, FOOTER
    }

    /**
     * -1 means no row is expanded.
     */
    private int selectedPosition = -1;
    /**
     * Filled only in onBindViewHolder; a later bind at the same position replaces the entry.
     */
    private SparseArrayCompat<View> itemViews = new SparseArrayCompat<>();
    private List<ListElement> items;
    @NonNull
    private Activity activity;

    public StandingItemAdapter(@NonNull Activity activity, List<ListElement> items) {
        this.activity = activity;
        this.items = items;
    }

    private void unhighlightItem(int position) {
        View itemView = itemViews.get(position);
        // The instanceof check also covers a position with no recorded view, since get returns
        // null there.
        if (itemView instanceof StandingItemView) {
            StandingItemView item = (StandingItemView) itemView;
            item.collapse(true);
        }
    }

    private View createFooterView() {
        Space view = new Space(activity);
        // A fixed 20dp spacer; background colour 0 is fully transparent.
        int size = DeviceUtils.dpToPx(activity, 20.0f);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        view.setBackgroundColor(0);
        return view;
    }

    private TextView createHeaderView() {
        TextView headerView = new TextView(activity);

        int padding = DeviceUtils.dpToPx(activity, 8.0f);
        headerView.setPadding(padding, padding, padding, padding);
        headerView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        headerView.setTextColor(activity.getResources().getColor(R.color.dark_cerulean));
        headerView.setTextSize(12.0f);
        headerView.setTypeface(TypefaceUtils.load(activity.getAssets(), "fonts/HsvSans-Bold.ttf"));
        return headerView;
    }

    private void highlightItem(int position) {
        View itemView = itemViews.get(position);
        if (itemView instanceof StandingItemView) {
            StandingItemView item = (StandingItemView) itemView;
            item.expand(true);
        }
    }

    /**
     * Tapping the expanded row collapses it and clears the selection; tapping another row
     * collapses the old one and expands the new one. For example, with row 3 expanded, tapping 5
     * collapses 3 and expands 5, and tapping 5 again collapses it and leaves selectedPosition at
     * -1.
     */
    private void toggleSelection(int position) {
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

    private void onItemClick(int position, View view) {
        toggleSelection(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListElement item = items.get(position);
        if (item instanceof ListHeader) {
            return ViewType.HEADER.ordinal();
        } else if (item instanceof TeamListElement) {
            return ViewType.CONTENT.ordinal();
        }

        // Any element that is neither a header nor a team gets the footer view type.
        return ViewType.FOOTER.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Team rows and headers are bound here. The footer has nothing to bind.
        if (viewHolder.itemView instanceof StandingItemView) {
            StandingItemView itemView = viewHolder.getItemView();
            // The state is set on each bind, passing false here where the click path passes true.
            if (position == selectedPosition) {
                itemView.expand(false);
            } else {
                itemView.collapse(false);
            }

            ListElement element = items.get(position);
            itemView.getStandingItemViewModel().bindTeam(((TeamListElement) element).team);

            // The lambda captures the position of this bind, so a rebind at another position
            // installs a new listener.
            itemView.setOnClickListener((View view) -> {
                StandingItemAdapter.this.onItemClick(position, view);
            });

            // Records this view for the position so toggleSelection can reach it without a rebind.
            itemViews.put(position, itemView);
        } else if (items.get(position) instanceof ListHeader) {
            ((TextView) viewHolder.itemView).setText(((ListHeader) items.get(position)).title);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ViewType type = ViewType.values()[viewType];
        switch (type) {
            // The header text is read from items.get(0) when the view is created, and is set
            // again on bind.
            case HEADER:
                TextView headerView = createHeaderView();
                headerView.setText(((ListHeader) items.get(0)).title);
                return new ViewHolder(headerView);
            case FOOTER:
                return new ViewHolder(createFooterView());
            default:
                return new ViewHolder(new StandingItemView(activity));
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder(View view) {
            super(view);
        }

        /**
         * Only valid for holders created for team rows; onBindViewHolder checks the view class
         * before calling it.
         */
        private StandingItemView getItemView() {
            return (StandingItemView) itemView;
        }
    }
}
