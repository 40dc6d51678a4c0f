/*
 * Renders a whole formation as a single row. An item that is a FormationModel gets an
 * item_formation_view layout, and its FormationView receives the model's players, formation id and
 * flip flag packed together as a triple. The model's two constructors accept either the three
 * values or a triple that already holds them.
 */
package de.rensavo.hsv.adapter.formation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.lineUp.FormationView;
import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.utils.Triple;

import java.util.List;

public class FormationAdapterDelegate extends AdapterDelegate<List<Object>> {
	private final LayoutInflater inflater;

	public FormationAdapterDelegate(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return new ViewHolder(inflater.inflate(R.layout.item_formation_view, parent, false));
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		return items.get(position) instanceof FormationModel;
	}

	@Override
	protected void onBindViewHolder(
			@NonNull List<Object> items,
			int position,
			@NonNull RecyclerView.ViewHolder holder,
			@NonNull List<Object> payloads) {

		ViewHolder vh = (ViewHolder) holder;
		FormationModel model = (FormationModel) items.get(position);
		// The triple is rebuilt from the model's fields on each bind, in the order players,
		// formation id, flipped.
		vh.formationView.setFormation(Triple.of(model.players, model.formationId, model.flipped));
	}

	public static class FormationModel {
		final List<Player> players;
		final int formationId;
		final boolean flipped;

		public FormationModel(List<Player> players, int formationId, boolean flipped) {
			this.players = players;
			this.formationId = formationId;
			this.flipped = flipped;
		}

		public FormationModel(Triple<List<Player>, Integer, Boolean> triple) {
			// Unboxes triple.b and triple.c, so a triple with a null id or null flag throws
			// NullPointerException here.
			this(triple.a, triple.b, triple.c);
		}
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.formation_view) public FormationView formationView;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
