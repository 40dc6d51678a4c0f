/*
 * Adapts a list of Tournament objects to a spinner and shows each one as a CheckedTextView whose
 * text is a name looked up from the tournament id. The closed spinner and its dropdown rows
 * inflate the same layout and reuse convertView when one is passed in. Only dropdown rows get a
 * touch listener, which pushes the touched row's position into the view model's
 * tournamentSelectionSubject. The listener does not consume the touch, so the spinner's normal
 * selection handling still runs.
 */
package de.rensavo.hsv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.network.utils.TournamentUtils;
import de.rensavo.hsv.viewmodels.matchcenter.MatchCenterViewModel;
import de.rallalor.core.api.models.network.Tournament;

import java.util.List;

public class TournamentSpinnerAdapter extends ArrayAdapter<Tournament> {

	/**
	 * Receives the position of every touched dropdown row.
	 */
	private MatchCenterViewModel viewModel;

	public TournamentSpinnerAdapter(Context context, MatchCenterViewModel viewModel, int resource, List objects) {
		super(context, resource, objects);

		this.viewModel = viewModel;
	}

	/**
	 * Runs for every touch event the row gets (down, move, up), so a single tap can emit the same
	 * position several times. Returning false leaves the event unconsumed.
	 */
	private boolean onItemTouched(final int position, final View v, final MotionEvent event) {
		viewModel.tournamentSelectionSubject.onNext(position);
		return false;
	}

	@SuppressLint("ClickableViewAccessibility")
    @Override
	public View getDropDownView(final int position, View convertView, @NonNull ViewGroup parent) {
		// The cast assumes any recycled row came from spinner_dropdown_item, so that layout's root
		// must be a CheckedTextView.
		CheckedTextView textView = (CheckedTextView) convertView;

		if (textView == null) {
			textView = (CheckedTextView) LayoutInflater.from(getContext())
					.inflate(R.layout.spinner_dropdown_item, parent, false);
		}

		// getItem(position) must not be null, or reading tournamentId throws.
		textView.setText(TournamentUtils.getTournamentName(getItem(position).tournamentId));

		// Report the touched tournament to the view model
		textView.setOnTouchListener((v, event) -> onItemTouched(position, v, event));

		return textView;
	}

	@NonNull
    @Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			// Uses the dropdown layout but sets no touch listener, so the collapsed view never
			// reports a selection.
			view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_item, parent, false);
		}

		((CheckedTextView) view).setText(TournamentUtils.getTournamentName(getItem(position).tournamentId));

		return view;
	}
}
