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

import java.util.List;

import timber.log.Timber;

/**
 * Navigation drawer menu. The row whose OverlayMenuItem ordinal equals selectedIndex is shown
 * activated.
 */
public class MenuItemsRecyclerAdapter extends RecyclerView.Adapter<NavigationDrawerItemViewHolder> {

    private final List<NavigationDrawerItem> items;
    private final MenuNavigationViewModel viewModel;
    private final OnClickCallback clickCallback;

    /**
     * -1 means nothing is selected, since no enum ordinal is negative.
     */
    private int selectedIndex = -1;

    // region constructor

    public MenuItemsRecyclerAdapter (MenuNavigationViewModel viewModel, List<NavigationDrawerItem> items, OnClickCallback clickCallback) {
        this.items = items;
        this.viewModel = viewModel;
        this.clickCallback = clickCallback;

        // menuItemSelected results go to onSelectionChanged, and failures go to Timber tagged with
        // this class name.
        viewModel.menuItemSelected.subscribe(this::onSelectionChanged, throwable -> Timber.e(throwable, "MenuItemsRecyclerAdapter"));
    }

    // endregion constructor

    private void onSelectionChanged(Pair state) {

        // Only the first element of the pair is read, and it must be an OverlayMenuItem.
        selectedIndex = ((OverlayMenuItem) state.first).ordinal();
        // Every row is rebound because the previously activated row is not tracked separately.
        this.notifyDataSetChanged();
    }

    private void onItemClicked(NavigationDrawerMenuItem menuItem, View v) {

        // A click first selects the item locally and tells the view model to open it, then runs
        // the callback.
        onMenuItemSelected(menuItem.menuItem);

        clickCallback.onClick();
    }

    public void setSelectedItem(OverlayMenuItem overlayMenuItem) {
        selectedIndex = overlayMenuItem.ordinal();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NavigationDrawerItemViewHolder holder, int position) {
        MenuItemViewHolder h = (MenuItemViewHolder) holder;

        // Every item is cast to NavigationDrawerMenuItem, and onCreateViewHolder builds a
        // MenuItemViewHolder for any view type. The list must therefore hold only menu items.
        NavigationDrawerMenuItem item = (NavigationDrawerMenuItem) items.get(position);
        h.getItemView().getViewModel().setItem(item.menuItem);
        holder.itemView.setOnClickListener(v -> onItemClicked(item, v));

        // Activation is set in both branches because reused holders keep their previous state.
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
        return items.get(position).getType();
    }

    @Override
    public NavigationDrawerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuItemViewHolder(new MenuItemView(parent.getContext()));
    }


    public void onMenuItemSelected(OverlayMenuItem item) {
        this.setSelectedItem(item);
        viewModel.openItemByIndex(item.ordinal());
    }

    /**
     * Nothing is rebound here, so rows that are already bound keep their activated look until the
     * next bind.
     */
    public void clearSelection() {
        selectedIndex = -1;
    }

    public interface OnClickCallback {
        void onClick();
    }
}
