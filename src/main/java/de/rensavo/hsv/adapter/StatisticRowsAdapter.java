/*
 * Lists statistic rows, one StatisticRowItemView per row, handing each row's view model the row
 * together with the home flag. The rows list and the flag are fixed at construction, so every row
 * is bound from the same side.
 */
package de.rensavo.hsv.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.rensavo.hsv.views.StatisticRowItemView;
import de.rallalor.core.api.models.rows.StatisticRow;

import java.util.ArrayList;
import java.util.List;

public class StatisticRowsAdapter extends RecyclerView.Adapter<StatisticRowsAdapter.ViewHolder> {

    private List<StatisticRow> rows = new ArrayList<>();
    /**
     * Passed unchanged to every bindRow call.
     */
    private final boolean isHome;
    @NonNull
    private Activity activity;

    public StatisticRowsAdapter(@NonNull Activity activity, List<StatisticRow> rows, boolean isHome) {
        this.isHome = isHome;
        this.rows = rows;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        StatisticRow item = this.rows.get(position);
        viewHolder.getItemView().getViewModel().bindRow(this.isHome, item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(new StatisticRowItemView(activity));
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder(View view) {
            super(view);
        }

        /**
         * The cast holds because onCreateViewHolder only creates StatisticRowItemView instances.
         */
        private StatisticRowItemView getItemView() {
            return (StatisticRowItemView) itemView;
        }
    }
}
