/*
 * Shows a dialog where the user switches map place categories on or off. Each row click writes its
 * new state straight to BlueMapFilterManager. On OK, and on any other dismissal, the enabled list
 * is read again and compared with the snapshot taken when the dialog was built. If they differ, a
 * BlueMapFiltersChangedEvent is posted on the default EventBus and the snapshot is replaced, so
 * the dismissal that follows OK finds no difference and posts nothing more.
 */
package de.rensavo.hsv.fragments.anchor.map;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.fragments.anchor.BlueMapFilterManager;
import de.rensavo.hsv.fragments.anchor.BlueMapFiltersChangedEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BlueMapFilterFragment extends DialogFragment {

    /**
     * Maps each row's layout id to the filter key stored by BlueMapFilterManager; adding a
     * category needs a row id and a key here.
     */
    @NonNull
    private static final Map<Integer, String> filterItemsMap = new HashMap<Integer, String>() {
        {
            put(R.id.filterBarItem, "bar");
            put(R.id.filterParkingLotItem, "parking_lot");
            put(R.id.filterHsvEventItem, "hsv_event");
            put(R.id.filterFanStoreItem, "fan_store");
        }
    };

    @Nullable
    private List<String> selectedFilters;

    private void applyFiltersAndDismiss(View v) {
        // dismiss() also leads to onDismiss, which runs this check again, but the snapshot updated
        // here keeps the event from being posted twice.
        notifyFiltersChangedIfNeeded();
        dismiss();
    }

    private void notifyFiltersChangedIfNeeded() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            List<String> newFilters = BlueMapFilterManager.getEnabledFilters(activity);
            // List equality is order-sensitive. If selectedFilters is still null, equals returns
            // false, so an event is posted.
            if (!newFilters.equals(selectedFilters)) {
                EventBus.getDefault().post(new BlueMapFiltersChangedEvent());
                selectedFilters = newFilters;
            }
        }
    }

    private static void bindFilterSwitches(Context context, View view) {
        for (Map.Entry<Integer, String> entry : filterItemsMap.entrySet()) {
            LinearLayout filterItem = view.findViewById(entry.getKey());
            // Assumes the switch is the third child (index 2) of every row; reordering a row's
            // children breaks this cast.
            SwitchCompat filterSwitch = (SwitchCompat) filterItem.getChildAt(2);
            filterSwitch.setChecked(BlueMapFilterManager.isFilterEnabled(context, entry.getValue()));
            // The whole row acts as the toggle and saves at once, so changes persist even if the
            // dialog is closed without OK.
            filterItem.setOnClickListener(v -> {
                boolean checked = !filterSwitch.isChecked();
                filterSwitch.setChecked(checked);
                BlueMapFilterManager.setFilterEnabled(context, entry.getValue(), checked);
            });
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity();
        if (context == null) {
            // The dialog is created only while attached to an activity, because both the inflater
            // and the filter storage use it.
            throw new RuntimeException("context is null");
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            throw new RuntimeException("layout is null");
        }
        // The snapshot must be taken before the switches are bound, because any click after this
        // point changes the stored filters.
        selectedFilters = BlueMapFilterManager.getEnabledFilters(context);
        View rootView = inflater.inflate(R.layout.fragment_blue_map_filter, null);
        bindFilterSwitches(context, rootView);
        AppCompatButton confirmButton = rootView.findViewById(R.id.btnFilterOK);
        confirmButton.setOnClickListener(this::applyFiltersAndDismiss);
        return new AlertDialog.Builder(context).setView(rootView).create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        notifyFiltersChangedIfNeeded();
    }
}
