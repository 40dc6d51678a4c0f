/*
 * Renders one substitution per row. An item that is this class's Model gets a formation_subs_row
 * layout, and its holder splits into two PlayerHolder halves, one for the replaced player and one
 * for the replacing player, plus a minute label. Each half picks its arrow icon and tint from that
 * player's own status, not from which half it sits in.
 */
package de.rensavo.hsv.adapter.formation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.utils.PlayerUtils;

import java.util.List;

public class SubstitutionAdapterDelegate extends AdapterDelegate<List<Object>>
{
    private final LayoutInflater inflater;

    public SubstitutionAdapterDelegate(Context context)
    {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        return new ViewHolder(inflater.inflate(R.layout.formation_subs_row, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position)
    {
        return items.get(position) instanceof  Model;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads)
    {
        ViewHolder vh = (ViewHolder) holder;
        Model m = (Model) items.get(position);
        vh.bind(m);
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        PlayerHolder replacedHolder;
        PlayerHolder replacingHolder;
        TextView minuteView;


        public ViewHolder(View itemView)
        {
            super(itemView);
            // Each half is bound against its own sub-layout, which is why both can reuse the same
            // child ids without clashing.
            replacedHolder = new PlayerHolder(itemView.findViewById(R.id.replacedPlayerLayout));
            replacingHolder = new PlayerHolder(itemView.findViewById(R.id.replacingPlayerLayout));
            minuteView = (TextView) itemView.findViewById(R.id.playerSubMinute);
        }

        public void bind(Model model)
        {
            replacedHolder.bindPlayer(model.replacedPlayer);
            replacingHolder.bindPlayer(model.replacingPlayer);
            // The minute gets a leading space, parentheses and an apostrophe, so minute 67 shows
            // as " (67')".
            minuteView.setText(String.format(" (%s\')", model.minute));
        }

    }

    class PlayerHolder
    {
        @BindView(R.id.playerNumberTextView)
        TextView number;
        @BindView(R.id.playerNameTextView)
        TextView name;
        @BindView(R.id.subIcon)
        ImageView icon;

        public PlayerHolder(View itemView)
        {
            ButterKnife.bind(this, itemView);
        }

        public void bindPlayer(Player player)
        {
            // Only REPLACING counts as coming on. Any other status, including null, falls through
            // to the downward arrow tinted red.
            boolean isReplacing = player.status == Player.Status.REPLACING;
            // A missing uniform number becomes an empty string, so a recycled half does not keep
            // the previous number.
            number.setText(player.uniformNumber != null ? player.uniformNumber.toString() : "");
            name.setText(PlayerUtils.getShortName(player));
            icon.setImageResource(isReplacing ? R.drawable.ic_arrow_upward_black_24dp : R.drawable.ic_arrow_downward_black_24dp);
            // The colour is resolved from the icon's context on each bind. Green goes with the
            // upward arrow and red with the downward one.
            icon.setColorFilter(ContextCompat.getColor(icon.getContext(), isReplacing ? R.color.indicator_green : R.color.card_red));
        }
    }

    public static class Model
    {
        final Player replacedPlayer, replacingPlayer;
        /**
         * A plain int, shown exactly as given with no range check.
         */
        final int minute;

        public Model(Player replacedPlayer, Player replacingPlayer, int minute)
        {
            this.replacedPlayer = replacedPlayer;
            this.replacingPlayer = replacingPlayer;
            this.minute = minute;
        }
    }
}
