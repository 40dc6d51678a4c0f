/*
 * Hosts the bottom tab bar and the MenuPanel opened from its More tab, and turns tab events into
 * navigation requests. configureTabs rebuilds the tabs in one of two modes: the default blue bar,
 * or match-day mode, a red bar with a pulsing background whose match-center tab is swapped for a
 * live tab. The mode follows the view model's matchDayOpen stream, subscribed in attach; attach
 * must run before any tab is selected, because onTabSelected uses both the view model and the
 * activity. The highlighted tab follows the fragment in the main activity's container.
 */
package de.rensavo.hsv.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.fragments.anchor.AnchorFragment;
import de.rensavo.hsv.fragments.home.HomeFragment;
import de.rensavo.hsv.fragments.live.CheckInFragment;
import de.rensavo.hsv.fragments.live.LiveFragment;
import de.rensavo.hsv.fragments.matchcenter.MatchCenterFragment;
import de.rensavo.hsv.models.navigation.MenuBottomItem;
import de.rensavo.hsv.models.navigation.NavigationDrawerItem;
import de.rensavo.hsv.models.navigation.OverlayMenuItem;
import de.rensavo.hsv.viewmodels.main.MenuNavigationViewModel;
import de.rallalor.core.utils.Triple;

import java.util.List;

import timber.log.Timber;

public class BottomNavigationMenu extends RelativeLayout implements BottomNavigationBar.OnTabSelectedListener {

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar mBottomNavigationBar;
    @BindView(R.id.menuPanel)
    MenuPanel mMenuPanel;
    /**
     * Set only by attach; until then it is null and every fragment lookup throws
     * NullPointerException.
     */
    private MainActivity activity;

    private ValueAnimator pulseAnimator;

    /**
     * setSelectedElement, isOverlayFragment, onTabReselected and setActiveItem all read this field
     * rather than configureTabs' parameter, so it must be updated before configureTabs runs.
     */
    private boolean matchDay = false;

    /**
     * Tracks the bar's offset state; hideBar moves it below the screen edge and showBar back to 0.
     */
    private boolean bottomBarVisible = true;
    private MenuNavigationViewModel navigationViewModel;

