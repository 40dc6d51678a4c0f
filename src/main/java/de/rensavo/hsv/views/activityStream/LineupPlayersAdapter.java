/*
 * Lists a team's starting players in a RecyclerView, one row per starter. No rows appear until
 * updateTeam is called; before that getItemCount reports zero. updateTeam stores the team, picks a
 * club color and rebinds every row. Each row is a new RelativeLayout wrapped by
 * LineupPlayerItemViewHolder, which gets the fixed positionIndex and whichever color is current
 * when that holder is created.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.utils.DeviceUtils;

public class LineupPlayersAdapter extends RecyclerView.Adapter<LineupPlayerItemViewHolder> {
    /**
     * Passed unchanged to every view holder this adapter creates.
     */
    private int positionIndex;
    private int clubColor;
    private Team team;

    public LineupPlayersAdapter(int positionIndex) {
        super();
        this.positionIndex = positionIndex;
        DeviceUtils.dpToPxFromResources(Resources.getSystem(), 4.0F);
    }

    @Override
    public void onBindViewHolder(LineupPlayerItemViewHolder holder, int position) {
        // The cast assumes getStarterPlayers holds Player objects. position stays in range because
        // getItemCount reads the size of the same list.
        holder.bind((Player) team.getStarterPlayers().get(position));
    }

    @Override
    public LineupPlayerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout layout = new RelativeLayout(parent.getContext());
        layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        return new LineupPlayerItemViewHolder(layout, positionIndex, clubColor);
    }

    public void updateTeam(Context context, Team team) {
        this.team = team;

        // A team whose club id is 1 gets dark_cerulean and any other team gets taupe_gray. Holders
        // that already exist keep the color they were built with.
        if (team.getClub().getId() == 1) {
            clubColor = ContextCompat.getColor(context, R.color.dark_cerulean);
        } else {
            clubColor = ContextCompat.getColor(context, R.color.taupe_gray);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return team == null ? 0 : team.getStarterPlayers().size();
    }
}
