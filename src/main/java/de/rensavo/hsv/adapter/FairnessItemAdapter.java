/*
 * Shows FairnessTeam entries, one FairnessItemView per row, binding the team at each position into
 * that view's model. The list is kept as passed in, so later changes to it show only after the
 * caller notifies the adapter.
 */
package de.rensavo.hsv.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.rensavo.hsv.views.FairnessItemView;
import de.rallalor.core.api.models.network.statistic.season.FairnessTeam;

import java.util.List;

public class FairnessItemAdapter extends RecyclerView.Adapter<FairnessItemAdapter.ViewHolder> {

    @NonNull
    private Activity activity;

    /**
     * This list must not be null: getItemCount calls size on it, and there is no fallback.
     */
    private List<FairnessTeam> teams;

    public FairnessItemAdapter(@NonNull Activity activity, List<FairnessTeam> teams) {
        this.activity = activity;
        this.teams = teams;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FairnessTeam fairnessTeam = teams.get(position);
        holder.getItemView().getViewModel().bind(fairnessTeam);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one view type, and each new holder gets a FairnessItemView built with the
        // activity as its context.
        return new ViewHolder(new FairnessItemView(activity));
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder(View itemView) {
            super(itemView);
        }

        private FairnessItemView getItemView() {
            return ((FairnessItemView) itemView);
        }
    }
}
