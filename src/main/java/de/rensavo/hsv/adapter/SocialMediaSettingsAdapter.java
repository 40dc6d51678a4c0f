/*
 * Shows a settings list that mixes header rows with switch rows for networks and accounts. Headers
 * are built here as styled TextViews; both switch kinds go through the base ArrayAdapter's
 * createView, bindView and reuseView hooks. getItemViewType classifies each element by its class,
 * and getRowView uses that ordinal to choose the path, so the enum order, getViewTypeCount and
 * getItemViewType must stay in step. As the dialog's filter notifier, the adapter holds one flag
 * that refresh raises and isFilterEnabled reports.
 */
package de.rensavo.hsv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.ArrayAdapter;
import de.rensavo.hsv.models.listElements.AccountSwitchListElement;
import de.rensavo.hsv.models.listElements.ListElement;
import de.rensavo.hsv.models.listElements.ListHeader;
import de.rensavo.hsv.models.listElements.NetworkSwitchListElement;
import de.rensavo.hsv.models.preferences.AccountSettingsItem;
import de.rensavo.hsv.models.preferences.NetworkSettingsItem;
import de.rensavo.hsv.views.SettingsDialog;
import de.rensavo.hsv.views.SettingsSwitchItemView;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.List;

public class SocialMediaSettingsAdapter extends ArrayAdapter<ListElement, SettingsSwitchItemView> implements SettingsDialog.MyHSVFilterAdapterNotifier {

    public enum ViewType {
        HEADER,
        CONTENT_NETWORK,
        CONTENT_ACCOUNT
    }

    /**
     * Starts false and is only ever set to true, by refresh, so once refresh has been called
     * isFilterEnabled stays true for this adapter instance.
     */
    private boolean filtered;

    public SocialMediaSettingsAdapter(Context context, List<ListElement> elements) {
        super(context, elements);

        this.filtered = false;
    }

    private View getRowView(int position, View convertView, ViewGroup parent) {
        // The ordinal from getItemViewType indexes the enum directly; for example, an
        // AccountSwitchListElement yields 2, which is CONTENT_ACCOUNT, and falls through to the
        // base getView.
        if (ViewType.values()[getItemViewType(position)] == ViewType.HEADER) {
            TextView textView;
            if (convertView != null) {
                // The list recycles views per view type, so a convertView offered for a header row
                // was itself created as a header TextView and the cast holds.
                textView = (TextView) convertView;
            } else {
                textView = createHeaderView();
            }

            textView.setText(((ListHeader) getItem(position)).title);
            return textView;
        }

        return super.getView(position, convertView, parent);
    }

    @Override
    protected void bindView(SettingsSwitchItemView row, ListElement element) {
        // Headers never reach here because getRowView returns before delegating, so anything that
        // is not an account element is treated as a network element. Each bind wraps the element
        // in a new settings item, which is why reuseView has nothing to reset.
        if (element instanceof AccountSwitchListElement) {
            AccountSwitchListElement cast = (AccountSwitchListElement) element;

            row.getViewModel().bindSettingsItem(new AccountSettingsItem(cast.account, cast.prefsName));
        } else {
            NetworkSwitchListElement cast = (NetworkSwitchListElement) element;

            row.getViewModel().bindSettingsItem(new NetworkSettingsItem(cast.network, cast.prefsName));
        }
    }

    @Override
    protected SettingsSwitchItemView createView(int position) {
        // The adapter itself is handed to every row view.
        return new SettingsSwitchItemView(getContext(), this);
    }

    @Override
    protected void reuseView(SettingsSwitchItemView row) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Every position reports disabled, matching areAllItemsEnabled returning false, so the list
     * treats no row as clickable or selectable.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    private TextView createHeaderView() {
        TextView headerView = new TextView(getContext());

        // 8dp is converted to pixels for the current density; setTextSize with no unit below uses
        // scaled pixels.
        int padding = DeviceUtils.dpToPx(getContext(), 8.0f);
        headerView.setPadding(padding, padding, padding, padding);
        headerView.setBackgroundColor(getContext().getResources().getColor(R.color.light_gray));
        headerView.setTextColor(getContext().getResources().getColor(R.color.dark_cerulean));
        headerView.setTextSize(12.0f);
        headerView.setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/HsvSans-Bold.ttf"));
        return headerView;
    }

    @Override
    public void refresh() {
        this.filtered = true;
    }

    @Override
    public boolean isFilterEnabled() {
        return this.filtered;
    }

    @Override
    public int getItemViewType(int position) {
        ListElement item = getItem(position);
        if (item instanceof AccountSwitchListElement) {
            return ViewType.CONTENT_ACCOUNT.ordinal();
        } else if (item instanceof NetworkSwitchListElement) {
            return ViewType.CONTENT_NETWORK.ordinal();
        }

        // Any element that is neither an account nor a network switch is rendered as a header and
        // cast to ListHeader in getRowView.
        return ViewType.HEADER.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }
}
