/*
 * Spinner adapter over pairs of a label and an audience. Both the collapsed view and the dropdown
 * rows inflate spinner_dropdown_item as a CheckedTextView and show the pair's first value.
 * Touching a dropdown row asks the LiveViewModel to select that row's audience.
 */
package de.rensavo.hsv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.viewmodels.live.LiveViewModel;

import java.util.List;

public class AudienceSpinnerAdapter extends ArrayAdapter<Pair<String, UserPreferences.Audience>> {

    private LiveViewModel liveViewModel;

    public AudienceSpinnerAdapter(Context context, LiveViewModel liveViewModel, int resource, List<Pair<String, UserPreferences.Audience>> list) {
        super(context, resource, list);
        this.liveViewModel = liveViewModel;
    }

    @Override
    public View getDropDownView(final int position, final View src, @NonNull final ViewGroup parent) {
        // A recycled row is reused as it is. The cast assumes every row view came from this
        // adapter's own layout.
        CheckedTextView cv = (CheckedTextView) src;
        if (cv == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            cv = (CheckedTextView) li.inflate(R.layout.spinner_dropdown_item, parent, false);
        }
        cv.setText(getItem(position).first);

        // The listener is replaced on every call, so a recycled row acts for its current position.
        // It runs for each touch event, not once per tap. Because it returns false, the touch is
        // not consumed and the spinner still handles the selection.
        cv.setOnTouchListener((v, event) -> selectAudience(position, v, event));

        return cv;
    }

    private boolean selectAudience(int position, View v, MotionEvent event) {
        liveViewModel.selectAudience(getItem(position).second);
        return false;
    }

    /**
     * Override this method to set text of currently selected item (and therefore visible item)
     */
    @NonNull
    @Override
    public View getView(final int position, final View convertView, @NonNull final ViewGroup parent) {
        CheckedTextView cv = (CheckedTextView) convertView;
        if (cv == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            cv = (CheckedTextView) li.inflate(R.layout.spinner_dropdown_item, parent, false);
        }
        // No touch listener is set here, so the collapsed view only shows the selected label.
        cv.setText(getItem(position).first);

        return cv;
    }
}