    public BottomNavigationMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.bottom_navigation_menu, this);
        ButterKnife.bind(this);

        // The integer values are never read; the listener uses only the animated fraction, giving
        // an endless two-second cycle.
        pulseAnimator = ValueAnimator.ofInt(0, 100);
        pulseAnimator.setDuration(2000);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.addUpdateListener(new ColorPulseAnimatorUpdateListener(getContext(), getBottomViewContainer()));

        // activity is still null here, so the tab selection inside configureTabs catches a
        // NullPointerException and selects nothing; refreshSelection can select after attach.
        configureTabs(R.color.hsv_blue, false);
        mBottomNavigationBar.setTabSelectedListener(this);
        mMenuPanel.setOnTabSelectedListener(this);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Subscriptions
    ///////////////////////////////////////////////////////////////////////////

    private void addSubscriptions() {
        // Each emission rebuilds the tabs: true switches to match-day mode, false to the default
        // bar.
        navigationViewModel.matchDayOpen.subscribe(this::onMatchDayChanged, e -> Timber.e(e, "addSubscriptions - isMatchDaySubject"));
    }

    ///////////////////////////////////////////////////////////////////////////
    // Actions
    ///////////////////////////////////////////////////////////////////////////

    private void showMoreOverlay(OverlayMenuItem overlay) {
        // Go to the More tab and show this MenuItem there
        setActiveItem(MenuBottomItem.MORE);
        mMenuPanel.addOverlayItem(overlay);
    }

    private ViewGroup getBottomViewContainer() {
        return (ViewGroup) findViewById(R.id.bottom_navigation_bar_container);
    }

    private ViewGroup getBottomViewItemContainer() {
        return (ViewGroup) findViewById(R.id.bottom_navigation_bar_item_container);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////

    private Fragment getCurrentFragment() throws NullPointerException {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container);
    }

    private void hideBar() {
        bottomBarVisible = false;
        // Translation leaves the layout untouched, so the bar's space stays reserved while it is
        // slid below view.
        mBottomNavigationBar.animate().translationY(mBottomNavigationBar.getMeasuredHeight());
    }

    private void showBar() {
        bottomBarVisible = true;
        mBottomNavigationBar.animate().translationY(0);
    }

    private boolean isOverlayFragment() {
        Fragment fragment = getCurrentFragment();
        // True for any fragment other than home, match center, live and check-in, including a null
        // fragment, and also for match center in match-day mode, which is then reached as an
        // overlay from More.
        return (!(fragment instanceof HomeFragment) &&
                !(fragment instanceof MatchCenterFragment) &&
                !(fragment instanceof LiveFragment) &&
                !(fragment instanceof CheckInFragment))
                || (fragment instanceof MatchCenterFragment && matchDay);
    }

    private void onMatchDayChanged(Boolean open) {
        if (open) {
            showMatchDayMode();
        } else {
            showDefaultBar();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////

    private void configureTabs(@ColorRes int activeColor, boolean matchDay) {
        // cancel pulse animation
        if (pulseAnimator.isStarted())
            pulseAnimator.cancel();

        // clearAll drops the previous items so repeated mode switches do not stack duplicate tabs.
        mBottomNavigationBar.clearAll();
        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        mBottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

        mBottomNavigationBar.setBarBackgroundColor(activeColor);
        mBottomNavigationBar.setActiveColor(R.color.tabbar_icon_inactive);
        mBottomNavigationBar.setInActiveColor(R.color.tabbar_icon_active);

        // Tab order must match MenuBottomItem indices (home 0, match center 1, live 2, anchor 3,
        // more 4); onTabSelected looks tabs up with values()[position], and onTabReselected uses
        // the literals 0 to 2.
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.tabbar_home_off, "Start"));
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.tabbar_mc_off, "Spiele"));
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.tabbar_mc_live_on, "Live"));
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.tabbar_anchor, "Anker"));
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.tabbar_menu_off, "Mehr"));

        mBottomNavigationBar.initialise();

        // Selection runs after initialise so the rebuilt bar highlights the current fragment's
        // tab.
        setSelectedElement(mBottomNavigationBar);

        // Child 1 is the match-center tab and child 2 the live tab; exactly one of them is
        // visible, so the bar shows four tabs.
        if (matchDay) {
            getBottomViewItemContainer().getChildAt(1).setVisibility(View.GONE);
            getBottomViewItemContainer().getChildAt(2).setVisibility(View.VISIBLE);
            pulseAnimator.start();
        } else {
            getBottomViewItemContainer().getChildAt(1).setVisibility(View.VISIBLE);
            getBottomViewItemContainer().getChildAt(2).setVisibility(View.GONE);
        }
    }

    private void setSelectedElement(BottomNavigationBar bar) {
        try {
            Fragment fragment = getCurrentFragment();
            // With no fragment, no tab is selected. A match-center fragment in match-day mode maps
            // to More because its own tab is hidden; CheckInFragment and any other fragment also
            // map to More.
            if (fragment != null) {
                int position;

                if (fragment instanceof HomeFragment)
                    position = MenuBottomItem.HOME.getIndex();
                else if (fragment instanceof MatchCenterFragment && !matchDay)
                    position = MenuBottomItem.MATCH_CENTER.getIndex();
                else if (fragment instanceof LiveFragment)
                    position = MenuBottomItem.LIVE.getIndex();
                else if (fragment instanceof AnchorFragment)
                    position = MenuBottomItem.ANCHOR.getIndex();
                else
                    position = MenuBottomItem.MORE.getIndex();

                bar.selectTab(position, false);
            }
        } catch (NullPointerException e) {
            // Reached when activity is not yet attached.
            e.printStackTrace();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // BottomNavigationBar.OnTabSelectedListener Methods Implementation
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onTabUnselected(int position) {
        // Close Ad hock menu panel
        if (position == MenuBottomItem.MORE.getIndex()) {
            mMenuPanel.hideIfOpen();
        }
    }

    @Override
    public void onTabSelected(int position) {

        switch (MenuBottomItem.values()[position]) {
            case HOME:
            case MATCH_CENTER:
            case LIVE:
            case ANCHOR:
                // The four content tabs send a navigation request carrying the tab, the activity's
                // navigation source and an empty third value, then refresh the panel items. More
                // does not navigate; it only opens or closes the panel.
                navigationViewModel.bottomItemSelected.onNext(Triple.of(MenuBottomItem.values()[position], activity.getNavigationSource(), ""));
                mMenuPanel.refreshItems();
                break;

            case MORE:
                mMenuPanel.togglePanel();
                break;

            default:
                break;
        }
    }

    @Override
    public void onTabReselected(int position) {
        if (position == MenuBottomItem.MORE.getIndex()) {

            // If we are in a overlay fragment toggle the MenuPanel
            // Else select the tab of the current fragment and close the MenuPanel
            if (isOverlayFragment())
                mMenuPanel.togglePanel();
            else {
                Fragment fragment = getCurrentFragment();

                // CheckInFragment is not an overlay but has no branch here, so More stays
                // highlighted while the panel closes.
                if (fragment instanceof HomeFragment)
                    mBottomNavigationBar.selectTab(0, false);
                else if (fragment instanceof MatchCenterFragment && !matchDay)
                    mBottomNavigationBar.selectTab(1, false);
                else if (fragment instanceof LiveFragment)
                    mBottomNavigationBar.selectTab(2, false);

                mMenuPanel.hideIfOpen();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public Actions
    ///////////////////////////////////////////////////////////////////////////

    public void hideBarIfShown() {
        // The flag keeps repeated calls from restarting the slide animation.
        if (bottomBarVisible)
            hideBar();
    }

    public void closeMenu() {
        mMenuPanel.hideIfOpen();
    }

    public void showDefaultBar() {
        matchDay = false;
        configureTabs(R.color.hsv_blue, false);
    }

    /**
     * Both collaborators are stored before subscribing, so mode changes delivered by the
     * subscription can already look up the current fragment.
     */
    public void attach(MainActivity activity, MenuNavigationViewModel viewModel) {
        this.activity = activity;

        navigationViewModel = viewModel;

        addSubscriptions();
    }

    public void showBarIfHidden() {
        if (!bottomBarVisible)
            showBar();
    }

    public void refreshSelection() {
        setSelectedElement(mBottomNavigationBar);
    }

    public void showOverlay(OverlayMenuItem overlayMenuItem) {
        setActiveItem(MenuBottomItem.MORE);
        mMenuPanel.addOverlayItem(overlayMenuItem);
    }

    public void setActiveItem(MenuBottomItem menuBottomItem) {
        // In match-day mode the match-center tab is hidden, so More is selected and the match
        // center opens as its overlay instead. The false argument selects without notifying the
        // tab listener, so no navigation event is sent.
        if (matchDay && menuBottomItem == MenuBottomItem.MATCH_CENTER)
            showMoreOverlay(OverlayMenuItem.MATCH_CENTER);
        else
            mBottomNavigationBar.selectTab(menuBottomItem.getIndex(), false);
    }

    public void setNavigationItems(MenuNavigationViewModel navigationViewModel, List<NavigationDrawerItem> items) {
        mMenuPanel.setItems(navigationViewModel, items);
    }

    public void showMatchDayMode() {
        matchDay = true;
        configureTabs(R.color.hsv_red, true);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Inner Classes
    ///////////////////////////////////////////////////////////////////////////

    private static class ColorPulseAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * HSV components of the two endpoint colors, plus a scratch array that is overwritten on
         * every frame.
         */
        final float[] startHsv = new float[3];
        final float[] endHsv = new float[3];
        final float[] currentHsv = new float[3];

        private View target;


        ColorPulseAnimatorUpdateListener(Context context, @NonNull View target) {
            this.target = target;
            Color.colorToHSV(ContextCompat.getColor(context, R.color.hsv_red), startHsv);
            Color.colorToHSV(ContextCompat.getColor(context, R.color.hsv_red_70), endHsv);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = animation.getAnimatedFraction();
            // Folding at 0.5 makes the color go out and back within one cycle without ever
            // reaching endHsv: fractions 0.25 and 0.75 both give 0.25, and the peak at 0.5 lies
            // halfway between the two colors.
            if (fraction > 0.5) fraction = 1 - fraction;

            currentHsv[0] = startHsv[0] + (endHsv[0] - startHsv[0]) * fraction;
            currentHsv[1] = startHsv[1] + (endHsv[1] - startHsv[1]) * fraction;
            currentHsv[2] = startHsv[2] + (endHsv[2] - startHsv[2]) * fraction;

            target.setBackgroundColor(Color.HSVToColor(currentHsv));
        }
    }
}
