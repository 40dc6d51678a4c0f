/*
 * Renders a match ticker. setItems replaces the list and refreshes all rows, getItemViewType picks
 * a view kind from each item's event type, and onBindViewHolder hands the item and the match given
 * at construction to the row view's view model. Bind casts each row view to
 * AbstractTickerItemView, so all kinds share the same bind call.
 */
package de.rensavo.hsv.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.rensavo.hsv.network.models.TickerItem;
import de.rensavo.hsv.views.activityStream.CornerActivityItemView;
import de.rensavo.hsv.views.activityStream.CornerCommentActivityItemView;
import de.rensavo.hsv.views.ticker.AbstractTickerItemView;
import de.rensavo.hsv.views.ticker.CommentItemView;
import de.rensavo.hsv.views.ticker.GoalItemView;
import de.rensavo.hsv.views.ticker.MatchSummaryTickerItemView;
import de.rensavo.hsv.views.ticker.SwitchItemView;
import de.rallalor.core.api.models.network.Match;

import java.util.ArrayList;
import java.util.List;

public class TickerItemAdapter extends RecyclerView.Adapter<TickerItemAdapter.ViewHolder> {

    private enum ViewType {
        COMMENT, SWITCH, GOAL, CORNER, CORNER_COMMENT, MATCH_SUMMARY
    }

    /**
     * Empty until setItems is called; setItems may also store null, which getItemCount reports as
     * zero rows.
     */
    private List<TickerItem> items = new ArrayList<>();
    @NonNull
    private Activity activity;
    private final Match match;

    public TickerItemAdapter(@NonNull Activity activity, Match match) {
        this.activity = activity;
        this.match = match;
    }

    public TickerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        TickerItem item = getItem(position);
        AbstractTickerItemView itemView = viewHolder.getItemView();
        itemView.getViewModel().bind(item, match);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The ordinal comes from getItemViewType and picks the concrete view class for that kind.
        ViewType type = ViewType.values()[viewType];
        switch (type) {
            case GOAL:
                return new ViewHolder(new GoalItemView(activity));
            case SWITCH:
                return new ViewHolder(new SwitchItemView(activity));
            case COMMENT:
                return new ViewHolder(new CommentItemView(activity));
            case MATCH_SUMMARY:
                return new ViewHolder(new MatchSummaryTickerItemView(activity));
            case CORNER:
                return new ViewHolder(new CornerActivityItemView(activity));
            case CORNER_COMMENT:
                return new ViewHolder(new CornerCommentActivityItemView(activity));
        }

        return null;
    }

    public void setItems(List<TickerItem> items) {
        this.items = items;
        // Notifies a full data change because the whole list is swapped rather than edited.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        TickerItem item = this.items.get(position);

        TickerItem.EventType eventType = item.eventType;

        // Checks run in order and the first match wins. Substitutions become SWITCH rows, goal
        // comments whose clubId is 1 become GOAL rows, the timetable end action becomes
        // MATCH_SUMMARY, and everything else falls to COMMENT. For example, a goal comment with
        // any other clubId is shown as a plain comment.
        if (eventType == TickerItem.EventType.SUBSTITUTION_EVENT) {
            return ViewType.SWITCH.ordinal();
        }

        if (eventType == TickerItem.EventType.GOAL_COMMENT_EVENT && item.clubId == 1) {
            return ViewType.GOAL.ordinal();
        }

        if (eventType == TickerItem.EventType.TIMETABLE_ACTION_EVENT && item.subType == TickerItem.SubType.EVENT_END) {
            return ViewType.MATCH_SUMMARY.ordinal();
        }

        return ViewType.COMMENT.ordinal();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder(View view) {
            super(view);
        }

        private AbstractTickerItemView getItemView() {
            return (AbstractTickerItemView) itemView;
        }
    }
}
