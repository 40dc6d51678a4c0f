/*
 * Implements a menu that slides in over a dimming layer, with the layer fading in, and slides back
 * out while the layer fades out. The constructor inflates the layout, binds the views and starts
 * the panel hidden. setItems must run before addOverlayItem, removeOverlayItem or refreshItems,
 * because those three use the adapter it creates. togglePanel and hideIfOpen both read the
 * isPanelOpen flag to decide what to do. A tap on the dimming layer reports a reselect of the MORE
 * tab to the listener, and an item click in the adapter closes the panel.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.MenuItemsRecyclerAdapter;
import de.rensavo.hsv.common.AnimationUtils;
import de.rensavo.hsv.models.navigation.MenuBottomItem;
import de.rensavo.hsv.models.navigation.NavigationDrawerItem;
import de.rensavo.hsv.models.navigation.OverlayMenuItem;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.main.MenuNavigationViewModel;
import de.rallalor.core.utils.ScreenUtils;

import java.util.List;

/**
 * Sliding menu panel with a dimming layer behind it.
 */
public class MenuPanel extends RelativeLayout implements MenuItemsRecyclerAdapter.OnClickCallback {

    @BindView(R.id.menuDimmingLayer)
    View mMenuDimmingLayer;

    @BindView(R.id.menuSlidingPanel)
    View mMenuSlidingPanel;

    @BindView(R.id.menuPanelRecyclerView)
    RecyclerView mRecyclerView;

    private MenuItemsRecyclerAdapter adapter;

    private boolean isPanelOpen = false;

    private BottomNavigationBar.OnTabSelectedListener tabSelectedListener;

    public MenuPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.menu_panel, this);
        ButterKnife.bind(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mMenuDimmingLayer.setOnClickListener(view -> selectMoreTab(view));
        // The layer starts unclickable so it takes no touches while hidden; hidePanel and
        // showPanel switch this together with the fade.
        mMenuDimmingLayer.setClickable(false);

        hidePanel();
    }

    private void hidePanel() {
        isPanelOpen = false;
        // translationYBy adds to the current offset, so each call moves the panel 1.5 screen
        // heights further down; on a screen 2000 px tall that is 3000 px per call.
        mMenuSlidingPanel.animate().translationYBy(ScreenUtils.getScreenSize(getContext()).y * 1.5f);
        AnimationUtils.fadeOut(mMenuDimmingLayer).start();
        mMenuDimmingLayer.setClickable(false);
    }

    private void showPanel() {
        isPanelOpen = true;
        mMenuSlidingPanel.setVisibility(View.VISIBLE);
        // This sets an absolute translation, which brings the panel to the dimming layer's top
        // edge no matter how far earlier hides moved it.
        mMenuSlidingPanel.animate().translationY(mMenuDimmingLayer.getTop());
        AnimationUtils.fadeIn(mMenuDimmingLayer).start();
        mMenuDimmingLayer.setClickable(true);

        HSVTrackingMap.getTrackingMap(getContext()).trackMenu();
    }

    private void selectMoreTab(View view) {
        // setOnTabSelectedListener must be called before the layer can be tapped, because
        // tabSelectedListener is used here without a null check.
        tabSelectedListener.onTabReselected(MenuBottomItem.MORE.getIndex());
    }

    @Override
    public void onClick() {
        hideIfOpen();
    }

    public void addOverlayItem(OverlayMenuItem overlayMenuItem) {
        adapter.addOverlayItem(overlayMenuItem);
    }

    public void hideIfOpen() {
        if (isPanelOpen) {
            hidePanel();
        }
    }

    public void removeOverlayItem(OverlayMenuItem overlayMenuItem) {
        adapter.removeOverlayItem(overlayMenuItem);
    }

    public void setItems(MenuNavigationViewModel viewModel, List<NavigationDrawerItem> drawerItems) {
        // Each call builds a new adapter that uses this panel as its click callback.
        adapter = new MenuItemsRecyclerAdapter(viewModel, drawerItems, this);
        mRecyclerView.setAdapter(adapter);
    }

    public void togglePanel() {
        if (isPanelOpen) {
            hidePanel();
        } else {
            showPanel();
        }
    }

    public void refreshItems() {
        adapter.reloadItems();
        // reloadItems changes the adapter's data first, and then every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    public void setOnTabSelectedListener(BottomNavigationBar.OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }
}
