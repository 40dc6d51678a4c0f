/*
 * Drives the navigation menu list: each entry is bound into a MenuItemView with a click listener,
 * and the entry whose OverlayMenuItem ordinal equals selectedIndex is shown activated. Selection
 * comes from a click, from setSelectedItem, or from the view model's menuItemSelected stream, and
 * all three redraw the whole list. A click also asks the view model to open the item and then runs
 * the caller's callback. items is a working copy of originalItems, so addOverlayItem can put
 * entries in front, and removeOverlayItem or reloadItems can take them out again.
 */
package de.rensavo.hsv.adapter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.rensavo.hsv.models.navigation.NavigationDrawerItem;
import de.rensavo.hsv.models.navigation.NavigationDrawerMenuItem;
import de.rensavo.hsv.models.navigation.OverlayMenuItem;
import de.rensavo.hsv.viewmodels.main.MenuNavigationViewModel;
import de.rensavo.hsv.views.MenuItemView;
import de.rensavo.hsv.views.MenuItemViewHolder;
import de.rensavo.hsv.views.NavigationDrawerItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MenuItemsRecyclerAdapter extends RecyclerView.Adapter<NavigationDrawerItemViewHolder> {

    /**
     * The working list the RecyclerView shows.
     */
    private final List<NavigationDrawerItem> items;
    /**
     * The items as passed in; overlay items added later are shown on top of these until reload.
     */
    private final List<NavigationDrawerItem> originalItems;
    private final MenuNavigationViewModel viewModel;
    private final OnClickCallback clickCallback;

    /**
     * Ordinal of the selected OverlayMenuItem, not a list position; -1 means none is selected.
     */
    private int selectedIndex = -1;

    // region constructor

    public MenuItemsRecyclerAdapter (MenuNavigationViewModel viewModel, List<NavigationDrawerItem> items, OnClickCallback clickCallback) {
        this.items = new ArrayList<>(items);
        this.originalItems = items;
        this.viewModel = viewModel;
        this.clickCallback = clickCallback;

        // Subscribed once in the constructor; errors from the stream are only logged.
        viewModel.menuItemSelected.subscribe(this::onSelectionChanged, throwable -> Timber.e(throwable, "MenuItemsRecyclerAdapter"));
    }

    // endregion constructor

    private void onSelectionChanged(Pair state) {

        // The pair's first value must be an OverlayMenuItem; its second value is not read.
        selectedIndex = ((OverlayMenuItem) state.first).ordinal();
        this.notifyDataSetChanged();
    }

    private void onItemClicked(NavigationDrawerMenuItem menuItem, View v) {

        // Selecting and opening the item both happen before the callback runs.
        onMenuItemSelected(menuItem.menuItem);

        clickCallback.onClick();
    }

    public void setSelectedItem(OverlayMenuItem overlayMenuItem) {
        selectedIndex = overlayMenuItem.ordinal();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NavigationDrawerItemViewHolder holder, int position) {
        // Every holder is a MenuItemViewHolder because onCreateViewHolder creates no other kind,
        // and every item is cast to NavigationDrawerMenuItem.
        MenuItemViewHolder h = (MenuItemViewHolder) holder;

        NavigationDrawerMenuItem item = (NavigationDrawerMenuItem) items.get(position);
        h.getItemView().getViewModel().setItem(item.menuItem);
        holder.itemView.setOnClickListener(v -> onItemClicked(item, v));

        // Ordinals are compared, so an item is activated wherever it sits in the list.
        if (selectedIndex == item.menuItem.ordinal()) {
            h.getItemView().setActivated(true);
        } else {
            h.getItemView().setActivated(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself; onCreateViewHolder does not read it.
        return items.get(position).getType();
    }

    @Override
    public NavigationDrawerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuItemViewHolder(new MenuItemView(parent.getContext()));
    }


    public void onMenuItemSelected(OverlayMenuItem item) {
        this.setSelectedItem(item);
        // The view model opens the item by its ordinal, not by its list position.
        viewModel.openItemByIndex(item.ordinal());
    }

    public void clearSelection() {
        // No redraw happens here; rows show the change the next time they are bound.
        selectedIndex = -1;
    }

    /**
     * Shows the item in the list (on top, if it is not one of the listed items, e.g. match center
     * while its tab is hidden on match day) and selects it.
     */
    public void addOverlayItem(OverlayMenuItem overlayMenuItem) {
        if (indexOf(overlayMenuItem) == -1) {
            // The entry is put at the top, and an item that is already listed is not added a
            // second time.
            items.add(0, new NavigationDrawerMenuItem(overlayMenuItem));
        }
        // The notifyDataSetChanged in setSelectedItem also brings the inserted row onto the
        // screen.
        setSelectedItem(overlayMenuItem);
    }

    /**
     * Takes an item added by addOverlayItem out of the list again; listed items stay.
     */
    public void removeOverlayItem(OverlayMenuItem overlayMenuItem) {
        int index = indexOf(overlayMenuItem);
        // An entry is removed only when originalItems.contains does not find it, so listed items
        // stay.
        if (index != -1 && !originalItems.contains(items.get(index))) {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Drops all added overlay items.
     */
    public void reloadItems() {
        items.clear();
        // No notify call happens here, so the shown list changes only at the next redraw.
        items.addAll(originalItems);
    }

    private int indexOf(OverlayMenuItem overlayMenuItem) {
        for (int i = 0; i < items.size(); i++) {
            NavigationDrawerItem item = items.get(i);
            // Only menu entries are matched, by the identity of their OverlayMenuItem.
            if (item instanceof NavigationDrawerMenuItem && ((NavigationDrawerMenuItem) item).menuItem == overlayMenuItem) {
                return i;
            }
        }
        return -1;
    }

    public interface OnClickCallback {
        void onClick();
    }
}
