/*
 * Shows one settings switch row for each filter value, building a new MyHSVFilterSettingsItem on
 * every bind and clearing it when a view is reused. Each row view gets this adapter as its
 * notifier, so a refresh from any row sets a flag that isFilterEnabled then reports.
 */
package de.rensavo.hsv.adapter;

import android.content.Context;

import de.rensavo.hsv.common.ArrayAdapter;
import de.rensavo.hsv.models.enums.MyHSVFilter;
import de.rensavo.hsv.models.preferences.MyHSVFilterSettingsItem;
import de.rensavo.hsv.views.SettingsDialog;
import de.rensavo.hsv.views.SettingsSwitchItemView;

import java.util.List;

public class MyHSVFilterAdapter extends ArrayAdapter<MyHSVFilter, SettingsSwitchItemView> implements SettingsDialog.MyHSVFilterAdapterNotifier {

    /**
     * Set by refresh and never reset here, so once true it stays true for the rest of the
     * adapter's life.
     */
    private boolean hasChanged = false;

    public MyHSVFilterAdapter(Context context, List<MyHSVFilter> items) {
        super(context, items);
    }

    // region MyHSVFilterAdapterNotifier
    // --------------------------------------------------

    @Override
    public void refresh() {

        hasChanged = true;

    }

    @Override
    public boolean isFilterEnabled() {

        return hasChanged;

    }

    // --------------------------------------------------
    // endregion

    // region protected
    // --------------------------------------------------

    @Override
    protected void bindView(SettingsSwitchItemView settingsItemView, MyHSVFilter myHSVFilter) {

        MyHSVFilterSettingsItem settingsItem = new MyHSVFilterSettingsItem(myHSVFilter);
        settingsItemView.getViewModel().bindSettingsItem(settingsItem);

    }

    @Override
    protected SettingsSwitchItemView createView(int position) {

        // The adapter is passed in as the row's notifier.
        return new SettingsSwitchItemView(getContext(), this);

    }

    @Override
    protected void reuseView(SettingsSwitchItemView settingsItemView) {

        settingsItemView.getViewModel().bindSettingsItem(null);

    }

    // --------------------------------------------------
    // endregion
}
