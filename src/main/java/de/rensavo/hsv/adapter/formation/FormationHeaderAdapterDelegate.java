/*
 * Renders section headers in the formation list. An item that is this class's Model becomes an
 * item_formation_header row whose text view shows the model's string resource.
 */
package de.rensavo.hsv.adapter.formation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.galvimex.andhambourg.R;

import java.util.List;

public class FormationHeaderAdapterDelegate extends AdapterDelegate<List<Object>> {
	private final LayoutInflater inflater;

	public FormationHeaderAdapterDelegate(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return new ViewHolder(inflater.inflate(R.layout.item_formation_header, parent, false));
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		return items.get(position) instanceof Model;
	}

	@Override
	protected void onBindViewHolder(
			@NonNull List<Object> items,
			int position,
			@NonNull RecyclerView.ViewHolder holder,
			@NonNull List<Object> payloads) {

		ViewHolder vh = (ViewHolder) holder;
		Model model = (Model) items.get(position);
		// setText with an int looks up a string resource, so titleRes must be a valid string
		// resource id and not a number to display.
		vh.headerText.setText(model.titleRes);
	}

	private static class ViewHolder extends RecyclerView.ViewHolder {
		final TextView headerText;

		public ViewHolder(View itemView) {
			super(itemView);
			// Looked up once per holder and reused on every rebind.
			headerText = (TextView) itemView.findViewById(R.id.formation_view_header);
		}
	}

	public static class Model {
		@StringRes final int titleRes;

		public Model(@StringRes int titleRes) {
			this.titleRes = titleRes;
		}
	}
}
