/*
 * Assigns HsvMapFragment's userLocationButton field from the view and routes filter button clicks
 * through a debouncing listener to onFilterButtonClick. unbind reverses both and clears the stored
 * target.
 */
package de.rensavo.hsv.fragments.anchor.map;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class HsvMapFragment_ViewBinding implements Unbinder {
    private HsvMapFragment target;

    private View filterButtonView;

    @UiThread
    public HsvMapFragment_ViewBinding(final HsvMapFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source or the view found is not an ImageButton.
        target.userLocationButton = Utils.findRequiredViewAsType(source, R.id.mapUserLocationButton, "field 'userLocationButton'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.mapFilterButton, "method 'onFilterButtonClick'");
        filterButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the fragment reachable while its field is cleared after this.target
        // is set to null.
        HsvMapFragment target = this.target;
        // A second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.userLocationButton = null;
        filterButtonView.setOnClickListener(null);
        filterButtonView = null;
    }
}
