/*
 * Renders a bench row for each list item that is a BenchAdapterDelegate.Model. isForViewType
 * claims the position, onCreateViewHolder inflates the row, and onBindViewHolder casts both the
 * holder and the item before passing the model to the holder. The holder then shows the player's
 * uniform number and short name.
 */
package de.rensavo.hsv.adapter.formation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.utils.PlayerUtils;

import java.util.List;

public class BenchAdapterDelegate extends AdapterDelegate<List<Object>>
{
    final LayoutInflater inflater;

    public BenchAdapterDelegate(Context context)
    {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        return new ViewHolder(inflater.inflate(R.layout.formation_bench_row, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position)
    {
        // Only Model items match, so the casts in onBindViewHolder hold for every position this
        // delegate claims.
        return items.get(position) instanceof Model;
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
        @BindView(R.id.playerNumberTextView)
        TextView number;
        @BindView(R.id.playerNameTextView)
        TextView name;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Model model)
        {
            // A player without a uniform number gets an empty string, so a recycled row never
            // keeps the previous player's number.
            number.setText(model.player.uniformNumber != null ? model.player.uniformNumber.toString() : "");
            name.setText(PlayerUtils.getShortName(model.player));
        }
    }

    public static class Model
    {
        /**
         * Wraps the player so the shared item list can tell bench rows apart from other row types
         * by class.
         */
        final Player player;

        public Model(Player player)
        {
            this.player = player;
        }
    }
}
