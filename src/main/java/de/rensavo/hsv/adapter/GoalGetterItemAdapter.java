/*
 * Shows GoalGetterPlayer entries, one GoalGetterItemView per row, binding the player at each
 * position into that view's model. The list passed to the constructor is the one read by
 * getItemCount and onBindViewHolder.
 */
package de.rensavo.hsv.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.rensavo.hsv.views.GoalGetterItemView;
import de.rallalor.core.api.models.network.statistic.season.GoalGetterPlayer;

import java.util.ArrayList;
import java.util.List;

public class GoalGetterItemAdapter extends RecyclerView.Adapter<GoalGetterItemAdapter.ViewHolder> {

    @NonNull
    private Activity activity;

    /**
     * The constructor always overwrites this empty list with its argument. Passing null therefore
     * leaves the field null, and the first getItemCount call throws.
     */
    private List<GoalGetterPlayer> players = new ArrayList<>();

    public GoalGetterItemAdapter(@NonNull Activity activity, List<GoalGetterPlayer> players) {
        this.activity = activity;
        this.players = players;
    }

    @Override
    public GoalGetterItemAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // No layout params are set here, so the view's width and height come from the
        // RecyclerView's layout manager defaults.
        final GoalGetterItemView itemView = new GoalGetterItemView(activity);
        return new GoalGetterItemAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GoalGetterItemAdapter.ViewHolder holder, final int position) {
        final GoalGetterPlayer goalGetterPlayer = players.get(position);
        // Each bind pushes the player at the holder's position, replacing whatever a recycled view
        // showed before.
        holder.getItemView().getViewModel().bindPlayer(goalGetterPlayer);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder(View itemView) {
            super(itemView);
        }

        private GoalGetterItemView getItemView() {
            return ((GoalGetterItemView) itemView);
        }
    }
}
