/*
 * Lists live statistic rows for one match, one LiveStatisticItemView per row. On each bind the
 * view gets the match and then the row at its position through its view model's modelSubject.
 */
package de.rensavo.hsv.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.rensavo.hsv.views.live.LiveStatisticItemView;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.rows.StatisticRow;

import java.util.ArrayList;
import java.util.List;

public class LiveStatsListAdapter extends RecyclerView.Adapter<LiveStatsListAdapter.ViewHolder> {

    private List<StatisticRow> rows = new ArrayList<>();
    @NonNull
    private Activity activity;

    private final Match match;

    public LiveStatsListAdapter(@NonNull Activity activity, List<StatisticRow> rows, @NonNull Match match) {
        this.activity = activity;
        this.rows = rows;
        this.match = match;
    }

    @Override
    public LiveStatsListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LiveStatisticItemView itemView = new LiveStatisticItemView(activity);
        // A row spans the list's width.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LiveStatsListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LiveStatsListAdapter.ViewHolder holder, final int position) {
        // Both values are set again on every bind, because a recycled view may still carry the row
        // it showed at another position.
        holder.getItemView().setMatch(match);
        holder.getItemView().getItemViewModel().modelSubject.onNext(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder(View itemView) {
            super(itemView);
        }

        private LiveStatisticItemView getItemView() {
            return ((LiveStatisticItemView) itemView);
        }
    }
}
