/*
 * Shows a list of scorer players in a RecyclerView, one ScorerItemView per player, each bound
 * through the view's model to the player at its position.
 */
package de.rensavo.hsv.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.rensavo.hsv.views.ScorerItemView;
import de.rallalor.core.api.models.network.statistic.season.ScorerPlayer;

import java.util.ArrayList;
import java.util.List;

public class ScorerItemAdapter extends RecyclerView.Adapter<ScorerItemAdapter.ViewHolder> {

    @NonNull
    private Activity activity;

    /**
     * Replaced by the caller's list in the constructor, which is used as given rather than copied.
     */
    private List<ScorerPlayer> players = new ArrayList<>();

    public ScorerItemAdapter(@NonNull Activity activity, List<ScorerPlayer> players) {
        this.activity = activity;
        this.players = players;
    }

    // region override

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ScorerPlayer scorerPlayer = players.get(position);
        ScorerItemView scoreItemView = holder.getItemView();
        scoreItemView.getViewModel().bindPlayer(scorerPlayer);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        return new ViewHolder(new ScorerItemView(this.activity));
    }

    @Override
    public int getItemCount() {

        return players.size();
    }

    // endregion override

    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder(View itemView) {
            super(itemView);
        }

        private ScorerItemView getItemView() {
            return (ScorerItemView) this.itemView;
        }
    }

}
